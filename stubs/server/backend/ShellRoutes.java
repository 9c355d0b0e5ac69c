// Replacement of the app's backend, which can't be had here: the routes of the app shell (the task
// counts, the home banner and the management counts), computed from the stored state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register(Backend b) {
        b.route("pd/task/mytask", (p, f) -> myTask(b, Backend.intParam(p, "icid")));
        b.route("ad/picture/send", (p, f) -> pictures(b, p));
        b.route("ic/integratedManager", (p, f) -> managerData(b, p));
    }

    private static JsonObject myTask(Backend b, int icid) {
        JsonObject inspection = b.state.getAsJsonObject("inspection");
        JsonObject task = new JsonObject();
        task.addProperty("bx", of(b.state.getAsJsonArray("repairs"), "icid", icid, o -> o.get("state").getAsInt() != 2).size());
        task.addProperty("ts", of(b.state.getAsJsonArray("complaints"), "ICID", icid, o -> !staffReplied(b, o)).size());
        task.addProperty("xj", of(inspection.getAsJsonArray("inspections"), "ICID", icid, o -> o.get("IsStatus").getAsInt() != 3).size());
        task.addProperty("xg", of(inspection.getAsJsonArray("patrols"), "ICID", icid, o -> o.get("IsStatus").getAsInt() != 3).size());
        return task;
    }

    private static boolean staffReplied(Backend b, JsonObject complaint) {
        for (JsonElement e : b.state.getAsJsonArray("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("UserComplaintNumber").equals(complaint.get("Number")) && f.get("UserType").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pictures(Backend b, JsonObject p) throws Backend.Refusal {
        List<JsonObject> ads = of(b.state.getAsJsonArray("ads"), "icid", Backend.intParam(p, "icid"), o -> true);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject ad : ads) {
            JsonObject shown = new JsonObject();
            shown.addProperty("picurl", b.url(ad.get("picurl").getAsString()));
            result.add(shown);
        }
        return Backend.page(result, p, "result");
    }

    private static JsonObject managerData(Backend b, JsonObject p) throws Backend.Refusal {
        int icid = Backend.intParam(p, "icid");
        JsonObject ic = b.find("communities", "icid", new JsonPrimitive(icid));
        if (ic == null || !b.hasCommunity(b.user(Backend.intParam(p, "userid")), icid)) {
            throw new Backend.Refusal("无权查看该小区");
        }
        int builds = 0;
        JsonArray rkeids = new JsonArray();
        for (JsonObject phase : of(b.state.getAsJsonArray("doors"), "icid", icid, o -> true)) {
            for (JsonElement group : phase.getAsJsonArray("doorlist")) {
                builds += "build".equals(group.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
                for (JsonElement rke : group.getAsJsonObject().getAsJsonArray("data")) {
                    rkeids.add(rke.getAsJsonObject().get("id"));
                }
            }
        }
        int openings = 0;
        for (JsonElement record : b.state.getAsJsonArray("doorrecords")) {
            openings += rkeids.contains(record.getAsJsonObject().get("rkeid")) ? 1 : 0;
        }
        List<JsonObject> houses = of(b.state.getAsJsonArray("houses"), "icid", icid, o -> true);
        int tenants = 0;
        int cars = 0;
        for (JsonObject house : houses) {
            tenants += house.getAsJsonArray("tenants").size();
            cars += house.getAsJsonArray("cars").size();
        }
        JsonObject data = new JsonObject();
        data.addProperty("ICID", icid);
        data.add("ICName", ic.get("icname"));
        data.addProperty("BuildNum", builds);
        data.addProperty("HouseNum", houses.size());
        data.addProperty("OwnerNum", of(b.state.getAsJsonArray("houses"), "icid", icid, o -> !o.get("owner").getAsString().isEmpty()).size());
        data.addProperty("TenantNum", tenants);
        data.addProperty("CarNum", cars);
        data.addProperty("VideoMonitorNum", of(b.state.getAsJsonArray("cameras"), "icid", icid, o -> true).size());
        data.addProperty("RkeNum", rkeids.size());
        data.addProperty("OpenDoorNum", openings);
        data.addProperty("bxNum", of(b.state.getAsJsonArray("repairs"), "icid", icid, o -> true).size());
        data.addProperty("txNum", of(b.state.getAsJsonArray("complaints"), "ICID", icid, o -> true).size());
        return data;
    }

    /** The entries of a state list that belong to the community (under key) and pass the test. */
    private static List<JsonObject> of(JsonArray all, String key, int icid, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsInt() == icid && test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }
}
