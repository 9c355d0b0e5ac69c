// Replacement of the app's backend, which can't be had here: the notice list (pd/article/list)
// over state "notices"; each notice's page is an HTML file the server serves.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(Backend b, BackendServer server) {
        for (JsonElement e : b.state.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + n.get("title").getAsString()
                    + "</h3><p>" + n.get("createtime").getAsString() + "</p><p>" + n.get("content").getAsString()
                    + "</p></body></html>";
            server.registerFile(page(n), html.getBytes(StandardCharsets.UTF_8));
        }
        b.route("pd/article/list", (p, f) -> list(b, p));
    }

    private static String page(JsonObject notice) {
        return "notice_" + notice.get("atricid").getAsInt() + ".html";
    }

    /** The notices of one community and category, newest first, one page of them. */
    private static Object list(Backend b, JsonObject p) throws Backend.Refusal {
        int icid = Backend.intParam(p, "icid");
        int categoryid = Backend.intParam(p, "categoryid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("icid").getAsInt() == icid && n.get("categoryid").getAsInt() == categoryid) {
                found.add(n);
            }
        }
        found.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
        List<JsonObject> articlelist = new ArrayList<>();
        for (JsonObject n : found) {
            JsonObject a = new JsonObject();
            a.add("atricid", n.get("atricid"));
            a.add("title", n.get("title"));
            a.add("createtime", n.get("createtime"));
            a.addProperty("filepath", b.url(page(n)));
            articlelist.add(a);
        }
        return Backend.page(articlelist, p, "articlelist");
    }
}
