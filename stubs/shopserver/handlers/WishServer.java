package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's wish-list service (the init answer's latestView.wish URLs, under /api/wish/ of the stub
 * shop server). The member's wishes are the server variables {@code wishDeals} (default 25) and {@code wishStores}
 * (default 3): deal n is "찜딜n" (deal 9000+n, wish number n), store n is "찜스토어n" (partner P90n).
 * GET deals.json pages the deals after {@code lastWishNo}, {@code limit} at a time (lastPage after the last one);
 * POST stores.json ({@code {"limit":…,"lastSeq":…}}) pages the stores the same way; POST exist.json answers
 * which of the app's recently viewed deals are wished.
 */
public final class WishServer implements ShopServer.Handler {

    @Override
    public Answer handle(Request req) throws Exception {
        JsonObject body = req.body.isEmpty() || !req.body.trim().startsWith("{") ? new JsonObject()
                : JsonParser.parseString(req.body).getAsJsonObject();
        int deals = Integer.parseInt(req.param("wishDeals", "25"));
        JsonObject data = new JsonObject();
        if (req.path.endsWith("/exist.json")) {
            JsonArray wished = new JsonArray();
            if (body.has("productList"))
                for (var id : body.getAsJsonArray("productList")) {
                    int n = Integer.parseInt(id.getAsString()) - 9000;
                    if (n >= 1 && n <= deals) wished.add(id.getAsString());
                }
            data.add("productList", wished);
        } else if (req.path.endsWith("/stores.json")) {
            int total = Integer.parseInt(req.param("wishStores", "3"));
            long last = body.has("lastSeq") && !body.get("lastSeq").isJsonNull() ? body.get("lastSeq").getAsLong() : 0;
            int limit = body.has("limit") ? body.get("limit").getAsInt() : 20;
            JsonArray list = new JsonArray();
            for (long n = last + 1; n <= total && list.size() < limit; n++) {
                JsonObject link = new JsonObject();
                link.addProperty("type", "PARTNER");
                link.addProperty("value", "P90" + n);
                link.addProperty("label", "찜스토어" + n);
                JsonObject store = new JsonObject();
                store.addProperty("partnerIdEnc", "P90" + n);
                store.addProperty("wishNo", n);
                store.addProperty("mallIntro", "찜스토어" + n + " 소개");
                store.add("link", link);
                list.add(store);
            }
            data.add("list", list);
            data.addProperty("totalCount", total);
        } else {
            long last = Long.parseLong(req.param("lastWishNo", "0"));
            int limit = Integer.parseInt(req.param("limit", "20"));
            JsonArray list = new JsonArray();
            long n = last + 1;
            for (; n <= deals && list.size() < limit; n++) {
                JsonObject link = new JsonObject();
                link.addProperty("type", "DEAL");
                link.addProperty("value", String.valueOf(9000 + n));
                JsonObject deal = new JsonObject();
                deal.add("link", link);
                deal.addProperty("linkInfo", String.valueOf(9000 + n));
                deal.addProperty("linkType", "DEAL");
                deal.addProperty("wishNo", n);
                deal.addProperty("dispNm", "찜딜" + n);
                deal.addProperty("salePrice", 10000 + 100 * n);
                deal.addProperty("salePriceSuffix", "원");
                deal.addProperty("saleStatus", "A");
                deal.addProperty("mediumImgUrl", req.server.baseUrl() + "img/deal.png");
                list.add(deal);
            }
            data.add("list", list);
            data.addProperty("totalCount", deals);
            data.addProperty("lastPage", n > deals);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Answer.json(out.toString());
    }
}
