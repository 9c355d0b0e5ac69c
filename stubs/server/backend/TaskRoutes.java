// Replacement of the app's backend, which can't be had here: the repair task and complaint routes,
// computed from the state's "repairs", "complaints" and "feedbacks" (seeded from seed.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.intParam;
import static backend.Backend.page;
import static backend.Backend.strParam;

public class TaskRoutes {

    private static final String[] STATES = {"待处理", "处理中", "已处理"};

    private final Backend b;

    private TaskRoutes(Backend b) {
        this.b = b;
    }

    public static void register(Backend b) {
        TaskRoutes r = new TaskRoutes(b);
        b.route("pd/task/tasklist", r::taskList);
        b.route("pd/task/repairdeal", r::repairDeal);
        b.route("user/complaint/pagelist", r::complainList);
        b.route("user/complaintfeedback/pagelist", r::feedbackList);
        b.route("user/complaintfeedback/create", r::feedbackCreate);
    }

    /** Repairs of a community in one state, of one dealer unless pduserid is 0; newest first. */
    private Object taskList(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        int icid = intParam(p, "icid");
        int state = intParam(p, "state");
        int dealer = intParam(p, "pduserid", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("repairs")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("icid").getAsInt() == icid && r.get("state").getAsInt() == state
                    && (dealer == 0 || r.get("dealer").getAsInt() == dealer)) {
                found.add(repair(r));
            }
        }
        found.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
        return page(found, p, "list");
    }

    /** Sets the state and the opinion, and dates the new state (and any state skipped on the way). */
    private Object repairDeal(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        JsonObject r = b.find("repairs", "id", new JsonPrimitive(intParam(p, "id")));
        if (r == null) {
            throw new Backend.Refusal("任务不存在");
        }
        int state = intParam(p, "state");
        JsonArray dates = r.getAsJsonArray("statelist");
        while (dates.size() <= state) {
            dates.add(now());
        }
        dates.set(state, new JsonPrimitive(now()));
        r.addProperty("state", state);
        r.addProperty("explain", strParam(p, "opinion"));
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return result;
    }

    /** Complaints of a community, replied (isfeedback 1: a staff member answered) or not; newest first. */
    private Object complainList(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        int icid = intParam(p, "icid");
        boolean replied = intParam(p, "isfeedback") == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ICID").getAsInt() == icid && staffReplied(c) == replied) {
                found.add(complain(c));
            }
        }
        found.sort((x, y) -> y.get("CreateTime").getAsString().compareTo(x.get("CreateTime").getAsString()));
        return page(found, p, "result");
    }

    /** The conversation of one complaint, oldest first. */
    private Object feedbackList(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        JsonObject c = complaint(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : feedbacks(c)) {
            JsonObject o = copy(f);
            boolean staff = f.get("UserType").getAsInt() == 0;
            JsonObject author = staff ? b.user(f.get("UserID").getAsInt()) : null;
            o.addProperty("UserRealName", staff ? author.get("realname").getAsString() : c.get("UserRealName").getAsString());
            o.addProperty("UserImgUrl", b.url(staff ? author.get("icon").getAsString() : c.get("UserImgUrl").getAsString()));
            found.add(o);
        }
        return page(found, p, "result");
    }

    private Object feedbackCreate(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        JsonObject c = complaint(p);
        JsonObject f = new JsonObject();
        f.add("UserComplaintNumber", c.get("Number"));
        f.addProperty("ICID", c.get("ICID").getAsInt());
        f.addProperty("UserID", intParam(p, "userid"));
        f.addProperty("UserType", intParam(p, "usertype"));
        f.addProperty("Content", strParam(p, "content"));
        f.addProperty("CreateTime", now());
        b.state.getAsJsonArray("feedbacks").add(f);
        return null;
    }

    // ---- helpers ----

    private JsonObject repair(JsonObject r) {
        JsonObject o = copy(r);
        o.addProperty("statecn", STATES[r.get("state").getAsInt()]);
        JsonArray pics = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("piclist")) {
            JsonObject pic = new JsonObject();
            pic.addProperty("path", b.url(e.getAsString()));
            pics.add(pic);
        }
        o.add("piclist", pics);
        JsonArray dates = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("statelist")) {
            JsonObject dt = new JsonObject();
            dt.add("dt", e);
            dates.add(dt);
        }
        o.add("statelist", dates);
        return o;
    }

    private JsonObject complain(JsonObject c) {
        JsonObject o = copy(c);
        o.addProperty("UserImgUrl", b.url(c.get("UserImgUrl").getAsString()));
        JsonArray pics = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("ImgUrlList")) {
            pics.add(b.url(e.getAsString()));
        }
        o.add("ImgUrlList", pics);
        o.addProperty("FangDong", c.get("House").getAsString() + " " + c.get("UserRealName").getAsString());
        o.addProperty("TimeBefore", since(c.get("CreateTime").getAsString()));
        o.addProperty("ReplyCnt", staffReplied(c) ? 1 : 0);
        return o;
    }

    /** The complaint named by linknumber in community icid. */
    private JsonObject complaint(JsonObject p) throws Backend.Refusal {
        JsonObject c = b.find("complaints", "Number", new JsonPrimitive(strParam(p, "linknumber")));
        if (c == null || c.get("ICID").getAsInt() != intParam(p, "icid")) {
            throw new Backend.Refusal("投诉不存在");
        }
        return c;
    }

    private List<JsonObject> feedbacks(JsonObject c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("UserComplaintNumber").equals(c.get("Number")) && f.get("ICID").getAsInt() == c.get("ICID").getAsInt()) {
                found.add(f);
            }
        }
        return found;
    }

    private boolean staffReplied(JsonObject c) {
        for (JsonObject f : feedbacks(c)) {
            if (f.get("UserType").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject copy(JsonObject from) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    private static String now() {
        return format().format(new Date());
    }

    /** "5分钟前", "3小时前" or "12天前" from a time in the state's format. */
    private static String since(String time) {
        try {
            long min = (System.currentTimeMillis() - format().parse(time).getTime()) / 60000;
            return min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
        } catch (ParseException e) {
            return time;
        }
    }
}
