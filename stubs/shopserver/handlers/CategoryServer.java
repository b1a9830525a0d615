package shopserver.handlers;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's NP category list service (the init answer's category.classification URL, under
 * /api/category/ of the stub shop server). classification.json answers a category's first page (the deals of
 * data/api/category/allProd.json, 10 a page, with its sort and filter choices); deals.json answers the page the
 * request's {@code page} names. Each page's pagination.nextUrl names the next page's deals.json, or is null after
 * the last one; the request's cateCd names the category shown.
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
        return Answer.json(req.render("api/category/classification.json").replace("@allProd@", allProd));
    }
}
