package com.renrito;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.media.picker.WmpMediaPickerFragment;
import com.renrito.review3.Review3HostActivity;
import com.renrito.review3.common.CollapseTextView;
import com.renrito.review3.common.MarketingChannelType;
import com.renrito.review3.detail.BanStateToggle;
import com.renrito.review3.detail.Review3FeedDetailFragment;
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel;
import com.renrito.review3.story.ReviewStoryFragment;
import com.renrito.review3.story.ui.component.StoriesProgressView;
import com.renrito.review3.write.Review3WriteFragment;
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import app.databinding3.Review3FollowItemBinding;
import app.databinding3.Review3SetupProfileBinding;
import app.databinding3.ReviewChannelHomeBinding;
import app.databinding3.ReviewFeedItemBinding3;
import app.databinding3.ReviewMediaBinding;
import app.databinding3.ReviewMediaBinding2;
import app.databinding3.ReviewReplyItemBinding;
import app.databinding3.ReviewWriteItemBinding;
import app.login.AppLoginManager;
import app.review.adapter.SnsItemAdapter;
import app.review.bridge.AuthManager;
import app.util3.AppUtils2;
import app.util3.WmpDomains;
import kotlin.Unit;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review (v3) screens, each opened the way the app opens them: an event link (a banner's, a push's, a deep link's) handed to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewHostTest {

    /** The intro with the stub server's init answer in place; a member when {@code member} (the login cookie the login page sets). */
    static Activity intro(boolean member) throws Exception {
        ShopServer.shared().reset();
        Activity intro = LaunchMain.startIntro();
        LaunchMain.next(intro);
        // the app's one-click guard keeps the time of an earlier test's last click (the clock restarts with each test)
        SearchTest.resetClickGuard();
        if (member) CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        return intro;
    }

    /** Hands the app an event link and follows it into the review host. */
    static Activity open(Activity from, String event) throws Exception {
        assertTrue(AppUtils2.doEventWebLink(from, "renrito://doEvent?renrito_json_action=" + Uri.encode(event)));
        Intent host = LaunchMain.next(from);
        assertEquals(Review3HostActivity.class.getName(), host.getComponent().getClassName());
        return LaunchMain.settle(LaunchMain.start(host), 4000);
    }

    static TextView text(Activity a, String text) {
        return find(LaunchMain.layout(a.getWindow().getDecorView()), text);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the view that takes clicks for a shown text (the text's own view or the nearest clickable one above it). */
    static void click(View root, String text) {
        View v = find(LaunchMain.layout(root), text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The dialog on top (a popup or a bottom sheet). */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    static boolean requested(String request) throws Exception {
        return ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void eventLinksOpenAMembersReviewHomeAndOnesOwn() throws Exception {
        Activity intro = intro(true);
        Activity other = open(intro, "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}");
        assertTrue(requested("GET /api/review/home/profile.json?mId=m2002"));
        assertNotNull(text(other, "살림고수"));

        Activity mine = open(intro, "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"\"}}");
        assertTrue(requested("GET /api/review/home/profile.json?mId=&"));
        assertNotNull(text(mine, "매일 쓰는 물건 리뷰"));
    }

    @Test
    public void feedDetailShowsTheReviewWithItsRepliesAndTakesAMembersReply() throws Exception {
        Activity feed = open(intro(true), "{\"type\":7,\"value\":\"4340\",\"option\":{\"mId\":\"m2002\",\"reviewSeq\":\"101\"}}");
        assertTrue(requested("GET /api/review/content/detail.json?reviewSeq=101"));
        assertNotNull(text(feed, "예열만 잘 하면"));
        assertNotNull(text(feed, "어떤 기름으로 길들이셨나요?"));
        assertNotNull(text(feed, "식용유로 세 번 했어요."));

        ViewGroup send = feed.findViewById(R.id.send_icon);
        EditText input = null;
        ViewGroup bar = (ViewGroup) send.getParent();
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof EditText) input = (EditText) bar.getChildAt(i);
        input.setText("저도 길들여 볼게요");
        feed = LaunchMain.settle(feed, 1000);
        send.getChildAt(send.getChildCount() - 1).performClick();
        feed = LaunchMain.settle(feed, 3000);
        assertTrue(requested("POST /api/review/content/replyWrite.json?reviewSeq=101"));
        TextView mine = text(feed, "저도 길들여 볼게요");
        assertNotNull(mine);

        click(DataBindingUtil.findBinding(mine).getRoot(), "더보기");
        feed = LaunchMain.settle(feed, 1000);
        click(dialog(), "댓글 삭제하기");
        feed = LaunchMain.settle(feed, 3000);
        assertTrue(requested("POST /api/review/content/replyDelete.json?replySeq=503"));
        assertNull(text(feed, "저도 길들여 볼게요"));
    }

    @Test
    public void feedDetailMarksAReplyDeletedWhileItsRowIsScrolledAway() throws Exception {
        Activity intro = intro(true);
        // two replies of the member's own under the review, listed after the others: the last one is below the fold
        ShopServer server = ShopServer.shared();
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/shopserver/data/api/review/reviews.json")),
                StandardCharsets.UTF_8).replace("{{base}}", server.baseUrl())).getAsJsonObject();
        for (String[] r : new String[][] {{"503", "먼저 남긴 댓글이에요"}, {"504", "저도 길들여 볼게요"}}) {
            JsonObject reply = new JsonObject();
            reply.addProperty("replySeq", r[0]);
            reply.addProperty("reviewSeq", "101");
            reply.addProperty("mId", "m1001");
            reply.addProperty("content", r[1]);
            reply.addProperty("regDate", "2026.12.12");
            reply.addProperty("helpfulCount", 0);
            state.getAsJsonArray("replies").add(reply);
        }
        server.set("review:state", state.toString());
        Activity feed = open(intro, "{\"type\":7,\"value\":\"4340\",\"option\":{\"mId\":\"m2002\",\"reviewSeq\":\"101\"}}");
        RecyclerView list = feed.findViewById(R.id.vRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        feed = LaunchMain.settle(feed, 1000);
        View row = DataBindingUtil.findBinding(text(feed, "저도 길들여 볼게요")).getRoot();

        click(row, "더보기");
        row.requestLayout(); // the click laid the row out alone, at the screen's size
        feed = LaunchMain.settle(feed, 1000);
        click(dialog(), "댓글 삭제하기");
        // the member scrolls back up to the review before the shop answers: the reply's row is off the screen then
        list.scrollToPosition(0);
        LaunchMain.layout(feed.getWindow().getDecorView());
        assertNull(text(feed, "저도 길들여 볼게요"));
        feed = LaunchMain.settle(feed, 3000);
        assertTrue(requested("POST /api/review/content/replyDelete.json?replySeq=504"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        feed = LaunchMain.settle(feed, 1000);
        assertNull(text(feed, "저도 길들여 볼게요"));
        ReviewReplyItemBinding deleted = DataBindingUtil.findBinding(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        assertEquals("작성자가 삭제한 댓글입니다.", deleted.tvContents.getText().toString());
    }

    @Test
    public void feedDetailTakesLikesOfTheReviewAndOfAReply() throws Exception {
        Activity feed = open(intro(true), "{\"type\":7,\"value\":\"4340\",\"option\":{\"mId\":\"m2002\",\"reviewSeq\":\"101\"}}");
        ReviewFeedItemBinding3 review = DataBindingUtil.findBinding(text(feed, "예열만 잘 하면"));
        assertEquals("3", review.ivHelpfulCount.getText().toString());
        ((View) review.ivHelpfulCount.getParent()).performClick();
        feed = LaunchMain.settle(feed, 3000);
        assertTrue(requested("POST /api/review/content/helpful.json?reviewSeq=101"));
        assertEquals("4", review.ivHelpfulCount.getText().toString());

        ReviewReplyItemBinding reply = DataBindingUtil.findBinding(text(feed, "어떤 기름으로 길들이셨나요?"));
        reply.vHelpful.performClick();
        feed = LaunchMain.settle(feed, 3000);
        assertTrue(requested("POST /api/review/content/replyHelpful.json?replySeq=501"));
        assertEquals("2", reply.tvLikeCount.getText().toString());
    }

    @Test
    public void feedDetailHandsBackAnUnbannedAuthorAsUnbanned() throws Exception {
        Activity feed = open(intro(true), "{\"type\":7,\"value\":\"4340\",\"option\":{\"mId\":\"m2002\",\"reviewSeq\":\"101\"}}");
        Review3FeedDetailFragment detail = (Review3FeedDetailFragment) shown(feed);
        // the ban toggle's answer for an author no longer banned; the screen hands its results back to the list it came from
        new BanStateToggle(detail).invoke(false);
        LaunchMain.settle(feed, 3000);
        assertEquals(Boolean.FALSE, detail.getViewModel$renrito().getResultIsBanned());
        assertNull(detail.getViewModel$renrito().getResultIsUserReported());
    }

    @Test
    public void setUpOnesReviewProfileFromOnesReviewHome() throws Exception {
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"\"}}");
        ReviewChannelHomeBinding profile = DataBindingUtil.findBinding(text(home, "매일 쓰는 물건 리뷰"));
        profile.thumbnailContainer.getChildAt(1).performClick();
        home = LaunchMain.settle(home, 2000);
        assertNotNull(text(home, "프로필 설정"));

        first(home.getWindow().getDecorView(), EditText.class).setText("리뷰왕");
        home = LaunchMain.settle(home, 1000);
        click(home.getWindow().getDecorView(), "중복확인");
        home = LaunchMain.settle(home, 2000);
        assertTrue(requested("GET /api/review/user/nameCheck.json?nickname="));
        click(home.getWindow().getDecorView(), "저장");
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("POST /api/review/user/modify.json"));
        assertNotNull(text(home, "리뷰왕"));
    }

    @Test
    public void aPhotoPickedForOnesReviewProfileIsUploadedAndShown() throws Exception {
        CounselPhotoTest.putPhotoWithFile("me.jpg");
        Activity intro = intro(true);
        String image = ShopServer.shared().baseUrl() + "img/tab_on.png";
        ShopServer.shared().answer("/api/review/user/profileUpload.json", 200, "{\"data\": {\"uri\": \"" + image + "\", \"width\": 640, \"height\": 640}}");
        Activity home = open(intro, "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"\"}}");
        DataBindingUtil.<ReviewChannelHomeBinding>findBinding(text(home, "매일 쓰는 물건 리뷰")).thumbnailContainer.getChildAt(1).performClick();
        home = LaunchMain.settle(home, 2000);
        Review3SetupProfileBinding setup = DataBindingUtil.getBinding(shown(home).requireView());
        // the profile photo → "사진 보관함" → the picker, whose photo goes back to the setup screen
        SearchTest.resetClickGuard();
        first(setup.vScroll.getChildAt(0), FrameLayout.class).performClick();
        home = LaunchMain.settle(home, 1000);
        click(dialog(), "사진 보관함");
        home = LaunchMain.settle(home, 2000);
        CounselPhotoTest.pickFirst((WmpMediaPickerFragment) shown(home), home);
        home = LaunchMain.settle(home, 3000);

        // the photo's file goes to the init answer's profileUpload URL; the profile shows the image of the answer
        assertTrue(ShopServer.shared().lastBody("/api/review/user/profileUpload.json").contains("filename=\"me.jpg\""));
        assertEquals(image, setup.getViewModel().getProfileUiImageUrl().getValue());
    }

    /** The profile's SNS rows still at their prompt are dropped (as when the keyboard hides); the list lays out the rows left. */
    @Test
    public void snsRowsLeftAtTheirPromptAreDropped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketingChannelType sns = new MarketingChannelType("INSTAGRAM", "", "인스타그램");
        SnsItemAdapter adapter = new SnsItemAdapter(Arrays.asList(new Review3ProfileSnsUiModel(1, sns, "my_id"),
                new Review3ProfileSnsUiModel(2, sns, "아이디 입력"), new Review3ProfileSnsUiModel(3, sns, "아이디 입력")),
                holder -> { }, () -> Unit.INSTANCE);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        LaunchMain.layout(list);
        adapter.removeEmptySnsItem();
        LaunchMain.layout(list);
        assertEquals(1, list.getChildCount());
    }

    /** A review text laid out once and set anew (a recycled row bound to another review) shows the new text at its next layout. */
    @Test
    public void aCollapsingReviewTextShowsTheTextSetAfterItsFirstLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        CollapseTextView contents = new CollapseTextView(activity);
        row.addView(contents, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contents.setText("예열만 잘 하면");
        LaunchMain.layout(row);
        contents.setText("바닥이 두꺼워");
        contents.requestLayout(); // as a list lays out a row it bound again
        LaunchMain.layout(row);
        assertEquals("바닥이 두꺼워", contents.getText().toString());
    }

    /** A review's media list that comes to rest looks up its shown items (a video among them plays) on the main thread, which lays the list out. */
    @Test
    public void aFeedsMediaListLooksUpItsShownItemsOnTheMainThreadOnceItComesToRest() throws Exception {
        // the user's setting "play videos: always" (the default plays on Wi-Fi only)
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefSpace", Context.MODE_PRIVATE).edit().putInt("VideoAutoPlay", 0).commit();
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}");
        RecyclerView media = first(DataBindingUtil.findBinding(text(home, "예열만 잘 하면")).getRoot(), RecyclerView.class);
        boolean[] read = new boolean[2]; // looked up at all, looked up off the main thread
        media.setLayoutManager(new LinearLayoutManager(home, RecyclerView.HORIZONTAL, false) {
            @Override
            public int findFirstVisibleItemPosition() {
                read[0] = true;
                read[1] |= Looper.myLooper() != Looper.getMainLooper();
                return super.findFirstVisibleItemPosition();
            }
        });
        LaunchMain.layout(home.getWindow().getDecorView());
        media.smoothScrollBy(100, 0);
        media.stopScroll();
        // a second of the test's clock and at least a second of the machine's, past the list's half-second wait either way
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(read[0]);
        assertFalse(read[1]);
    }

    @Test
    public void aMembersReviewHomePagesThroughTheirRecommendedStore() throws Exception {
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}");
        click(home.getWindow().getDecorView(), "스토어");
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("GET /api/review/home/storeProducts.json?storeType=PARTNER&storeId=S10&categoryCode=&page=1&perPage=20"));
        View deal = text(home, "무쇠 프라이팬");
        assertNotNull(deal);

        while (!(deal instanceof RecyclerView)) deal = (View) deal.getParent();
        RecyclerView list = (RecyclerView) deal;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("GET /api/review/home/storeProducts.json?storeType=PARTNER&storeId=S10&categoryCode=&page=2&perPage=20"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        home = LaunchMain.settle(home, 1000);
        assertNotNull(text(home, "행주"));
    }

    @Test
    public void followAMemberThenListBothFollowListsAndUnfollowFromThem() throws Exception {
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m3003\"}}");
        click(home.getWindow().getDecorView(), "팔로우");
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("GET /api/review/user/follow.json?mId=m3003"));

        click(home.getWindow().getDecorView(), "팔로워");
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("GET /api/review/user/followList.json?mId=m3003"));
        assertNotNull(text(home, "2 팔로워"));
        assertNotNull(text(home, "1 팔로잉"));
        TextView member = text(home, "살림고수");
        assertNotNull(member);

        Review3FollowItemBinding row = DataBindingUtil.findBinding(member);
        row.follow.performClick();
        home = LaunchMain.settle(home, 3000);
        assertTrue(requested("GET /api/review/user/unfollow.json?mId=m2002"));
    }

    @Test
    public void writeAReviewOfAWritableOrderFromItsEventLink() throws Exception {
        Activity write = open(intro(true), "{\"type\":7,\"value\":\"4350\",\"option\":{\"orderOptionNo\":\"7001\"}}");
        assertTrue(requested("GET /api/review/write/info.json?orderOptionNo=7001"));
        // the write area fades out while the first answer comes, and shows again with it
        TextView product = text(write, "캠핑 랜턴");
        assertNotNull(product);

        ReviewWriteItemBinding prod = DataBindingUtil.findBinding(product);
        prod.star5.performClick();
        first(write.getWindow().getDecorView(), EditText.class).setText("밝고 가벼워요");
        write = LaunchMain.settle(write, 1000);
        click(write.getWindow().getDecorView(), "등록");
        write = LaunchMain.settle(write, 3000);
        assertTrue(requested("POST /api/review/write/register.json?orderOptionNo=7001"));
        assertNotNull(find(LaunchMain.layout(dialog()), "게시물이 등록되었습니다."));
    }

    @Test
    public void writeAsksForAStarAndKeepsAClosedReviewAsADraftThatItReopensWith() throws Exception {
        Activity intro = intro(true);
        String link = "{\"type\":7,\"value\":\"4350\",\"option\":{\"orderOptionNo\":\"7001\"}}";
        assertTrue(AppUtils2.doEventWebLink(intro, "renrito://doEvent?renrito_json_action=" + Uri.encode(link)));
        ActivityController<Review3HostActivity> host = Robolectric.buildActivity(Review3HostActivity.class, LaunchMain.next(intro)).setup();
        Activity write = LaunchMain.settle(host.get(), 4000);
        first(write.getWindow().getDecorView(), EditText.class).setText("밝고 가벼워요");
        write = LaunchMain.settle(write, 1000);
        // no star: the screen asks for one and sends nothing
        click(write.getWindow().getDecorView(), "등록");
        write = LaunchMain.settle(write, 1000);
        assertNotNull(find(LaunchMain.layout(dialog()), Review3WriteFragment.MESSAGE_REVIEW_STAR));
        assertFalse(requested("POST /api/review/write/register.json"));
        ShadowDialog.getLatestDialog().dismiss();

        // closed with the back key: the written text stays as the order's draft, and the screen opens with it again
        ((FragmentActivity) write).getOnBackPressedDispatcher().onBackPressed();
        write = LaunchMain.settle(write, 1000);
        assertTrue(write.isFinishing());
        host.pause().stop().destroy();
        Activity again = open(intro, link);
        assertEquals("밝고 가벼워요", first(again.getWindow().getDecorView(), EditText.class).getText().toString());
        Review3WriteTemporaryMgr.INSTANCE.removeAll();
    }

    @Test
    public void aPagesFunnelAndLogoutCallsReachTheAppsLogBridge() throws Exception {
        Activity page = SearchTest.openDealPage(intro(true));
        WebView web = SearchTest.webView(page);
        Object bridge = shadowOf(web).getJavascriptInterface("WmpGlobalInterface");
        SearchTest.call(bridge, "setFunnelValue", "REVIEW-APP-006-10-C");
        LaunchMain.settle(page, 500);
        assertEquals("REVIEW-APP-006-10-C", AuthManager.getInstance().getFunnelValue());

        // a review draft of this member; the page's logout (AnalyticsBridge.requestLogOut, confirmed) drops it
        Review3WriteTemporaryMgr.INSTANCE.updateTemporary(new Review3WriteTemporaryMgr.Review3WriteTemporary("7001", "2026.12.17",
                null, new Review3WriteFragment.Review3RegisterParam()), false);
        bridge.getClass().getMethod("doLogout").invoke(bridge);
        LaunchMain.settle(page, 500);
        assertFalse(AppLoginManager.getInstance().isLogin(page));
        assertNull(Review3WriteTemporaryMgr.INSTANCE.getTemporary("7001"));
    }

    @Test
    public void aReviewVideoPlaysInTheStoryThroughExoPlayer() throws Exception {
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m3003\"}}");
        View row = DataBindingUtil.findBinding(text(home, "가볍고 튼튼합니다")).getRoot();
        ReviewMediaBinding2 video = DataBindingUtil.findBinding(first(row, RecyclerView.class).getChildAt(0));
        SearchTest.resetClickGuard();
        ((ViewGroup) video.getRoot()).getChildAt(5).performClick(); // the cover over the feed's player
        // the story's one segment runs while its player plays the review's served video
        java.util.function.BooleanSupplier playing = () -> shown(home) instanceof ReviewStoryFragment && storyPlayer(home) != null && storyPlayer(home).isPlaying();
        for (int i = 0; i < 500 && !playing.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        Player p = shown(home) instanceof ReviewStoryFragment ? storyPlayer(home) : null;
        assertTrue(shown(home) + " " + (p == null ? "no player" : p.getPlaybackState() + " " + p.getPlayWhenReady() + " " + p.getPlayerError())
                + " " + ShopServer.shared().requests(), playing.getAsBoolean());
        assertTrue(requested("GET /video/ad_banner.mp4"));
        StoriesProgressView segments = SearchTest.find(shown(home).getView(), StoriesProgressView.class, s -> s.getProgressBars().size() == 1);
        // the segment's bar marks itself playing when its animation starts, on the next frame after the player's ready
        for (int i = 0; i < 50 && !segments.getProgressBars().get(0).isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(segments.getProgressBars().get(0).isPlaying());
    }

    private static Player storyPlayer(Activity home) {
        PlayerView view = SearchTest.find(shown(home).getView(), PlayerView.class, p -> p.getPlayer() != null);
        return view == null ? null : view.getPlayer();
    }

    /** The screen the review host shows (its navigation host's current fragment). */
    static Fragment shown(Activity host) {
        Fragment nav = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.review_nav_host_fragment);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aReviewPhotoOpensTheStoryWhichPlaysOnToTheNextPhotoAndReviewAndCloses() throws Exception {
        // the story's segment bars animate on and on: frames 16 ms apart of the test's clock keep the looper from running them without end
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        Activity home = open(intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}");
        View row = DataBindingUtil.findBinding(text(home, "예열만 잘 하면")).getRoot();
        View photo = DataBindingUtil.<ReviewMediaBinding>findBinding(first(row, RecyclerView.class).getChildAt(0)).ivImage;
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        View screen = home.getWindow().getDecorView();
        // the story of the review's two photos, one segment each; the first runs once its photo is loaded
        play(() -> SearchTest.find(screen, StoriesProgressView.class, s -> s.getProgressBars().size() == 2 && s.getProgressBars().get(0).isPlaying()) != null);
        assertTrue(shown(home) instanceof ReviewStoryFragment);
        assertNotNull(text(home, "예열만 잘 하면"));
        StoriesProgressView segments = SearchTest.find(screen, StoriesProgressView.class, s -> s.getProgressBars().size() == 2);

        // each photo shows for five seconds, then the next one
        play(() -> segments.getProgressBars().get(1).isPlaying());
        assertEquals(1, segments.getCurrentIndex());

        // a swipe up shows the member's next review with a photo
        ViewPager2 stories = shown(home).getView().findViewById(R.id.viewPager);
        LaunchMain.layout(screen);
        stories.beginFakeDrag();
        stories.fakeDragBy(-stories.getHeight() * 0.6f);
        stories.endFakeDrag();
        play(() -> stories.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && text(home, "바닥이 두꺼워") != null);
        assertEquals(1, stories.getCurrentItem());

        // the header closes the story and shows the review home again
        SearchTest.resetClickGuard();
        ((ViewGroup) shown(home).getView()).getChildAt(1).performClick();
        play(() -> !(shown(home) instanceof ReviewStoryFragment) && text(home, "예열만 잘 하면") != null);
    }

    /** Moves the clock in 20 ms steps (the photos load meanwhile) until {@code done}, at most ten seconds of it. */
    private static void play(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPagesReviewBridgeOpensAMembersReviewHome() throws Exception {
        Activity page = SearchTest.openDealPage(intro(true));
        Object bridge = shadowOf(SearchTest.webView(page)).getJavascriptInterface("WmpReviewInterface");
        SearchTest.call(bridge, "openUserReview", "m2002", false);
        Intent host = LaunchMain.next(page);
        assertEquals(Review3HostActivity.class.getName(), host.getComponent().getClassName());
        Activity home = LaunchMain.settle(LaunchMain.start(host), 4000);
        assertTrue(requested("GET /api/review/home/profile.json?mId=m2002"));
        assertNotNull(text(home, "살림고수"));
    }
}
