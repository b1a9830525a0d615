/*
 * Points Branch at a stubbed remote interface, initializes BranchManager, records what
 * BranchAnalyticsHolder's executor receives, and then starts an activity for a link click so that
 * the registered LifecycleTracker opens a Branch session. The stubbed open answer marks the link
 * as clicked and carries a deep-link path, which the test expects to arrive as the only command.
 * The stub is set before init so that the first requests already go to it.
 */
package analytics.branch.mapping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import analytics.branch.BranchAnalyticsHolder;
import app.resources2.InstallReferrerState;
import app.tracking.LifecycleTracker;
import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

/**
 * Branch starts with the app (BranchManager.init), the lifecycle tracker opens its session, and a
 * clicked link's deep-link path reaches the session callback (BranchDeepLinkHandler in the app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BranchManagerTest {
    /** Answers Branch's requests here instead of Branch's servers: an open carries the clicked link's data. */
    static final class LinkClickAnswer extends BranchRemoteInterface {
        @Override
        public BranchResponse doRestfulGet(String url) {
            return new BranchResponse("{}", 200);
        }

        @Override
        public BranchResponse doRestfulPost(String url, JSONObject payload) {
            // Only install and open calls need link data; every other request gets an empty JSON
            // object with status 200.
            if (!url.endsWith("/v1/install") && !url.endsWith("/v1/open")) return new BranchResponse("{}", 200);
            try {
                // The link data Branch reports for the session: a guaranteed-match click stamped
                // now in seconds, whose $deeplink_path is the command the test expects.
                JSONObject data = new JSONObject()
                        .put("+clicked_branch_link", true)
                        .put("+match_guaranteed", true)
                        .put("+click_timestamp", System.currentTimeMillis() / 1000)
                        .put("$deeplink_path", "doBranch?url=event");
                // The session data travels as a JSON string inside the response's data field, next
                // to the session and token ids.
                return new BranchResponse(new JSONObject().put("session_id", "s1").put("link", "https://renrito.app.link/event")
                        .put("randomized_bundle_token", "b1").put("randomized_device_token", "d1")
                        .put("data", data.toString()).toString(), 200);
            } catch (Exception e) {
                // Wraps the checked JSONException so that doRestfulPost keeps its signature.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void clickedLinkDeepLinkPathReachesTheSessionCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Branch.getAutoInstance(app, "key_test_renrito").setBranchRemoteInterface(new LinkClickAnswer());
        BranchManager.getInstance().init(app);
        List<String> commands = new ArrayList<>();
        // Each command given to the executor is recorded, and the activity is ignored.
        BranchAnalyticsHolder.INSTANCE.setAnalyticsExecutor((activity, command) -> commands.add(command));
        InstallReferrerState.setInstallReferrer(true);
        app.registerActivityLifecycleCallbacks(new LifecycleTracker());

        Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://renrito.app.link/event"))).setup();
        // The session completes asynchronously, so the loop alternates draining the main looper
        // and sleeping: at most 100 rounds of 50 ms, about 5 s, stopping once a command arrives.
        for (int i = 0; i < 100 && commands.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one command, the stubbed path; a second delivery fails this.
        assertEquals(List.of("doBranch?url=event"), commands);
    }
}
