package com.renrito;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.renrito.mypage.counsel.MyPageCounselListActivity;
import com.renrito.mypage.notice.InitFlowCollectorKt;
import com.renrito.mypage.notice.NoticeActivity;
import com.renrito.mypage.notice.NoticeFrameLayout;
import com.renrito.setup.Act_Suggest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notice.Tab;
import app.notice.TabAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My page's customer-center menus: the notice list, the counsel (1:1 문의) list and the suggestion form, against the stub shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerCenterTest {

    @Test
    public void noticeMenuShowsNoticesOfTheServer() throws Exception {
        Activity notice = openMenu("공지사항");
        assertEquals(NoticeActivity.class, notice.getClass());
        MyPageTest.waitFor(() -> SetupTest.texts(notice).contains("서비스 점검 안내"));
        String texts = SetupTest.texts(notice);
        assertTrue(texts, texts.contains("서비스 점검 안내"));
        assertTrue(texts, texts.contains("새해 이벤트 당첨자 발표"));
        // A notice's tap opens its page (the notice's link) in the web screen.
        android.view.View row = SetupTest.withText(notice.getWindow().getDecorView(), "서비스 점검 안내");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        Activity detail = LaunchMain.settle(notice, 5000);
        android.net.Uri page = android.net.Uri.parse(org.robolectric.Shadows.shadowOf(SearchTest.webView(detail)).getLastLoadedUrl());
        assertEquals(ShopServer.shared().baseUrl() + "m/notice/1", page.buildUpon().clearQuery().build().toString());
    }

    /** A notice tab lists only the notices of its kind, asked of the server with that kind. */
    @Test
    public void noticeTabListsItsKind() throws Exception {
        NoticeActivity notice = (NoticeActivity) openMenu("공지사항");
        MyPageTest.waitFor(() -> notice.getBinding().tlNoticeListTab.getTabCount() == 3);
        notice.getBinding().tlNoticeListTab.getTabAt(2).select();
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) notice.getBinding().vpNoticeListTab.getChildAt(0);
        MyPageTest.waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null && SetupTest.texts(pages.findViewHolderForAdapterPosition(2).itemView).contains("설 맞이 할인 쿠폰 지급"));
        String texts = SetupTest.texts(pages.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(texts, texts.contains("새해 이벤트 당첨자 발표"));
        assertFalse(texts, texts.contains("배송 지연 안내"));
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith("GET /api/mypage/notice.json") && r.contains("kind=EVT")));
    }

    /** A notice page's list set-up, run before the page's own start has given it an adapter, sets its adapter up. */
    @Test
    public void noticeListSetUpBeforeThePagesStartGivesItsAdapter() throws Exception {
        NoticeActivity notice = (NoticeActivity) openMenu("공지사항");
        MyPageTest.waitFor(() -> notice.getBinding().tlNoticeListTab.getTabCount() == 3);
        Tab tab = ((TabAdapter) notice.getBinding().vpNoticeListTab.getAdapter()).getData().get(0);
        NoticeFrameLayout page = new NoticeFrameLayout(notice, tab);
        // The set-up collects the selected tab without end: it runs until the time-out ends it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> TimeoutKt.withTimeoutOrNull(100, (inner, next) -> InitFlowCollectorKt.collectInitFlow(page, next), done));
        assertNotNull(page.getAdapter());
    }

    @Test
    public void counselMenuListsTheMembersCounsels() throws Exception {
        Activity counsel = openMenu("1:1 문의");
        assertEquals(MyPageCounselListActivity.class, counsel.getClass());
        MyPageTest.waitFor(() -> SetupTest.texts(counsel).contains("배송이 언제 되나요?"));
        String texts = SetupTest.texts(counsel);
        assertTrue(texts, texts.contains("배송이 언제 되나요?"));
        assertTrue(texts, texts.contains("포인트 적립 문의"));
    }

    @Test
    public void suggestionWithoutContentIsNotSent() throws Exception {
        Activity suggest = openMenu("고객의 소리");
        ((EditText) suggest.findViewById(R.id.et_email)).setText("guest@127.0.0.1");
        suggest.findViewById(R.id.btn_action).performClick();
        assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        assertFalse(ShopServer.shared().requests().stream().anyMatch(r -> r.contains("proposal")));
    }

    @Test
    public void suggestionIsSentAndClosesTheForm() throws Exception {
        Activity suggest = openMenu("고객의 소리");
        assertEquals(Act_Suggest.class, suggest.getClass());
        ((EditText) suggest.findViewById(R.id.et_email)).setText("guest@127.0.0.1");
        ((EditText) suggest.findViewById(R.id.et_content)).setText("배송 조회가 더 빨랐으면 합니다.");
        suggest.findViewById(R.id.btn_action).performClick();
        Dialog agree = ShadowDialog.getLatestDialog();
        MyPageTest.clickButton(agree, "동의합니다.");
        MyPageTest.waitFor(suggest::isFinishing);
        assertTrue(suggest.isFinishing());
        assertEquals("접수되었습니다. 소중한 의견 감사합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith("POST /api/mypage/proposal.json")));
    }

    /** The app from its start: bottom menu → MyPage → the menu of this label. */
    static Activity openMenu(String label) throws Exception {
        MyPageTest.openMyPage(ShopServer.shared().reset());
        return tap(label);
    }

    /** Taps the shown my page's menu item of this label; answers the screen it opens. */
    static Activity tap(String label) throws Exception {
        android.view.View item = MyPageTest.withLabel(label);
        while (!item.hasOnClickListeners()) item = (android.view.View) item.getParent();
        // ClickGuard's last click time is process-wide, and each test's clock starts anew.
        SearchTest.resetClickGuard();
        item.performClick();
        return LaunchMain.settle(MyPageTest.lastMain, 5000);
    }
}
