package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's NP category list service (the init answer's category.classification URL, under
 * /api/category/ of the stub shop server). classification.json answers a category's first page (the deals of
 * data/api/category/allProd.json, 10 a page, with its sort and filter choices); deals.json answers the page the
 * request's {@code page} names. Each page's pagination.nextUrl names the next page's deals.json, or is null after
 * the last one; the request's cateCd names the category shown, and selfCateInfo lists the categories of its group
 * in data/api/category/main.json (the same grade, for the child-category wheel).
 */
public final class CategoryServer implements ShopServer.Handler {
    private static final int PER_PAGE = 10, TOTAL = 25;

    @Override
    public Answer handle(Request req) throws Exception {
        int page = Integer.parseInt(req.param("page", "1"));
        String next = page * PER_PAGE < TOTAL
                ? "\"" + req.server.baseUrl() + "api/category/deals.json?cateCd=" + req.param("cateCd", "") + "&page=" + (page + 1) + "\""
                : "null";
        String allProd = req.render("api/category/allProd.json").replace("@next@", next);
        if (req.path.endsWith("/deals.json")) return Answer.json(allProd);
        return Answer.json(req.render("api/category/classification.json").replace("@allProd@", allProd)
                .replace("@self@", sameGrade(req, req.param("cateCd", "")).toString()));
    }

    /** The categoryList of the main answer's group that holds {@code cateCd} (empty when none does). */
    private static JsonArray sameGrade(Request req, String cateCd) throws Exception {
        JsonObject main = JsonParser.parseString(req.render("api/category/main.json")).getAsJsonObject();
        for (JsonElement group : main.getAsJsonObject("data").getAsJsonObject("category").getAsJsonArray("list"))
            for (JsonElement c : group.getAsJsonObject().getAsJsonArray("categoryList"))
                if (c.getAsJsonObject().get("cateCd").getAsString().equals(cateCd))
                    return group.getAsJsonObject().getAsJsonArray("categoryList");
        return new JsonArray();
    }
}
