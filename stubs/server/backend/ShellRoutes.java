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
        JsonObject task = new JsonObject();
        task.addProperty("bx", of(b, "repairs", icid, o -> o.get("state").getAsInt() != 2).size());
        task.addProperty("ts", of(b, "complaints", icid, o -> o.get("isfeedback").getAsInt() == 0).size());
        task.addProperty("xj", of(b, "inspections", icid, o -> o.get("status").getAsInt() != 2).size());
        task.addProperty("xg", of(b, "patrols", icid, o -> o.get("status").getAsInt() != 2).size());
        return task;
    }

    private static JsonObject pictures(Backend b, JsonObject p) throws Backend.Refusal {
        List<JsonObject> ads = of(b, "ads", Backend.intParam(p, "icid"), o -> true);
        int size = Backend.intParam(p, "pagesize", 10);
        int from = (Backend.intParam(p, "pagenum", 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, ads.size()); i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("picurl", b.url(ads.get(i).get("picurl").getAsString()));
            result.add(ad);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total_page", (ads.size() + size - 1) / size);
        bean.addProperty("total_pagesum", ads.size());
        bean.add("result", result);
        return bean;
    }

    private static JsonObject managerData(Backend b, JsonObject p) throws Backend.Refusal {
        int icid = Backend.intParam(p, "icid");
        JsonObject ic = b.find("communities", "icid", new JsonPrimitive(icid));
        if (ic == null || !b.hasCommunity(b.user(Backend.intParam(p, "userid")), icid)) {
            throw new Backend.Refusal("无权查看该小区");
        }
        int builds = 0;
        int rkes = 0;
        for (JsonObject phase : of(b, "doors", icid, o -> true)) {
            for (JsonElement group : phase.getAsJsonArray("doorlist")) {
                builds += "build".equals(group.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
                rkes += group.getAsJsonObject().getAsJsonArray("data").size();
            }
        }
        List<JsonObject> houses = of(b, "houses", icid, o -> true);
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
        data.addProperty("OwnerNum", of(b, "houses", icid, o -> !o.get("owner").getAsString().isEmpty()).size());
        data.addProperty("TenantNum", tenants);
        data.addProperty("CarNum", cars);
        data.addProperty("VideoMonitorNum", of(b, "cameras", icid, o -> true).size());
        data.addProperty("RkeNum", rkes);
        data.addProperty("OpenDoorNum", of(b, "records", icid, o -> true).size());
        data.addProperty("bxNum", of(b, "repairs", icid, o -> true).size());
        data.addProperty("txNum", of(b, "complaints", icid, o -> true).size());
        return data;
    }

    /** The entries of a state list that belong to the community and pass the test; none when the list is absent. */
    private static List<JsonObject> of(Backend b, String list, int icid, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = b.state.getAsJsonArray(list);
        for (JsonElement e : all == null ? new JsonArray() : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("icid").getAsInt() == icid && test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }
}
