/*
 * Drives the app's start against the stub shop server and checks where the intro goes. Each test
 * first resets the server and may then override one init answer. It then starts the intro through
 * LaunchMain and checks the result: the main tabs, the repair screen, a forced-update dialog, an
 * error dialog whose retry succeeds, or a download log sent after an install-referrer broadcast.
 * collectTexts gathers a screen's visible texts from both classic views and Compose content, so
 * assertions can search one newline-separated string.
 */
package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.renrito.intro.Act_Intro;
import com.renrito.intro.repair.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start: the intro reads the stub shop server's init and GNB answers and opens the main tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void introOpensMainTabs() throws Exception {
        ShopServer.shared().reset();
        Intent next = LaunchMain.next(LaunchMain.startIntro());
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void underRepairOpensRepairScreen() throws Exception {
        // set chains onto reset's result, so only the underRepair value differs from the answers
        // every other test starts with.
        ShopServer.shared().reset().set("underRepair", "1");
        Activity repair = LaunchMain.launch(null, 15000);
        assertEquals(RepairActivity.class, repair.getClass());
        StringBuilder texts = new StringBuilder();
        collectTexts(repair.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf(repair.getString(R.string.repair_message)) >= 0);
        // The period is matched as the repair screen renders it; the assertion message lists all
        // collected texts when it is missing.
        assertTrue(texts.toString(), texts.indexOf("01월 01일 02시00분 ~ 01월 01일 06시00분") >= 0);
    }

    @Test
    public void forcedUpdateShowsUpdateDialog() throws Exception {
        ShopServer.shared().reset().set("updateStatus", "2");
        Activity intro = LaunchMain.launch(null, 15000);
        assertEquals(Act_Intro.class, intro.getClass());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals("새 버전이 나왔습니다. 업데이트 후 이용해 주세요.", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, d.findViewById(android.R.id.button1).getVisibility()); // no "later": the update is forced
        d.findViewById(android.R.id.button2).performClick(); // OK opens the store
        // Comparing the whole Uri checks the market scheme and the package id together, as the
        // intent the intro starts next.
        assertEquals(Uri.parse("market://details?id=com.renrito"), LaunchMain.next(intro).getData());
    }

    @Test
    public void failedInitShowsErrorPopupWhoseRetryRunsInitAgain() throws Exception {
        // The init endpoint answers with status 500, which makes the intro show an error popup
        // instead of moving on.
        ShopServer.shared().reset().answer("/api/app/v2/initAppInfo.json", 500, "{}");
        Activity intro = LaunchMain.launch(null, 15000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        // Resetting before the tap gives the retried init a normal answer; without it the retry
        // would meet the 500 again.
        ShopServer.shared().reset();
        d.findViewById(android.R.id.button1).performClick(); // "refresh"
        assertEquals(MainTabActivity.class.getName(), LaunchMain.next(intro).getComponent().getClassName());
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream().anyMatch(r -> r.contains("initAppInfo")));
    }

    /**
     * The Play Store's install-referrer broadcast hands its UTM values to the download log on the init answer's log host
     * (the first start also asks Play's install-referrer service, which no Play Store here holds: the tracker reads nothing).
     */
    @Test
    public void installReferrerBroadcastSendsTheDownloadLogToTheLogHost() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        LaunchMain.next(LaunchMain.startIntro());
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=news&utm_medium=banner&utm_campaign=winter"));
        MyPageTest.waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /downloadLog.php")));
        // If no log request was found, orElse puts the full request list in the failure message
        // instead.
        String sent = server.requests().stream().filter(r -> r.startsWith("GET /downloadLog.php")).findFirst().orElse(server.requests().toString());
        // The referrer carries no utm_content, so only its key is checked, after the three UTM
        // values in this order.
        assertTrue(sent, sent.startsWith("GET /downloadLog.php?osType=3") && sent.contains("&utmSource=news&utmMedium=banner&utmCampaign=winter&utmContent="));
    }

    /** Texts of the screen: TextViews and the Compose content's text semantics. */
    static void collectTexts(View v, StringBuilder out) {
        // Depth-first walk that appends one text per line; a TextView is checked before any
        // children are visited.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        // Compose content is not made of child views, so its semantics tree is walked instead. The
        // unmerged tree keeps each node's own text separate.
        if (v instanceof RootForTest) collectTexts(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    static void collectTexts(SemanticsNode node, StringBuilder out) {
        // Text is a list of strings; getOrNull gives null for nodes that carry none, which are
        // skipped while their children are still visited.
        List<?> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (Object t : text) out.append(t).append('\n');
        for (SemanticsNode child : node.getChildren()) collectTexts(child, out);
    }
}
