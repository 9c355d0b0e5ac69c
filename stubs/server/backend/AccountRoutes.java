// Replacement of the app's backend, which can't be had here: the account routes (password change
// and reset by SMS code, head image, face photo per community, newest app version) computed from
// Backend.state; the newest version's file is generated and served with Range.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Random;

import static backend.Backend.intParam;
import static backend.Backend.strParam;

public class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Backend b, BackendServer server) {
        JsonObject newest = b.state.getAsJsonObject("appversion");
        byte[] apk = new byte[newest.get("size").getAsInt()];
        new Random(apk.length).nextBytes(apk);
        server.registerFile(newest.get("file").getAsString(), apk);

        b.route("pd/password/up", (p, f) -> {
            JsonObject user = byPhone(b, p);
            if (!user.get("pwd").getAsString().equals(strParam(p, "oldpwd"))) {
                throw new Backend.Refusal("原密码错误");
            }
            user.addProperty("pwd", strParam(p, "pwd"));
            return new JsonObject();
        });
        b.route("pd/code/send", (p, f) -> {
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            byPhone(b, p).add("resetcode", code.get("code"));
            return code;
        });
        b.route("pd/password/save", (p, f) -> {
            JsonObject user = byPhone(b, p);
            JsonElement code = user.get("resetcode");
            if (code == null || !code.getAsString().equals(strParam(p, "code"))) {
                throw new Backend.Refusal("验证码错误");
            }
            user.remove("resetcode");
            user.addProperty("pwd", strParam(p, "pwd"));
            return new JsonObject();
        });
        b.route("pd/icon/save", (p, f) -> {
            JsonObject user = b.user(intParam(p, "userid"));
            if (f.isEmpty()) {
                throw new Backend.Refusal("没有上传文件");
            }
            user.addProperty("icon", f.get(0).url);
            JsonObject head = new JsonObject();
            head.addProperty("icon", f.get(0).url);
            return head;
        });
        b.route("face/myface", (p, f) -> {
            JsonObject face = new JsonObject();
            face.add("face_photo", faces(b, p).get(String.valueOf(intParam(p, "icid"))));
            return face;
        });
        b.route("face/add", (p, f) -> {
            JsonObject faces = faces(b, p);
            if (f.isEmpty()) {
                throw new Backend.Refusal("没有上传文件");
            }
            faces.addProperty(String.valueOf(intParam(p, "icid")), f.get(0).url);
            return true;
        });
        b.route("appversion", (p, f) -> {
            JsonObject answer = new JsonObject();
            if (intParam(p, "appver") < newest.get("appver").getAsInt()) {
                JsonObject version = new JsonObject();
                version.add("appvername", newest.get("appvername"));
                version.addProperty("appdownurl", b.url(newest.get("file").getAsString()));
                answer.add("result", version);
            }
            return answer;
        });
    }

    private static JsonObject byPhone(Backend b, JsonObject p) throws Backend.Refusal {
        JsonObject user = b.find("users", "phone", new JsonPrimitive(strParam(p, "phone")));
        if (user == null) {
            throw new Backend.Refusal("该手机号未注册");
        }
        return user;
    }

    /** The user's face photos by community id. */
    private static JsonObject faces(Backend b, JsonObject p) throws Backend.Refusal {
        JsonObject user = b.user(intParam(p, "userid"));
        if (!b.hasCommunity(user, intParam(p, "icid"))) {
            throw new Backend.Refusal("不是该小区的用户");
        }
        if (!user.has("faces")) {
            user.add("faces", new JsonObject());
        }
        return user.getAsJsonObject("faces");
    }
}
