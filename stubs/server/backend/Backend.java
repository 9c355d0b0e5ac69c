// Replacement of the app's backend, which can't be had here: the in-memory state (seeded from
// backend/seed.json on the class path) and the routes, dispatched on the form field "url".
// BackendServer does the HTTP transport, crypto and file serving.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Backend {

    /** One route: gets the decrypted params and the uploaded files, returns the answer's data. */
    public interface Handler {
        Object handle(JsonObject params, List<Upload> files) throws Refusal;
    }

    /** A business refusal: answered as status false with this message. */
    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** A file part of a multipart request; already stored and served at url. */
    public static class Upload {
        public final String partName;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        public final String url;

        Upload(String partName, String fileName, String contentType, byte[] bytes, String url) {
            this.partName = partName;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.url = url;
        }
    }

    private final BackendServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    /** The whole state: users, communities, doors (and what later routes add). */
    public final JsonObject state;

    Backend(BackendServer server) throws IOException {
        this.server = server;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement name : state.getAsJsonArray("images")) {
            server.registerFile(name.getAsString(), placeholderPng(name.getAsString()));
        }
        route("pd/login", this::login);
        route("ic/change", (p, f) -> userBean(user(intParam(p, "userid"))));
        route("pd/rke/info", this::doorInfo);
        AccountRoutes.register(this, server);
        InspectRoutes.register(this);
        NoticeRoutes.register(this, server);
        TaskRoutes.register(this);
        MonitorRoutes.register(this);
        DoorRoutes.register(this);
        ShellRoutes.register(this);
    }

    public void route(String url, Handler handler) {
        routes.put(url, handler);
    }

    synchronized JsonObject dispatch(String url, JsonObject params, List<Upload> files) {
        Handler handler = routes.get(url);
        if (handler == null) {
            return BackendServer.envelope(false, "未知接口: " + url, JsonNull.INSTANCE);
        }
        try {
            JsonElement data = gson.toJsonTree(handler.handle(params, files));
            return BackendServer.envelope(true, "成功", data.isJsonNull() ? new JsonObject() : data);
        } catch (Refusal r) {
            return BackendServer.envelope(false, r.getMessage(), JsonNull.INSTANCE);
        }
    }

    // ---- routes ----

    private Object login(JsonObject p, List<Upload> files) throws Refusal {
        JsonObject user = find("users", "phone", new JsonPrimitive(strParam(p, "phone")));
        if (user == null || !user.get("pwd").getAsString().equals(strParam(p, "pwd"))) {
            throw new Refusal("用户名或密码错误");
        }
        user.addProperty("plattoken", UUID.randomUUID().toString().replace("-", ""));
        return userBean(user);
    }

    private Object doorInfo(JsonObject p, List<Upload> files) throws Refusal {
        JsonObject user = user(intParam(p, "userid"));
        int icid = intParam(p, "icid");
        int phaseid = intParam(p, "phaseid", 0);
        JsonArray doorlist = new JsonArray();
        if (hasCommunity(user, icid)) {
            for (JsonElement e : state.getAsJsonArray("doors")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("icid").getAsInt() == icid && (phaseid == 0 || d.get("phaseid").getAsInt() == phaseid)) {
                    doorlist.addAll(d.getAsJsonArray("doorlist"));
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("phaseid", phaseid);
        bean.add("doorlist", doorlist);
        return bean;
    }

    // ---- state helpers ----

    public JsonObject user(int userid) throws Refusal {
        JsonObject user = find("users", "userid", new JsonPrimitive(userid));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    /** First object of the state list whose key equals value (numbers compared as numbers). */
    public JsonObject find(String list, String key, JsonPrimitive value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && (v.equals(value) || v.getAsString().equals(value.getAsString()))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public boolean hasCommunity(JsonObject user, int icid) {
        for (JsonElement e : user.getAsJsonArray("icids")) {
            if (e.getAsInt() == icid) {
                return true;
            }
        }
        return false;
    }

    /** The UserBean answer: the account without pwd/icids, icon as URL, iclist from the user's communities. */
    public JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String k : new String[]{"userid", "phone", "realname", "platappkey", "plattoken", "cloudmobile", "cloudmobilepwd"}) {
            bean.add(k, user.get(k));
        }
        bean.addProperty("icon", url(user.get("icon").getAsString()));
        JsonArray iclist = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("communities")) {
            if (hasCommunity(user, e.getAsJsonObject().get("icid").getAsInt())) {
                iclist.add(e);
            }
        }
        bean.add("iclist", iclist);
        return bean;
    }

    /** State keeps served files by name; answers carry absolute URLs. */
    public String url(String nameOrUrl) {
        return nameOrUrl.isEmpty() || nameOrUrl.startsWith("http") ? nameOrUrl : server.fileUrl(nameOrUrl);
    }

    // ---- lenient params: a number may come as 7, "7" or 7.0 ----

    public static String strParam(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int intParam(JsonObject p, String key) throws Refusal {
        double d = dblParam(p, key);
        if (d != Math.rint(d)) {
            throw new Refusal("参数错误: " + key);
        }
        return (int) d;
    }

    /** def when the key is missing, null or "". */
    public static int intParam(JsonObject p, String key, int def) throws Refusal {
        return strParam(p, key).trim().isEmpty() ? def : intParam(p, key);
    }

    /** One page (pagenum from 1, pagesize, default 10) of found as {total_page, total_pagesum, key: [...]}. */
    public static JsonObject page(List<? extends JsonElement> found, JsonObject p, String key) throws Refusal {
        int size = Math.max(1, intParam(p, "pagesize", 10));
        int from = (Math.max(1, intParam(p, "pagenum", 1)) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            items.add(found.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total_page", (found.size() + size - 1) / size);
        bean.addProperty("total_pagesum", found.size());
        bean.add(key, items);
        return bean;
    }

    public static double dblParam(JsonObject p, String key) throws Refusal {
        try {
            return Double.parseDouble(strParam(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + key);
        }
    }

    /** A small one-colour PNG (colour from the name), for seeded image URLs. */
    static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
