package com.renrito;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.mypage.MyPageFragment;
import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page: the bottom menu's MyPage item shows the member's summary that MyPageApi reads from the stub shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPageTest {

    @Test
    public void guestSeesTheLoginInvitation() throws Exception {
        String texts = openMyPage(ShopServer.shared().reset());
        assertTrue(texts, texts.contains("로그인하고 다양한 혜택을 받으세요"));
        assertTrue(texts, texts.contains("로그인/회원가입"));
        assertTrue(startedOnOpen.toString(), startedOnOpen.stream().anyMatch(i -> i.getComponent().getClassName().endsWith("UnionLoginWebFragmentActivity")));
    }

    @Test
    public void failedMainAnswerShowsErrorPopupWhoseRetryAsksAgain() throws Exception {
        ShopServer server = ShopServer.shared().reset().answer("/api/mypage/main.json", 500, "{}");
        openMyPage(server);
        Dialog d = retryDialog();
        assertTrue(d != null);
        server.reset();
        clickButton(d, "재시도");
        long asked = waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("/api/mypage/main.json")));
        assertTrue(server.requests().toString(), asked > 0);
    }

    /** Starts the app, taps the bottom menu's MyPage item and answers the texts the page shows once MyPageApi answered. */
    static String openMyPage(ShopServer server) throws Exception {
        MainTabActivity main = (MainTabActivity) LaunchMain.launch(null, 15000);
        lastMain = main;
        main.onClickBottomMenu(MainTabActivity.PageType.MyPage.ordinal());
        MyPageFragment page = page();
        waitFor(() -> page.getBinding().mypageLayout.getAdapter() != null
                && page.getBinding().mypageLayout.getAdapter().getItemCount() > 0 || retryDialog() != null);
        // A guest's tap on MyPage also opens the login page (MainTabActivity -> MyPageFragment.dispatchEvent); keep what was started.
        startedOnOpen = new ArrayList<>();
        for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) startedOnOpen.add(i);
        View root = LaunchMain.layout(page.requireView());
        StringBuilder texts = new StringBuilder();
        StartTest.collectTexts(root, texts);
        return texts.toString();
    }

    static MainTabActivity lastMain;
    static ArrayList<android.content.Intent> startedOnOpen;

    static MyPageFragment page() {
        return (MyPageFragment) lastMain.getPageFragment(MainTabActivity.PageType.MyPage);
    }

    /** The shown my page's row at this position, the list scrolled until it shows (null if it never does). */
    static View scrollTo(int position) {
        return LaunchMain.scrollTo(page().getBinding().mypageLayout, list -> list.getLayoutManager().findViewByPosition(position));
    }

    /** The texts of every row of the shown my page (the list scrolled row by row). */
    static String allTexts() {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < page().getBinding().mypageLayout.getAdapter().getItemCount(); i++) {
            View row = scrollTo(i);
            if (row != null) StartTest.collectTexts(row, texts);
        }
        return texts.toString();
    }

    /** The shown my page's view whose whole text is this label, the list scrolled row by row until it shows one. */
    static View withLabel(String label) {
        int rows = page().getBinding().mypageLayout.getAdapter().getItemCount();
        View shown = LaunchMain.layout(page().requireView());
        for (int i = 0; i <= rows; i++) {
            ArrayList<View> found = new ArrayList<>();
            if (shown != null) shown.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (label.equals(((android.widget.TextView) v).getText().toString())) return v;
            if (i < rows) shown = scrollTo(i);
        }
        throw new AssertionError("no view with text " + label + " in\n" + allTexts());
    }

    static long waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 1; i <= 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return i;
            Thread.sleep(20);
        }
        return 0;
    }

    /** The showing dialog that offers "재시도" (MyPageFragment's error popup), else null. */
    static Dialog retryDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !withText(d, "재시도").isEmpty() ? d : null;
    }

    static ArrayList<View> withText(Dialog d, String label) {
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Clicks the dialog's view whose whole text is the label (a message may hold the same words). */
    static void clickButton(Dialog d, String label) {
        withText(d, label).stream().filter(v -> label.equals(((android.widget.TextView) v).getText().toString())).findFirst().get().performClick();
    }
}
