/*
 * Each request loads the review state either from the saved server variable or, when none is
 * saved, by rendering reviews.json, strips the /api/review/ prefix and .json suffix from the path,
 * and dispatches on the rest in answer's switch. The handlers read and change that one JSON object
 * in place through small lookups: linear find over a named array, user by id, following lists
 * created on first use, and followers gathered by scanning every follow list. The state is written
 * back only when an answer is produced, so a Refused (400) or a null (404) result leaves the saved
 * state unchanged. handle is synchronized, so one handler instance serves requests one at a time.
 */
package shopserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Request;

/**
 * Stand-in for the shop's review (v3) API, answering under /api/review/ of the stub shop server at the
 * addresses that the init answer's {@code mypage.reviewV4} hands the app. Members, follows, topics, reviews,
 * replies and writable orders come from data/api/review/reviews.json; what the member does (replies written and
 * deleted, likes, follows, profile changes, reviews registered or deleted) is kept as a server variable, so
 * {@link ShopServer#reset} forgets it. The app's member is the file's {@code me}. Every answer is wrapped as the
 * app reads it: {@code {"data": ...}}; an unknown review, reply or member answers 404 with a message.
 */
public final class ReviewServer implements ShopServer.Handler {
    private static final String STATE = "review:state";
    private static final int FOLLOW_PAGE = 20;

    @Override
    public synchronized Answer handle(Request req) throws Exception {
        JsonObject st = state(req);
        String path = req.path.replaceFirst("^/api/review/", "").replaceFirst("\\.json$", "");
        JsonElement data;
        try {
            data = answer(req, st, path);
        } catch (Refused e) {
            JsonObject err = obj("code", 400, "detail", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(err);
            JsonObject out = new JsonObject();
            out.add("errors", errors);
            return new Answer(400, "application/json; charset=utf-8", out.toString());
        }
        if (data == null) return new Answer(404, "application/json; charset=utf-8", "{\"code\":404,\"message\":\"찾을 수 없습니다.\"}");
        req.server.set(STATE, st.toString());
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Answer.json(out.toString());
    }

    /** A request that the shop refuses (400, with the error the app shows). */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private JsonObject state(Request req) throws Exception {
        String saved = req.param(STATE, null);
        return JsonParser.parseString(saved != null ? saved : req.render("api/review/reviews.json")).getAsJsonObject();
    }

    private JsonElement answer(Request req, JsonObject st, String path) {
        String me = st.get("me").getAsString();
        String mId = req.param("mId", "");
        if (mId.isEmpty()) mId = me;
        switch (path) {
            case "content/detail": {
                JsonObject r = review(st, req.param("reviewSeq", ""));
                if (r == null) return null;
                JsonObject d = new JsonObject();
                JsonObject ur = userReview(st, r);
                d.add("review", ur);
                d.add("user", obj("userName", ur.get("userName").getAsString(), "profileImageUri", ur.get("profileImageUri").getAsString()));
                d.add("productOption", obj("productName", r.get("productName").getAsString(), "optionName", r.get("optionName").getAsString(),
                        "productNo", r.get("productNo").getAsLong()));
                d.addProperty("isExposeReview", true);
                d.add("replies", replies(st, r.get("reviewSeq").getAsString(), 0, (int) parse(req.param("limit", "20"))));
                return d;
            }
            case "content/replyList": {
                String seq = req.param("reviewSeq", "");
                if (review(st, seq) == null) return null;
                return replies(st, seq, parse(req.param("lastReplySeq", "0")), (int) parse(req.param("limit", "20")));
            }
            case "content/replyWrite":
            case "content/reReplyWrite": {
                String comment = req.param("comment", "").trim();
                JsonObject parent = path.equals("content/reReplyWrite") ? find(st, "replies", "replySeq", req.param("replySeq", "")) : null;
                String seq = parent != null ? parent.get("reviewSeq").getAsString() : req.param("reviewSeq", "");
                if (review(st, seq) == null || (path.equals("content/reReplyWrite") && parent == null)) return null;
                if (comment.isEmpty()) return obj("isSuccess", false);
                JsonObject rp = obj("replySeq", String.valueOf(next(st)), "reviewSeq", seq, "mId", me, "content", comment, "regDate", "2026.12.17", "helpfulCount", 0);
                if (parent != null) rp.addProperty("replySeqParent", parent.has("replySeqParent") ? parent.get("replySeqParent").getAsString() : parent.get("replySeq").getAsString());
                st.getAsJsonArray("replies").add(rp);
                JsonObject d = obj("isSuccess", true);
                d.add("reply", reply(st, rp));
                return d;
            }
            case "content/replyDelete": {
                JsonObject rp = find(st, "replies", "replySeq", req.param("replySeq", ""));
                if (rp == null) return null;
                boolean mine = rp.get("mId").getAsString().equals(me);
                if (mine) rp.addProperty("isDeleted", true);
                return obj("isSuccess", mine);
            }
            case "content/helpful": {
                JsonObject r = review(st, req.param("reviewSeq", ""));
                if (r == null) return null;
                boolean on = toggle(r, "isHelpful");
                r.addProperty("helpfulCount", r.get("helpfulCount").getAsLong() + (on ? 1 : -1));
                return obj("helpfulCount", r.get("helpfulCount").getAsLong(), "isHelpful", on, "isSuccess", true, "isUnhelpful", false);
            }
            case "content/replyHelpful": {
                JsonObject rp = find(st, "replies", "replySeq", req.param("replySeq", ""));
                if (rp == null) return null;
                boolean on = toggle(rp, "isLike");
                rp.addProperty("helpfulCount", rp.get("helpfulCount").getAsLong() + (on ? 1 : -1));
                return obj("helpfulCount", rp.get("helpfulCount").getAsLong(), "isHelpful", on, "isSuccess", true);
            }
            case "content/delete": {
                JsonObject r = review(st, req.param("reviewSeq", ""));
                if (r == null) return null;
                boolean mine = r.get("mId").getAsString().equals(me);
                if (mine) st.getAsJsonArray("reviews").remove(r);
                return obj("isSuccess", mine, "message", mine ? "삭제되었습니다." : "내 리뷰만 삭제할 수 있습니다.");
            }
            case "content/report":
            case "content/reportCancel": {
                JsonObject r = review(st, req.param("reviewSeq", ""));
                if (r == null) return null;
                r.addProperty("isReported", path.equals("content/report"));
                return obj("isSuccess", true);
            }
            case "content/replyReport":
            case "content/replyReportCancel": {
                JsonObject rp = find(st, "replies", "replySeq", req.param("replySeq", ""));
                if (rp == null) return null;
                rp.addProperty("isReport", path.equals("content/replyReport"));
                JsonObject d = obj("isSuccess", true);
                if (path.equals("content/replyReportCancel")) d.add("reply", reply(st, rp));
                return d;
            }
            case "content/setWish":
            case "content/unsetWish":
                return obj("wishResult", "success");
            case "home/profile":
                return profile(st, me, mId, (int) parse(req.param("limit", "0")));
            case "home/written": {
                if (user(st, mId) == null) return null;
                JsonObject d = obj("isMine", mId.equals(me), "followingCount", following(st, mId).size(), "followerCount", followers(st, mId).size());
                d.add("reviews", reviews(st, mId, req.param("lastReviewSeq", "0"), (int) parse(req.param("limit", "20"))));
                return d;
            }
            case "home/storeProducts": {
                // one page of a recommended store's deals, of one category when categoryCode is given
                JsonElement found = st.getAsJsonObject("stores").get(req.param("storeId", ""));
                if (found == null) return null;
                JsonObject store = found.getAsJsonObject();
                long category = parse(req.param("categoryCode", ""));
                int page = Math.max(1, (int) parse(req.param("page", "1")));
                int perPage = Math.max(1, (int) parse(req.param("perPage", "20")));
                JsonArray all = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("deals"))
                    if (category == 0 || e.getAsJsonObject().get("category").getAsLong() == category) all.add(e);
                JsonArray deals = new JsonArray();
                for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) deals.add(all.get(i));
                JsonObject info = obj("id", req.param("storeId", ""), "name", store.get("name").getAsString(), "type", store.get("type").getAsString());
                info.add("categories", store.getAsJsonArray("categories"));
                JsonObject d = obj("title", store.get("name").getAsString() + " 상품", "totalCount", all.size());
                d.add("store", info);
                d.add("deals", deals);
                return d;
            }
            case "home/writable": {
                JsonObject wr = obj("isWritableReviewOver3", st.getAsJsonArray("writable").size() >= 3);
                wr.add("userWritableProducts", st.getAsJsonArray("writable"));
                JsonObject d = obj("timestamp", 0);
                d.add("writableReviews", wr);
                return d;
            }
            case "main/channel": {
                JsonObject d = obj("topicTitle", "리뷰 채널", "profileImageUri", user(st, me).get("profileImageUri").getAsString());
                d.add("topics", st.getAsJsonArray("topics"));
                d.add("followings", followings(st, me));
                d.add("topicFeedList", topicFeeds(st, req));
                return d;
            }
            case "main/feeds":
                return topicFeeds(st, req);
            case "main/followings":
                return followings(st, me);
            case "main/latestread":
            case "user/accessibility":
            case "user/report":
            case "user/ban":
            case "user/banCancel":
                return user(st, mId) == null ? null : obj("isSuccess", true, "message", "");
            case "main/feedCheckValidate": {
                JsonArray out = new JsonArray();
                for (String no : req.param("orderOptNos", "").split(",")) if (!no.isEmpty()) out.add(obj("orderOptionNo", no, "isWritable", true));
                return out;
            }
            case "user/myMid":
                return obj("mId", me);
            case "user/follow":
            case "user/unfollow": {
                if (user(st, mId) == null || mId.equals(me)) return null;
                JsonArray mine = following(st, me);
                mine.remove(new com.google.gson.JsonPrimitive(mId));
                if (path.equals("user/follow")) mine.add(mId);
                return obj("isSuccess", true);
            }
            case "user/followList":
            case "user/followerList": {
                // followList: the follow screen's first answer, both lists; followerList: the next page of followers
                if (user(st, mId) == null) return null;
                boolean first = path.equals("user/followList");
                String after = req.param("lastFollowerSortKey", "");
                JsonArray followers = new JsonArray();
                boolean passed = after.isEmpty();
                for (JsonElement id : followers(st, mId)) {
                    if (passed && followers.size() < FOLLOW_PAGE) followers.add(followItem(st, me, id.getAsString()));
                    passed |= id.getAsString().equals(after);
                }
                int lastIndex = followers.size() == 0 ? -1 : indexOf(followers(st, mId), followers.get(followers.size() - 1).getAsJsonObject().get("mIdEnc"));
                JsonObject d = obj("isMine", mId.equals(me), "followerCount", followers(st, mId).size(), "followingCount", following(st, mId).size(),
                        "isFollowerLastPage", lastIndex == followers(st, mId).size() - 1 || followers.size() == 0);
                d.add("followerList", followers);
                if (first) {
                    JsonArray followings = new JsonArray();
                    for (JsonElement id : following(st, mId)) followings.add(followItem(st, me, id.getAsString()));
                    d.add("followingList", followings);
                    d.add("user", obj("userName", user(st, mId).get("userName").getAsString()));
                    for (String[] m : new String[][]{{"followerMessage", "팔로워"}, {"followingMessage", "팔로잉"},
                            {"noFollowerMessage", "아직 팔로워가 없습니다."}, {"noFollowingMessage", "아직 팔로잉한 회원이 없습니다."}})
                        d.addProperty(m[0], m[1]);
                }
                return d;
            }
            case "user/nameCheck": {
                String name = req.param("nickname", "").trim();
                boolean taken = false;
                for (java.util.Map.Entry<String, JsonElement> u : st.getAsJsonObject("users").entrySet())
                    taken |= !u.getKey().equals(me) && u.getValue().getAsJsonObject().get("userName").getAsString().equals(name);
                boolean ok = !name.isEmpty() && !taken && name.length() <= 20;
                return obj("isSuccess", ok, "message", ok ? "사용 가능한 닉네임입니다." : taken ? "이미 사용 중인 닉네임입니다." : "닉네임을 확인해 주세요.");
            }
            case "user/modify": {
                JsonObject u = user(st, me);
                for (String f : new String[]{"nickname", "introduction", "profileImageUri"}) {
                    String v = req.params.get(f);
                    if (v != null) u.addProperty(f.equals("nickname") ? "userName" : f, v);
                }
                return obj("isSuccess", true, "userName", u.get("userName").getAsString());
            }
            case "write/info": {
                // the write screen's first answer: the writable order option (orderOptionNo), or one's own review (reviewSeq)
                JsonObject d = obj("satisfactionMessage", "별점을 선택해 주세요.", "contentTitleMessage", "내용",
                        "contentDefaultMessage", "상품의 좋은 점, 아쉬운 점을 적어 주세요.", "isExposeReview", true, "topicPrefix", "#", "nowDate", "2026.12.17");
                JsonArray scores = new JsonArray();
                for (String t : new String[]{"별로예요", "그저 그래요", "괜찮아요", "좋아요", "최고예요"}) scores.add(obj("text", t));
                d.add("satisfactionScore", scores);
                d.add("user", obj("userName", user(st, me).get("userName").getAsString(), "profileImageUri", user(st, me).get("profileImageUri").getAsString()));
                d.add("topicList", st.getAsJsonArray("topics"));
                String option = req.param("orderOptionNo", "0");
                if (!req.param("reviewSeq", "").isEmpty()) {
                    JsonObject r = review(st, req.param("reviewSeq", ""));
                    if (r == null || !r.get("mId").getAsString().equals(me)) return null;
                    d.add("review", userReview(st, r));
                    d.add("productOption", obj("orderOptionNo", "0", "productNo", r.get("productNo").getAsString(), "productName", r.get("productName").getAsString(),
                            "optionName", r.get("optionName").getAsString()));
                } else if (!option.equals("0")) {
                    JsonObject w = find(st, "writable", "orderOptionNo", option);
                    if (w == null) return null;
                    d.add("productOption", w);
                }
                return d;
            }
            case "write/register": {
                // a new review of a writable order option (0: a post without a product); its checks are the screen's: a star for a product, text or media
                String option = req.param("orderOptionNo", "0");
                JsonObject w = option.equals("0") ? null : find(st, "writable", "orderOptionNo", option);
                int stars = (int) parse(req.param("satisfaction", "0"));
                String content = req.param("content", "").trim();
                if (!option.equals("0") && w == null) return null;
                if (w != null && (stars < 1 || stars > 5)) throw new Refused("별점을 눌러 상품을 평가해 주세요.");
                if (w == null && content.isEmpty()) throw new Refused("내용을 입력해 주세요.");
                String seq = String.valueOf(nextReview(st));
                JsonObject r = obj("reviewSeq", seq, "mId", me, "productNo", w != null ? w.get("productNo").getAsString() : "0",
                        "productName", w != null ? w.get("productName").getAsString() : "", "optionName", w != null ? w.get("optionName").getAsString() : "",
                        "satisfaction", stars, "helpfulCount", 0, "reviewContent", content, "reviewDate", "2026.12.17", "topic", 0);
                r.add("reviewImages", new JsonArray());
                st.getAsJsonArray("reviews").add(r);
                if (w != null) st.getAsJsonArray("writable").remove(w);
                return obj("isSuccess", true, "reviewSeq", seq);
            }
            case "user/profileUpload":
            case "write/imageUpload":
                return obj("uri", req.server.baseUrl() + "img/deal.png", "width", 640, "height", 640);
            default:
                return null;
        }
    }

    /** One page of a review's replies: the replies after {@code after}, each followed by its answers. */
    private JsonArray replies(JsonObject st, String seq, long after, int limit) {
        JsonArray out = new JsonArray();
        int tops = 0;
        for (JsonElement e : st.getAsJsonArray("replies")) {
            JsonObject rp = e.getAsJsonObject();
            if (!rp.get("reviewSeq").getAsString().equals(seq) || rp.has("replySeqParent")) continue;
            if (parse(rp.get("replySeq").getAsString()) <= after || tops++ >= limit) continue;
            out.add(reply(st, rp));
            for (JsonElement c : st.getAsJsonArray("replies")) {
                JsonObject child = c.getAsJsonObject();
                if (child.has("replySeqParent") && child.get("replySeqParent").getAsString().equals(rp.get("replySeq").getAsString()))
                    out.add(reply(st, child));
            }
        }
        return out;
    }

    private JsonObject followItem(JsonObject st, String me, String id) {
        JsonObject u = user(st, id);
        return obj("mIdEnc", id, "nickname", u.get("userName").getAsString(), "profileImageUri", u.get("profileImageUri").getAsString(),
                "rank", u.get("rank").getAsString(), "isFollowing", following(st, me).contains(new com.google.gson.JsonPrimitive(id)),
                "isMine", id.equals(me), "followerSortKeyEnc", id);
    }

    private static int indexOf(JsonArray list, JsonElement e) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).equals(e)) return i;
        return -1;
    }

    private JsonObject profile(JsonObject st, String me, String mId, int limit) {
        JsonObject u = user(st, mId);
        if (u == null) return null;
        JsonObject d = obj("isMine", mId.equals(me), "isFollowing", following(st, me).contains(new com.google.gson.JsonPrimitive(mId)),
                "followerCount", followers(st, mId).size(), "followingCount", following(st, mId).size(),
                "nicknameMessage", "닉네임", "introduceMessage", "소개", "feedMessage", "피드");
        d.add("user", obj("mId", mId, "userName", u.get("userName").getAsString(), "profileImageUri", u.get("profileImageUri").getAsString(),
                "introduction", u.get("introduction").getAsString(), "userRanking", u.get("rank").getAsString()));
        d.add("topics", st.getAsJsonArray("topics"));
        JsonArray stores = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : st.getAsJsonObject("stores").entrySet()) {
            JsonObject store = e.getValue().getAsJsonObject();
            if (store.get("owner").getAsString().equals(mId))
                stores.add(obj("key", e.getKey(), "name", store.get("name").getAsString(), "type", store.get("type").getAsString(),
                        "introduction", store.get("introduction").getAsString()));
        }
        d.add("recommendStoreList", stores);
        d.add("reviews", reviews(st, mId, "0", limit > 0 ? limit : 20));
        return d;
    }

    private JsonObject reviews(JsonObject st, String mId, String lastSeq, int limit) {
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonElement e : st.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("mId").getAsString().equals(mId)) continue;
            count++;
            if ((parse(lastSeq) <= 0 || parse(r.get("reviewSeq").getAsString()) < parse(lastSeq)) && list.size() < limit) list.add(userReview(st, r));
        }
        JsonObject d = obj("reviewCount", count);
        d.add("userReviews", list);
        return d;
    }

    /** The channel's feed of one topic (0: all), newest first, paged by the last review seen. */
    private JsonObject topicFeeds(JsonObject st, Request req) {
        long topic = parse(req.param("topicCd", "0"));
        String last = req.param("lastReviewSeq", "0");
        int limit = (int) parse(req.param("limit", "20"));
        boolean photo = Boolean.parseBoolean(req.param("photoReviewOnly", "false"));
        JsonArray list = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (topic != 0 && r.get("topic").getAsLong() != topic) continue;
            if (photo && r.getAsJsonArray("reviewImages").size() == 0) continue;
            if (parse(last) > 0 && parse(r.get("reviewSeq").getAsString()) >= parse(last)) continue;
            if (list.size() < limit) list.add(userReview(st, r));
        }
        JsonObject d = obj("isPhotoReviewOnly", photo);
        d.add("topicFeeds", list);
        return d;
    }

    private JsonArray followings(JsonObject st, String me) {
        JsonArray out = new JsonArray();
        for (JsonElement id : following(st, me)) {
            for (JsonElement e : st.getAsJsonArray("reviews")) {
                if (e.getAsJsonObject().get("mId").getAsString().equals(id.getAsString())) {
                    JsonObject f = obj("hasNew", true, "isRecommend", false);
                    f.add("feed", userReview(st, e.getAsJsonObject()));
                    out.add(f);
                    break;
                }
            }
        }
        return out;
    }

    private JsonObject userReview(JsonObject st, JsonObject r) {
        String me = st.get("me").getAsString();
        JsonObject u = user(st, r.get("mId").getAsString());
        JsonObject ur = r.deepCopy();
        ur.remove("topic");
        ur.addProperty("userName", u.get("userName").getAsString());
        ur.addProperty("profileImageUri", u.get("profileImageUri").getAsString());
        ur.addProperty("isMine", r.get("mId").getAsString().equals(me));
        ur.addProperty("thumbnailUri", r.getAsJsonArray("reviewImages").size() > 0 ? r.getAsJsonArray("reviewImages").get(0).getAsJsonObject().get("uri").getAsString() : "");
        int replies = 0;
        for (JsonElement e : st.getAsJsonArray("replies")) {
            JsonObject rp = e.getAsJsonObject();
            if (rp.get("reviewSeq").getAsString().equals(r.get("reviewSeq").getAsString()) && !rp.has("isDeleted")) replies++;
        }
        ur.addProperty("replyCount", replies);
        return ur;
    }

    private JsonObject reply(JsonObject st, JsonObject rp) {
        JsonObject u = user(st, rp.get("mId").getAsString());
        JsonObject out = rp.deepCopy();
        out.remove("reviewSeq");
        out.addProperty("nickName", u.get("userName").getAsString());
        out.addProperty("imageUri", u.get("profileImageUri").getAsString());
        out.addProperty("isMine", rp.get("mId").getAsString().equals(st.get("me").getAsString()));
        out.addProperty("regDt", rp.get("regDate").getAsString());
        return out;
    }

    private static JsonObject review(JsonObject st, String seq) {
        return find(st, "reviews", "reviewSeq", seq);
    }

    private static JsonObject user(JsonObject st, String mId) {
        JsonElement u = st.getAsJsonObject("users").get(mId);
        return u != null ? u.getAsJsonObject() : null;
    }

    private static JsonArray following(JsonObject st, String mId) {
        JsonObject f = st.getAsJsonObject("follows");
        if (!f.has(mId)) f.add(mId, new JsonArray());
        return f.getAsJsonArray(mId);
    }

    private static JsonArray followers(JsonObject st, String mId) {
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : st.getAsJsonObject("follows").entrySet())
            if (e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(mId))) out.add(e.getKey());
        return out;
    }

    private static JsonObject find(JsonObject st, String list, String key, String value) {
        for (JsonElement e : st.getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean toggle(JsonObject o, String flag) {
        boolean on = !(o.has(flag) && o.get(flag).getAsBoolean());
        o.addProperty(flag, on);
        return on;
    }

    private static long next(JsonObject st) {
        long max = 500;
        for (JsonElement e : st.getAsJsonArray("replies")) max = Math.max(max, parse(e.getAsJsonObject().get("replySeq").getAsString()));
        return max + 1;
    }

    private static long nextReview(JsonObject st) {
        long max = 100;
        for (JsonElement e : st.getAsJsonArray("reviews")) max = Math.max(max, parse(e.getAsJsonObject().get("reviewSeq").getAsString()));
        return max + 1;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }
}
