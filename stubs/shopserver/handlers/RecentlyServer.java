package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's recently-viewed service (the init answer's latestView URLs, under /api/recently/ of the
 * stub shop server): it answers the deals the app sends. POST deals.json with
 * {@code {"links":[{"linkInfo":id,"linkType":type}],"os":…}} gives each requested deal's card (name "딜 id",
 * price, image, link), in the order asked; ids listed in the server variable {@code recentlyGone} (comma
 * separated) are answered as failedToInDocument, as for a deal that no longer exists. POST stores.json with
 * {@code [{"type":"PARTNER"|"BRAND","key":id}]} (the latestView.visit.brand URL) gives each store's info (name and
 * link label "스토어 id", introduction, image), in the order asked.
 */
public final class RecentlyServer implements ShopServer.Handler {

    @Override
    public Answer handle(Request req) throws Exception {
        if (req.path.endsWith("/stores.json")) return stores(req);
        JsonArray links = req.body.isEmpty() ? new JsonArray()
                : JsonParser.parseString(req.body).getAsJsonObject().getAsJsonArray("links");
        String gone = "," + req.param("recentlyGone", "") + ",";
        JsonArray deals = new JsonArray();
        JsonArray failed = new JsonArray();
        for (JsonElement e : links == null ? new JsonArray() : links) {
            JsonObject l = e.getAsJsonObject();
            String id = l.get("linkInfo").getAsString();
            if (gone.contains("," + id + ",")) {
                failed.add(id);
                continue;
            }
            JsonObject link = new JsonObject();
            link.addProperty("type", l.has("linkType") && !l.get("linkType").isJsonNull() ? l.get("linkType").getAsString() : "DEAL");
            link.addProperty("value", id);
            JsonObject d = new JsonObject();
            d.add("link", link);
            d.addProperty("linkInfo", id);
            d.addProperty("dispNm", "딜 " + id);
            d.addProperty("salePrice", 10000 + 100 * (id.hashCode() & 0xff));
            d.addProperty("salePriceSuffix", "원");
            d.addProperty("saleStatus", "SALE");
            d.addProperty("mediumImgUrl", req.server.baseUrl() + "img/deal.png");
            d.addProperty("wideImgUrl", req.server.baseUrl() + "img/deal.png");
            deals.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", deals.size());
        data.add("deals", deals);
        data.add("failedToInDocument", failed);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Answer.json(out.toString());
    }

    private static Answer stores(Request req) {
        JsonArray stores = new JsonArray();
        for (JsonElement e : req.body.isEmpty() ? new JsonArray() : JsonParser.parseString(req.body).getAsJsonArray()) {
            String key = e.getAsJsonObject().get("key").getAsString();
            JsonObject link = new JsonObject();
            link.addProperty("type", e.getAsJsonObject().get("type").getAsString());
            link.addProperty("value", key);
            link.addProperty("label", "스토어 " + key);
            link.addProperty("imgUrl", req.server.baseUrl() + "img/deal.png");
            JsonObject store = new JsonObject();
            store.addProperty("key", key);
            store.addProperty("type", e.getAsJsonObject().get("type").getAsString());
            store.addProperty("name", "스토어 " + key);
            store.addProperty("introduction", "스토어 " + key + " 소개");
            store.add("link", link);
            stores.add(store);
        }
        JsonObject data = new JsonObject();
        data.add("stores", stores);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Answer.json(out.toString());
    }
}
