package com.renrito;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.intro.Act_Intro;
import com.renrito.review3.Review3HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util3.AppUtils2;
import app.util3.WmpDomains;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The review (v3) screens, each opened the way the app opens them: an event link (a banner's, a push's, a deep link's) handed to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewHostTest {

    /** The intro with the stub server's init answer in place; a member when {@code member} (the login cookie the login page sets). */
    static Activity intro(boolean member) throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Activity intro = LaunchMain.start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName()));
        LaunchMain.next(intro);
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
        assertNotNull(text(feed, "저도 길들여 볼게요"));
    }
}
