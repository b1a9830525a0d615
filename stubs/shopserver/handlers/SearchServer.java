package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's search: the GNB search keywords (api/search/keyword.json, the init answer's
 * search.searchKeywordUrl), the search web's entry page (m/search: popular keywords, the recent keywords that the
 * page reads from the app's WmpSearchInterface, a search box with autocomplete), its autocomplete answer
 * (api/search/autocomplete.json?keyword=) and its result page (m/search/result?keyword=&sort=&category=&page=).
 * Popular keywords come from data/search/keywords.json, the products searched from data/search/products.json.
 */
public final class SearchServer implements ShopServer.Handler {
    static final int PER_PAGE = 5;

    @Override
    public Answer handle(Request req) throws Exception {
        JsonArray keywords = JsonParser.parseString(req.render("search/keywords.json")).getAsJsonArray();
        switch (req.path) {
            case "/api/search/keyword.json":
                return keywordAnswer(req, keywords);
            case "/api/search/autocomplete.json":
                return autocomplete(req, keywords);
            case "/m/search":
                return html(entryPage(req, keywords));
            default:
                return html(resultPage(req));
        }
    }

    /** The GNB's rotating keywords: the first {@code searchKeywordCount} popular keywords, each a search link. */
    private static Answer keywordAnswer(Request req, JsonArray keywords) {
        JsonArray list = new JsonArray();
        int count = Math.min(keywords.size(), Integer.parseInt(req.param("searchKeywordCount", "5")));
        for (int i = 0; i < count; i++) {
            JsonObject link = new JsonObject();
            link.addProperty("type", "SEARCH");
            link.addProperty("value", keywords.get(i).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("keyword", keywords.get(i).getAsString());
            item.add("link", link);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("searchKeyword", list);
        data.addProperty("displayRemainSeconds", Long.parseLong(req.param("displayRemainSeconds", "60")));
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", 200);
        out.add("data", data);
        return Answer.json(out.toString());
    }

    /** Popular keywords, then product names, that contain the typed text; at most 10. */
    private static Answer autocomplete(Request req, JsonArray keywords) throws Exception {
        String typed = req.param("keyword", "").trim();
        Set<String> found = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            for (JsonElement k : keywords) if (k.getAsString().contains(typed)) found.add(k.getAsString());
            for (JsonObject p : products(req)) if (name(p).contains(typed)) found.add(name(p));
        }
        JsonArray list = new JsonArray();
        found.stream().limit(10).forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("keyword", typed);
        out.add("keywords", list);
        return Answer.json(out.toString());
    }

    private static String entryPage(Request req, JsonArray keywords) {
        StringBuilder sb = new StringBuilder(head("검색"));
        sb.append("<form action=\"").append(req.server.baseUrl()).append("m/search/result\">")
                .append("<input id=\"keyword\" name=\"keyword\" autocomplete=\"off\"><button>검색</button></form>")
                .append("<ul id=\"autocomplete\"></ul>")
                .append("<h2>최근 검색어</h2><ul id=\"recent\"></ul><button onclick=\"clearRecent()\">전체 삭제</button>")
                .append("<h2>인기 검색어</h2><ol id=\"popular\">");
        for (JsonElement k : keywords) {
            sb.append("<li><a href=\"").append(resultUrl(req, k.getAsString())).append("\">")
                    .append(escape(k.getAsString())).append("</a></li>");
        }
        sb.append("</ol><script>\n")
                .append("var S = window.WmpSearchInterface;\n")
                .append("function showRecent() {\n")
                .append("  var list = S ? JSON.parse(S.getRecentSearchKeyword() || '[]') : [], ul = document.getElementById('recent');\n")
                .append("  ul.innerHTML = '';\n")
                .append("  list.forEach(function (k) {\n")
                .append("    var li = document.createElement('li'), a = document.createElement('a'), del = document.createElement('button');\n")
                .append("    a.href = 'search/result?keyword=' + encodeURIComponent(k.keyword); a.textContent = k.keyword + ' ' + k.date;\n")
                .append("    del.textContent = '삭제'; del.onclick = function () { S.removeSearchKeyword(k.keyword); setTimeout(showRecent, 100); };\n")
                .append("    li.appendChild(a); li.appendChild(del); ul.appendChild(li);\n")
                .append("  });\n")
                .append("}\n")
                .append("function clearRecent() { if (S) { S.clearSearchKeyword(); setTimeout(showRecent, 100); } }\n")
                .append("document.getElementById('keyword').oninput = function (e) {\n")
                .append("  fetch('../api/search/autocomplete.json?keyword=' + encodeURIComponent(e.target.value)).then(function (r) { return r.json(); })\n")
                .append("    .then(function (d) { document.getElementById('autocomplete').innerHTML = d.keywords.map(function (k) {\n")
                .append("      return '<li><a href=\"search/result?keyword=' + encodeURIComponent(k) + '\">' + k + '</a></li>'; }).join(''); });\n")
                .append("};\n")
                .append("showRecent();\n</script></body></html>");
        return sb.toString();
    }

    /**
     * The products whose name holds every word of the keyword, in the chosen category, sorted (POPULAR by sales,
     * LOW_PRICE, HIGH_PRICE), one page of {@link #PER_PAGE}; the page hands the keyword to the app's recent keywords.
     */
    private static String resultPage(Request req) throws Exception {
        String keyword = req.param("keyword", "").trim();
        String category = req.param("category", "");
        String sort = req.param("sort", "POPULAR");
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        List<JsonObject> hits = new ArrayList<>();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject p : products(req)) {
            boolean all = !keyword.isEmpty();
            for (String word : keyword.split("\\s+")) all &= name(p).contains(word);
            if (!all) continue;
            categories.add(p.get("category").getAsString());
            if (category.isEmpty() || category.equals(p.get("category").getAsString())) hits.add(p);
        }
        Comparator<JsonObject> order = sort.equals("LOW_PRICE") ? Comparator.comparingInt(p -> p.get("price").getAsInt())
                : sort.equals("HIGH_PRICE") ? Comparator.comparingInt((JsonObject p) -> p.get("price").getAsInt()).reversed()
                : Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
        hits.sort(order);
        StringBuilder sb = new StringBuilder(head(keyword + " - 검색 결과"));
        sb.append("<h1 id=\"keyword\">").append(escape(keyword)).append("</h1><p id=\"total\">").append(hits.size()).append("</p>");
        sb.append("<nav id=\"sort\">");
        for (String s : new String[]{"POPULAR", "LOW_PRICE", "HIGH_PRICE"}) {
            sb.append("<a class=\"").append(s.equals(sort) ? "on" : "").append("\" href=\"")
                    .append(resultUrl(req, keyword)).append("&amp;sort=").append(s).append("\">").append(s).append("</a> ");
        }
        sb.append("</nav><nav id=\"filter\">");
        for (String c : categories) {
            sb.append("<a class=\"").append(c.equals(category) ? "on" : "").append("\" href=\"").append(resultUrl(req, keyword))
                    .append("&amp;sort=").append(sort).append("&amp;category=").append(escape(c)).append("\">").append(escape(c)).append("</a> ");
        }
        sb.append("</nav><ul id=\"deals\">");
        for (JsonObject p : hits.subList(Math.min(hits.size(), (page - 1) * PER_PAGE), Math.min(hits.size(), page * PER_PAGE))) {
            sb.append("<li data-id=\"").append(p.get("id").getAsInt()).append("\"><a href=\"").append(req.server.baseUrl())
                    .append("m/deal/").append(p.get("id").getAsInt()).append("\">").append(escape(name(p))).append("</a> <b>")
                    .append(p.get("price").getAsInt()).append("원</b></li>");
        }
        sb.append("</ul>");
        if (page * PER_PAGE < hits.size()) {
            sb.append("<a id=\"more\" href=\"").append(resultUrl(req, keyword)).append("&amp;sort=").append(sort)
                    .append("&amp;category=").append(escape(category)).append("&amp;page=").append(page + 1).append("\">더보기</a>");
        }
        if (hits.isEmpty()) sb.append("<p id=\"empty\">검색 결과가 없습니다.</p>");
        sb.append("<script>if (window.WmpSearchInterface && WmpSearchInterface.isEnableSearchKeyword()) WmpSearchInterface.putSearchKeyword(")
                .append(quote(keyword)).append(");</script>");
        return sb.append("</body></html>").toString();
    }

    private static List<JsonObject> products(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(req.render("search/products.json")).getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static String name(JsonObject p) {
        return p.get("name").getAsString();
    }

    private static String resultUrl(Request req, String keyword) {
        return req.server.baseUrl() + "m/search/result?keyword=" + java.net.URLEncoder.encode(keyword, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>";
    }

    private static String quote(String s) {
        return new com.google.gson.JsonPrimitive(s).toString().replace("<", "\\u003c");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static Answer html(String body) {
        return new Answer(200, "text/html; charset=utf-8", body);
    }
}
