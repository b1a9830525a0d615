/*
 * Before each test, initializes AnalyticsTracker with the app's analytics token and clears the
 * log. The tests then read the hits the GA tracker prints under the GAv4 log tag to check what the
 * builders and sendInstallReferrer produce. Each check looks for the hit's URL-style parameters,
 * such as t, ec, ea, el, cd59 and cd.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrito.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import analytics.event.ActionEventBuilder;
import analytics.event.ViewEventBuilder;
import app.text.IndexedText;

/** Screen and event logs: the builders make the hit and AnalyticsTracker hands it to the GA tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackerTest {
    private Application app;

    @Before
    public void initTrackerAsTheApplicationDoes() {
        app = RuntimeEnvironment.getApplication();
        AnalyticsTracker.INSTANCE.init(app, app.getString(R.string.google_analytics_token));
        // Clearing after init leaves only the hits made by the test in the log.
        ShadowLog.clear();
    }

    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        assertTrue("no hit sent", !hits.isEmpty());
        // The newest entry is the hit just sent.
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void eventBuilderSendsCategoryActionLabelAndDimension() {
        new ActionEventBuilder("APP_메인").addAction("띠배너_클릭").addLabel("banner")
                .addDimension(new IndexedText(AnalyticsTracker.GA_LOG_DIMENSION_LINK_TYPE, "EVENT"))
                .addDimension(new IndexedText(AnalyticsTracker.GA_LOG_DIMENSION_LINK_VALUE, ""))
                .send(app);
        String hit = lastHit();
        // Dimension indexes become cd parameters, so the link-type dimension shows as cd59 here.
        assertTrue(hit, hit.contains("&t=event") && hit.contains("&ec=APP_메인") && hit.contains("&ea=띠배너_클릭")
                && hit.contains("&el=banner") && hit.contains("&cd59=EVENT") && hit.contains("&tid=UA-00000000-1"));
        // An empty dimension value is left out.
        assertTrue(hit, !hit.contains("&cd60="));
    }

    @Test
    public void viewBuilderSetsTheScreenNameFromItsNames() {
        // The screen name is the builder's names joined with " - ".
        new ViewEventBuilder("APP_메인").add("홈").send(app);
        String hit = lastHit();
        assertTrue(hit, hit.contains("&t=screenview") && hit.contains("&cd=APP_메인 - 홈"));
    }

    @Test
    public void installReferrerIsSentOnlyWithUtmParameters() {
        // A referrer with no utm parameters sends no hit at all.
        AnalyticsTracker.INSTANCE.sendInstallReferrer(app, "gclid=abc");
        assertEquals(0, ShadowLog.getLogsForTag("GAv4").size());
        AnalyticsTracker.INSTANCE.sendInstallReferrer(app, "utm_source=naver&utm_medium=cpc");
        String hit = lastHit();
        // utm_source and utm_medium become cs and cm, and the hit is a screen named
        // PlayInstallReferrer.
        assertTrue(hit, hit.contains("&cs=naver") && hit.contains("&cm=cpc") && hit.contains("&cd=PlayInstallReferrer"));
    }
}
