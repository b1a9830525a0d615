package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the offerwall SDK's servers (the logic, ad-list and postback hosts of offerwall/ServerConfig.kt,
 * plus the points host), answering under /ofw/api/ of the stub shop server; a test or the launcher points the SDK
 * at it with its own setting, {@code OfferwallSdk.serverInfo}. The ads, tabs and tags come from
 * data/ofw/ads.json; what a user did comes from each request and is kept as server variables (so
 * {@link ShopServer#reset} forgets it):
 * <ul>
 * <li>GET ads, ads/{id}: the ad list and an ad's detail, each ad marked completed once its reward was credited to
 *   the request's uid (the SDK adds uid to every request);</li>
 * <li>POST ads/{id}/participate (join): a new click key for the uid and the ad's landing URL (the store page for an
 *   install ad), refused for an unknown user or ad and for an ad already credited;</li>
 * <li>POST postbacks/sdk (install or delayed postback): credits the ad's reward to the click's uid, once;</li>
 * <li>GET points: the uid's credited points; POST ads/impression, ads/{id}/optout: recorded.</li>
 * </ul>
 */
public final class OfwServer implements ShopServer.Handler {
    private static final String STAMP = "2024-01-01T00:00:00+0900";

    @Override
    public Answer handle(Request req) throws Exception {
        String path = req.path.replaceFirst("^/ofw/api/", "");
        String uid = req.param("uid", "");
        switch (path) {
            case "pub_app_configs":
            case "tags":
            case "placements":
                return json(200, req.render("ofw/" + path + ".json"));
            case "points":
                return json(200, "{\"uid\":\"" + uid + "\",\"points\":" + points(req, uid) + "}");
            case "ads":
                return list(req, uid);
            case "ads/impression":
                req.server.set("ofw:impressions", String.valueOf(Integer.parseInt(req.param("ofw:impressions", "0")) + 1));
                return json(200, "{}");
            case "postbacks/sdk":
                return postback(req, req.param("click_key", ""));
            default:
        }
        String[] parts = path.split("/");
        JsonObject ad = find(req, parts.length > 1 ? parts[1] : "");
        if (ad == null) return error(404, 404, "해당 광고를 찾을 수 없습니다.");
        if (parts.length == 2) return json(200, mark(req, uid, ad).toString());
        if (parts[2].equals("participate")) return participate(req, uid, ad);
        req.server.set("ofw:out:" + uid + ":" + ad.get("id").getAsInt(), "1");
        return json(200, "{}");
    }

    private Answer list(Request req, String uid) throws Exception {
        JsonObject all = JsonParser.parseString(req.render("ofw/ads.json")).getAsJsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement e : all.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (req.param("ofw:out:" + uid + ":" + ad.get("id").getAsInt(), null) == null) ads.add(mark(req, uid, ad));
        }
        all.add("ads", ads);
        Answer answer = json(200, all.toString());
        answer.headers.put("X-Config-Last-Updated-At", STAMP);
        answer.headers.put("X-Tag-Last-Updated-At", STAMP);
        return answer;
    }

    private Answer participate(Request req, String uid, JsonObject ad) {
        int id = ad.get("id").getAsInt();
        if (uid.isEmpty()) return error(401, 401, "로그인이 필요합니다.");
        if (done(req, uid, id)) return error(400, 309, "이미 참여한 이벤트 입니다.");
        int n = Integer.parseInt(req.param("ofw:clicks", "0")) + 1;
        req.server.set("ofw:clicks", String.valueOf(n));
        String clickKey = "ck" + n + "-" + id;
        req.server.set("ofw:click:" + clickKey, uid + "|" + id);
        JsonObject out = new JsonObject();
        out.addProperty("click_key", clickKey);
        out.addProperty("landing_url", "CPI".equals(ad.get("ad_type_code").getAsString())
                ? "market://details?id=" + ad.get("package_name").getAsString()
                : ad.get("landing_url").getAsString());
        if (ad.has("complete_delay_time")) out.add("complete_delay_time", ad.get("complete_delay_time"));
        return json(200, out.toString());
    }

    private Answer postback(Request req, String clickKey) throws Exception {
        String click = req.param("ofw:click:" + clickKey, null);
        if (click == null) return error(400, 404, "유효하지 않은 참여입니다.");
        String uid = click.substring(0, click.indexOf('|'));
        int id = Integer.parseInt(click.substring(click.indexOf('|') + 1));
        if (done(req, uid, id)) return error(400, 409, "이미 적립된 참여입니다.");
        req.server.set("ofw:done:" + uid + ":" + id, "1");
        req.server.set("ofw:points:" + uid, String.valueOf(points(req, uid) + find(req, String.valueOf(id)).get("reward").getAsInt()));
        return json(200, "{}");
    }

    private JsonObject find(Request req, String id) throws Exception {
        for (JsonElement e : JsonParser.parseString(req.render("ofw/ads.json")).getAsJsonObject().getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject mark(Request req, String uid, JsonObject ad) {
        if (done(req, uid, ad.get("id").getAsInt())) {
            ad.addProperty("completed", 1);
            ad.addProperty("call_to_action_enabled", false);
            ad.getAsJsonObject("view_items").addProperty("call_to_action_enabled", false);
        }
        return ad;
    }

    private static boolean done(Request req, String uid, int id) {
        return req.param("ofw:done:" + uid + ":" + id, null) != null;
    }

    private static int points(Request req, String uid) {
        return Integer.parseInt(req.param("ofw:points:" + uid, "0"));
    }

    private static Answer json(int status, String body) {
        return new Answer(status, "application/json; charset=utf-8", body);
    }

    private static Answer error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return json(status, body.toString());
    }
}
