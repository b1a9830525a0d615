package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;

import com.google.gson.Gson;
import com.renrito.wmpwebmanager.webview.data.WebDealInfo;
import com.renrito.wmpwebmanager.webview.union.WebCommandHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cookie.WebConstants;
import app.recent.RecentDataManager;
import kotlin.jvm.functions.Function0;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

/**
 * Recently viewed: a deal a deal page reports is recorded (RecentDataManager) for the recently-viewed tab; the bottom
 * menu's Compose items are tapped through their semantics (helpers shared with CategoryTabTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTabTest {

    @Test
    public void viewedDealsAreRecorded() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        // A deal page reports the deal it shows (WmpProductInterface.setProductInfo hands it to the web command handler).
        for (String id : new String[]{"7001", "7002"})
            new WebCommandHandler(main, null).onNPDealInfo(main, WebConstants.PageDepth.DEAL, id, new Gson().fromJson(
                    "{\"deal_id\":\"" + id + "\",\"status\":\"A\",\"type\":0,\"image_url\":\"x\"}", WebDealInfo.class));
        assertEquals(2, RecentDataManager.getInstance().getRecentData().size());
    }

    /** Taps the bottom-menu item labelled {@code label} (a Compose button) and lets the app settle. */
    static Activity clickMenu(Activity a, String label) throws Exception {
        SemanticsNode node = find(a.getWindow().getDecorView(), label);
        if (node == null) throw new AssertionError("no menu item " + label);
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        ((Function0<?>) click.getAction()).invoke();
        return settled(a);
    }

    static Activity settled(Activity a) throws Exception {
        a = LaunchMain.settle(a, 5000);
        LaunchMain.layout(a.getWindow().getDecorView());
        return LaunchMain.settle(a, 3000);
    }

    private static SemanticsNode find(View v, String label) {
        if (v instanceof RootForTest) {
            SemanticsNode n = find(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
            if (n != null) return n;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode n = find(((ViewGroup) v).getChildAt(i), label);
                if (n != null) return n;
            }
        return null;
    }

    /** The clickable node whose subtree shows {@code label}. */
    private static SemanticsNode find(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode n = find(child, label);
            if (n != null) return n;
        }
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) return null;
        StringBuilder sb = new StringBuilder();
        StartTest.collectTexts(node, sb);
        return sb.toString().contains(label) ? node : null;
    }
}
