// Replacement of the app's backend, which can't be had here: the inspection (pd/Inspection/...)
// and patrol (pd/patrol/...) routes over state "inspection": paged task lists, a task's detail with
// its nodes and staff, and a node's report (text and uploaded photos), which marks the node done
// and its task in progress, or done when all its nodes are.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Backend.intParam;
import static backend.Backend.strParam;

public final class InspectRoutes {

    private InspectRoutes() {
    }

    public static void register(Backend b) {
        for (String[] kind : new String[][]{{"pd/Inspection/", "inspections"}, {"pd/patrol/", "patrols"}}) {
            String list = kind[1];
            b.route(kind[0] + "taskinfopagelist", (p, f) -> list(b, list, p));
            b.route(kind[0] + "taskdetail", (p, f) -> {
                JsonObject bean = new JsonObject();
                bean.add("result", answer(b, task(b, list, strParam(p, "tasknumber"))));
                return bean;
            });
            b.route(kind[0] + "createlog", (p, f) -> report(b, list, p, f));
        }
    }

    private static JsonObject data(Backend b) {
        return b.state.getAsJsonObject("inspection");
    }

    private static JsonObject list(Backend b, String list, JsonObject p) throws Backend.Refusal {
        int pduserid = intParam(p, "pduserid", 0);
        int icid = intParam(p, "icid");
        int status = intParam(p, "isstatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data(b).getAsJsonArray(list)) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("ICID").getAsInt() == icid && t.get("IsStatus").getAsInt() == status
                    && (pduserid == 0 || t.getAsJsonArray("Staff").contains(new JsonPrimitive(pduserid)))) {
                found.add(answer(b, t));
            }
        }
        return Backend.page(found, p, "result");
    }

    private static Object report(Backend b, String list, JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        JsonObject task = task(b, list, strParam(p, "tasknumber"));
        JsonObject node = null;
        for (JsonElement e : task.getAsJsonArray("NodeList")) {
            if (e.getAsJsonObject().get("NodeNumber").getAsString().equals(strParam(p, "nodenumber"))) {
                node = e.getAsJsonObject();
            }
        }
        if (node == null) {
            throw new Backend.Refusal("节点不存在");
        }
        int userid = intParam(p, "userid");
        staff(b, userid);
        JsonArray urls = new JsonArray();
        for (Backend.Upload file : files) {
            urls.add(file.url);
        }
        node.addProperty("Status", 1);
        node.addProperty("Content", strParam(p, "content"));
        node.addProperty("UserID", userid);
        node.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        node.add("ImgUrlList", urls);
        boolean allDone = true;
        for (JsonElement e : task.getAsJsonArray("NodeList")) {
            allDone &= e.getAsJsonObject().get("Status").getAsInt() != 0;
        }
        task.addProperty("IsStatus", allDone ? 3 : 2);
        return null;
    }

    private static JsonObject task(Backend b, String list, String number) throws Backend.Refusal {
        for (JsonElement e : data(b).getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("Number").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Refusal("任务不存在");
    }

    private static JsonObject staff(Backend b, int id) throws Backend.Refusal {
        for (JsonElement e : data(b).getAsJsonArray("staff")) {
            if (e.getAsJsonObject().get("ID").getAsInt() == id) {
                JsonObject user = new JsonParser().parse(e.toString()).getAsJsonObject();
                user.addProperty("Icon", b.url(user.get("Icon").getAsString()));
                return user;
            }
        }
        throw new Backend.Refusal("用户不存在");
    }

    /** The task as the app reads it: staff as PDUserList, photo and avatar names as URLs. */
    private static JsonObject answer(Backend b, JsonObject stored) throws Backend.Refusal {
        JsonObject t = new JsonParser().parse(stored.toString()).getAsJsonObject();
        JsonArray users = new JsonArray();
        for (JsonElement id : t.remove("Staff").getAsJsonArray()) {
            users.add(staff(b, id.getAsInt()));
        }
        t.add("PDUserList", users);
        for (JsonElement e : t.getAsJsonArray("NodeList")) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("UserID")) {
                JsonObject user = staff(b, node.get("UserID").getAsInt());
                node.add("UserRealName", user.get("RealName"));
                node.add("UserImg", user.get("Icon"));
                JsonArray urls = new JsonArray();
                for (JsonElement img : node.getAsJsonArray("ImgUrlList")) {
                    urls.add(b.url(img.getAsString()));
                }
                node.add("ImgUrlList", urls);
            }
        }
        return t;
    }
}
