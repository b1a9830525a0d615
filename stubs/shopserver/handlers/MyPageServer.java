package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's my page API (the URLs that the init answer's "mypage" hands out), answering under
 * /api/mypage/ of the stub shop server:
 * <ul>
 * <li>main: the member's dashboard (name, points, coupons, reviews) and menus when the request carries the
 *   login cookie ({@code setGM}, the app's AppSession check cookie), else the logged-out dashboard with its
 *   login button (data/mypage/member.json, guest.json);</li>
 * <li>notice: the notices of data/mypage/notices.json of the request's kind (all for none), newest first, one
 *   page ({@code page}, 1-based, {@code limit}) with the paging block; each notice links to its page
 *   m/notice/{no};</li>
 * <li>proposal (the settings' suggestion form): "success" when the form holds a content and an idea type,
 *   else "fail".</li>
 * <li>counsel/insert (the 1:1 counsel write form, multipart with an optional image part {@code csFile}): status 1
 *   when it holds a title and a content, else status 500 with a message.</li>
 * </ul>
 */
public final class MyPageServer implements ShopServer.Handler {

    @Override
    public Answer handle(Request req) throws Exception {
        String path = req.path.replaceFirst("^/api/mypage/", "");
        switch (path) {
            case "main.json":
                return Answer.json(req.render(req.params.containsKey("setGM") ? "mypage/member.json" : "mypage/guest.json"));
            case "notice.json":
                return Answer.json(notices(req));
            case "proposal.json":
                boolean complete = !req.param("content", "").isEmpty() && !req.param("idea_type", "").isEmpty();
                return Answer.json("{\"msg\": \"" + (complete ? "success" : "fail") + "\"}");
            case "counsel/insert.json":
                boolean written = !part(req.body, "csTitle").isEmpty() && !part(req.body, "csContents").isEmpty();
                return Answer.json(written ? "{\"status\": 1, \"msgType\": 0, \"msg\": \"\"}"
                        : "{\"status\": 500, \"msgType\": 0, \"msg\": \"제목과 내용을 입력해주세요.\"}");
            default:
                return new Answer(404, "text/plain", "not found");
        }
    }

    /** The value of a multipart/form-data body's text part of this name, "" when the body has none. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int start = body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return end < 0 ? "" : body.substring(start + 4, end).trim();
    }

    private static String notices(Request req) throws Exception {
        JsonObject all = JsonParser.parseString(req.render("mypage/notices.json")).getAsJsonObject();
        String kind = req.param("kind", "");
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        int limit = Math.max(1, Integer.parseInt(req.param("limit", "20")));
        JsonArray matching = new JsonArray();
        JsonArray list = all.getAsJsonArray("list");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject n = list.get(i).getAsJsonObject();
            if (kind.isEmpty() || kind.equals(n.get("kindNm").getAsString())) matching.add(n);
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            JsonObject n = matching.get(i).getAsJsonObject();
            n.addProperty("num", matching.size() - i);
            JsonObject link = new JsonObject();
            link.addProperty("type", "WEBVIEW");
            link.addProperty("value", req.render("mypage/base.txt").trim() + "m/notice/" + n.get("noticeNo").getAsInt());
            link.addProperty("label", n.get("noticeTitle").getAsString());
            n.add("link", link);
            pageItems.add(n);
        }
        int totalPage = (matching.size() + limit - 1) / limit;
        JsonObject paging = new JsonObject();
        paging.addProperty("limit", limit);
        paging.addProperty("page", page);
        paging.addProperty("totalCount", matching.size());
        paging.addProperty("totalPage", totalPage);
        paging.addProperty("nextUrl", page < totalPage ? req.path + "?kind=" + kind + "&page=" + (page + 1) : "");
        JsonObject data = new JsonObject();
        data.add("tabInfo", all.get("tabInfo"));
        data.add("list", pageItems);
        data.add("paging", paging);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }
}
