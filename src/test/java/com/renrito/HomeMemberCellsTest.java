package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renrito.setup.Act_Suggest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.storepick.StoreListDialog;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The WPick feed's cells that only a member sees. A class of its own (surefire starts a JVM per class), as
 * {@link MyPageMemberTest}: the app's API clients keep the cookie store of a JVM's first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMemberCellsTest {

    @Test
    public void membersFeedShowsTheStorePickAndTheReviewGuide() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        MyPageMemberTest.logInBeforeStart(server);
        Activity main = LaunchMain.launch(null, 20000);
        // store pick: two wished deals and two deals of wished stores (the stub's wish-store answers)
        HomeCellsTest.scrollToText(main, "Store deal 2");
        HomeCellsTest.scrollToText(main, "Wished deal 1");
        HomeCellsTest.assertDealPage(HomeCellsTest.open(main, "Wished deal 1"), "991");
        // review guide: step 1's left answer leads to step 2-1, whose right answer opens the suggestion form
        HomeCellsTest.scrollToText(main, "앱 사용이 만족스러우신가요?");
        LaunchMain.click(main, "아쉬워요");
        HomeCellsTest.scrollToText(main, "아쉬운 점을 알려주세요");
        Activity suggest = HomeCellsTest.open(main, "의견 보내기");
        assertEquals(Act_Suggest.class, suggest.getClass());
    }

    /** The store pick's deal titles take the width of the deals' square images, not their height. */
    @Test
    public void storePickDealTitlesTakeTheImageWidthOnly() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        MyPageMemberTest.logInBeforeStart(server);
        Activity main = LaunchMain.launch(null, 20000);
        View cell = HomeCellsTest.scrollToText(main, "Store deal 2");
        while (cell.findViewById(R.id.store_cell_more) == null) cell = (View) cell.getParent();
        View deal = cell.findViewById(R.id.store_cell_deal3_layout);
        int side = deal.findViewById(R.id.deal_cell_image_view).getLayoutParams().height;
        ViewGroup.LayoutParams title = deal.findViewById(R.id.deal_cell_title).getLayoutParams();
        assertEquals(side, title.width);
        assertNotEquals(side, title.height);
    }

    /** The store pick's "more" opens the store list, which ends on its error page (not a spinner) when the app's settings name no store list. */
    @Test
    public void storeListWithoutItsAddressShowsItsErrorPage() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        MyPageMemberTest.logInBeforeStart(server);
        Activity main = LaunchMain.launch(null, 20000);
        // The store pick cell's "more" (in this build's layout an empty text, so found from the cell's deal)
        View cell = HomeCellsTest.scrollToText(main, "Store deal 2");
        while (cell.findViewById(R.id.store_cell_more) == null) cell = (View) cell.getParent();
        cell.findViewById(R.id.store_cell_more).performClick();
        StoreListDialog list = (StoreListDialog) ShadowDialog.getLatestDialog();
        MyPageTest.waitFor(() -> list.getBinding().storeListError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getBinding().storeListError.getVisibility());
        assertEquals(View.GONE, list.getBinding().storeListProgress.getVisibility());
    }
}
