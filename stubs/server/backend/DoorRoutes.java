// Replacement of the app's backend, which can't be had here: remote door opening and the open
// records. Records are kept in state "doorrecords" (door id rkeid, type, doortime, the person and the
// snapshot picture); seeded ones give their day as "daysago" and "time", made into a doortime when
// the server starts, so they stay relative to today.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.intParam;
import static backend.Backend.strParam;

public class DoorRoutes {

    private static final String[] TYPE_NAMES = {"", "摇一摇开门", "钥匙开门", "可视对讲开门", "密码开门", "门卡开门"};
    private static final int TYPE_KEY = 2;

    private final Backend b;

    private DoorRoutes(Backend b) {
        this.b = b;
    }

    public static void register(Backend b) {
        for (JsonElement e : b.state.getAsJsonArray("doorrecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.has("daysago")) {
                String day = LocalDate.now().minusDays(rec.remove("daysago").getAsInt()).toString();
                rec.addProperty("doortime", day + " " + rec.remove("time").getAsString());
            }
        }
        DoorRoutes routes = new DoorRoutes(b);
        b.route("pd/rke/xmopendoor", routes::open);
        b.route("pd/doorrecord/list", routes::list);
    }

    private Object open(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        JsonObject user = b.user(intParam(p, "pduserid"));
        int icid = intParam(p, "icid");
        JsonObject[] door = door(intParam(p, "rkeidentityid"));
        if (!b.hasCommunity(user, icid) || door == null || door[0].get("icid").getAsInt() != icid) {
            throw new Backend.Refusal("该门禁不属于此小区");
        }
        JsonObject rec = new JsonObject();
        rec.add("rkeid", door[1].get("id"));
        rec.addProperty("type", TYPE_KEY);
        rec.addProperty("doortime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        rec.add("username", user.get("realname"));
        rec.add("mobile", user.get("phone"));
        rec.add("icon", user.get("icon"));
        b.state.getAsJsonArray("doorrecords").add(rec);
        return null;
    }

    private Object list(JsonObject p, List<Backend.Upload> files) throws Backend.Refusal {
        int icid = intParam(p, "icid");
        if (!b.hasCommunity(b.user(intParam(p, "userid")), icid)) {
            throw new Backend.Refusal("无权查看该小区的记录");
        }
        int type = intParam(p, "type", 0);
        int rkeid = intParam(p, "rkeid", 0);
        String day = strParam(p, "doortime") + " ";
        String mobile = strParam(p, "mobile");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("doorrecords")) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject[] door = door(rec.get("rkeid").getAsInt());
            if (door[0].get("icid").getAsInt() == icid && rec.get("doortime").getAsString().startsWith(day)
                    && (type == 0 || rec.get("type").getAsInt() == type)
                    && (rkeid == 0 || rec.get("rkeid").getAsInt() == rkeid)
                    && (mobile.isEmpty() || mobile.equals(rec.get("mobile").getAsString()))) {
                found.add(shown(rec, door));
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> r.get("doortime").getAsString()).reversed());
        return Backend.page(found, p, "list");
    }

    /** The record as the app reads it: names of its door, community and phase, type name, URLs. */
    private JsonObject shown(JsonObject rec, JsonObject[] door) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : rec.entrySet()) {
            out.add(field.getKey(), field.getValue());
        }
        JsonObject ic = b.find("communities", "icid", door[0].get("icid").getAsJsonPrimitive());
        JsonObject phase = null;
        for (JsonElement e : ic.getAsJsonArray("phasearr")) {
            if (e.getAsJsonObject().get("phaseid").equals(door[0].get("phaseid"))) {
                phase = e.getAsJsonObject();
            }
        }
        out.add("doorname", door[1].get("name"));
        out.add("icname", ic.get("icname"));
        out.add("phasename", phase == null ? null : phase.get("phasename"));
        out.addProperty("typename", TYPE_NAMES[rec.get("type").getAsInt()]);
        out.add("phone", rec.get("mobile"));
        String picture = rec.has("picture") ? b.url(rec.get("picture").getAsString()) : "";
        out.addProperty("thumbnail", picture);
        out.addProperty("bigpicture", picture);
        out.addProperty("icon", rec.has("icon") ? b.url(rec.get("icon").getAsString()) : "");
        return out;
    }

    /** {phase entry of state "doors", door node} of the door unit with this id, or null. */
    private JsonObject[] door(int id) {
        for (JsonElement e : b.state.getAsJsonArray("doors")) {
            JsonObject d = find(e.getAsJsonObject().getAsJsonArray("doorlist"), id);
            if (d != null) {
                return new JsonObject[]{e.getAsJsonObject(), d};
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray doors, int id) {
        for (JsonElement e : doors) {
            JsonObject d = e.getAsJsonObject();
            if ("rke".equals(d.get("type").getAsString()) && d.get("id").getAsInt() == id) {
                return d;
            }
            JsonObject inner = d.has("data") ? find(d.getAsJsonArray("data"), id) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
