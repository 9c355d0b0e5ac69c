// Replacement of the app's backend, which can't be had here: the camera monitor routes, computed
// from the seeded cameras and the users in Backend.state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class MonitorRoutes {
    /** Camera cloud tokens last seven days. */
    static final long TOKEN_LIFE = 7L * 24 * 60 * 60 * 1000;

    public static void register(Backend b) {
        b.route("phase/camera/list", (p, f) -> cameras(b, p));
        b.route("camera/token", (p, f) -> token(b, p));
    }

    /** The cameras of a community and phase (0: all phases), by type: 0 all, 1 doorway, 2 other, 3 building. */
    private static Object cameras(Backend b, JsonObject p) throws Backend.Refusal {
        JsonObject user = b.user(Backend.intParam(p, "userid"));
        int icid = Backend.intParam(p, "icid");
        int phaseid = Backend.intParam(p, "phaseid", 0);
        int type = Backend.intParam(p, "type", 0);
        if (!b.hasCommunity(user, icid)) {
            throw new Backend.Refusal("无权查看该小区");
        }
        if (type < 0 || type > 3) {
            throw new Backend.Refusal("参数错误: type");
        }
        JsonArray camerarr = new JsonArray();
        for (JsonElement e : b.state.getAsJsonArray("cameras")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("icid").getAsInt() == icid && (phaseid == 0 || c.get("phaseid").getAsInt() == phaseid)
                    && (type == 0 || c.get("type").getAsInt() == type)) {
                camerarr.add(c);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("phaseid", String.valueOf(phaseid));
        bean.addProperty("camernum", camerarr.size());
        bean.add("camerarr", camerarr);
        return bean;
    }

    /** A new camera cloud token for the user, kept on the user as "cameratoken"; expireTime in epoch milliseconds. */
    private static Object token(Backend b, JsonObject p) throws Backend.Refusal {
        JsonObject user = b.user(Backend.intParam(p, "userid"));
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", "at." + UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expireTime", System.currentTimeMillis() + TOKEN_LIFE);
        user.add("cameratoken", token);
        return token;
    }
}
