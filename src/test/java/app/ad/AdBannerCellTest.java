package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrito.LaunchMain;
import com.renrito.R;
import com.renrito.RenritoApplication;
import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.network.api.data.ad.AdTargetView;
import com.renrito.videoplayer.widget.AdBannerRecyclerView;
import com.renrito.videoplayer.widget.AdBannerTimeLineListViewHolder;
import com.renrito.videoplayer.widget.AdBannerTimeLineRvViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import adapter.FluidRecyclerAdapter;
import app.wpick.WPickLogData;
import fluid.list.FluidListControl;
import fluid.list.HeaderFooterManager;
import shopserver.ShopServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's video-ad cell in its ad list: the banner in view plays the video the stub server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBannerCellTest {

    private static void runFor(View view, long millis) throws InterruptedException {
        runFor(view, 800, millis);
    }

    /** Lays the list out at 480 x height and lets the clock (and the players) run, 20 ms a step. */
    private static void runFor(View view, int height, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, height);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** As the home builds its ad list: an AdBannerRecyclerView inside the fluid list, with one video-ad cell per module index. */
    private static FluidRecyclerLayout adList(Activity activity, int cells) throws Exception {
        // The user's setting "play ad videos: always" (the default plays on Wi-Fi only).
        activity.getSharedPreferences("PrefSpace", Context.MODE_PRIVATE).edit().putInt("VideoAutoPlay", 0).commit();
        AdBannerRecyclerView list = new AdBannerRecyclerView(activity);
        FluidRecyclerLayout fluidList = new FluidRecyclerLayout(activity);
        fluidList.initListView(list);
        FluidListControl control = new FluidListControl();
        for (int i = 1; i <= cells; i++) {
            AdTargetView ad = new AdTargetView();
            ad.setJson("{\"creative\":{\"url\":\"" + ShopServer.shared().baseUrl() + "video/ad_banner.mp4\",\"thumbnail\":\"\"},"
                    + "\"landing\":{\"type\":\"5\",\"value\":\"1234\"}}");
            ad.setLandingInfo(5, "1234");
            AdBannerCell cell = new AdBannerCell(activity, 1);
            cell.setRecyclerView(list);
            cell.setWpickLogData(new WPickLogData(i, 0, "", false, false));
            cell.setList(Collections.singletonList(ad));
            control.addListCell(cell);
        }
        fluidList.setListControl(control);
        fluidList.createFluidList();
        list.setAdapter(new FluidRecyclerAdapter(new HeaderFooterManager(activity, control)));
        activity.setContentView(fluidList);
        return fluidList;
    }

    private static AdBannerTimeLineListViewHolder row(FluidRecyclerLayout fluidList, int position) {
        AdBannerTimeLineRvViewHolder holder = (AdBannerTimeLineRvViewHolder)
                ((AdBannerRecyclerView) fluidList.getListView()).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.getVideoPlayView();
    }

    private static boolean playing(FluidRecyclerLayout fluidList, int position) {
        return row(fluidList, position) != null && row(fluidList, position).isPlaying();
    }

    /** The served file loads over HTTP: up to 10 s on a busy machine. */
    private static void runUntil(FluidRecyclerLayout fluidList, int height, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) runFor(fluidList, height, 20);
    }

    @Test
    public void bannerInViewPlaysTheServedVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FluidRecyclerLayout fluidList = adList(activity, 1);
        runFor(fluidList, 1000);
        runUntil(fluidList, 800, () -> playing(fluidList, 0));
        assertTrue(ShopServer.shared().requests().contains("GET /video/ad_banner.mp4"));
        assertTrue(playing(fluidList, 0));
    }

    /**
     * A 400 px list shows one whole 270 px row (16:9 of 480) at a time: the row in view plays; scrolled a row
     * down, it pauses and the next one plays; scrolled back, it goes on from where it stopped.
     */
    @Test
    public void videoPausesWhenScrolledOutAndResumesAtItsPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FluidRecyclerLayout fluidList = adList(activity, 3);
        AdBannerRecyclerView list = (AdBannerRecyclerView) fluidList.getListView();
        runUntil(fluidList, 400, () -> playing(fluidList, 0)
                && row(fluidList, 0).getCurrentPlaybackInfo().getResumePosition() > 500);
        assertTrue("row 0 plays", playing(fluidList, 0));
        assertFalse(playing(fluidList, 1));
        int rowHeight = row(fluidList, 0).getHeight();

        list.smoothScrollBy(0, rowHeight);
        runUntil(fluidList, 400, () -> playing(fluidList, 1));
        assertTrue("row 1 plays", playing(fluidList, 1));
        assertFalse(playing(fluidList, 0));
        long stoppedAt = list.getPlayerManager().getPlaybackInfo(1).getResumePosition();
        assertTrue("saved position " + stoppedAt, stoppedAt > 500);

        list.smoothScrollBy(0, -rowHeight);
        // (its position reads as unset until the player knows the file again)
        runUntil(fluidList, 400, () -> playing(fluidList, 0) && row(fluidList, 0).getCurrentPlaybackInfo().getResumePosition() >= 0);
        assertTrue("row 0 plays again", playing(fluidList, 0));
        assertFalse(playing(fluidList, 1));
        long resumedAt = row(fluidList, 0).getCurrentPlaybackInfo().getResumePosition();
        assertTrue(resumedAt + " after " + stoppedAt, resumedAt >= stoppedAt);
    }

    /**
     * The banner's callbacks, as the home's ad cell sets them: its pause button stops the video, its play button plays it
     * on, and a click on the banner opens its landing (type 5, a deal) in the deal page.
     */
    @Test
    @Config(application = RenritoApplication.class)
    public void bannerButtonsPauseAndPlayAndItsClickOpensItsLanding() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.launch(null, 20000); // the app's init answer (the deal page's host)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FluidRecyclerLayout fluidList = adList(activity, 1);
        runUntil(fluidList, 800, () -> playing(fluidList, 0));
        View playButton = row(fluidList, 0).findViewById(R.id.play_iv);
        playButton.performClick();
        runFor(fluidList, 300);
        assertFalse("paused", playing(fluidList, 0));
        playButton.performClick();
        runUntil(fluidList, 800, () -> playing(fluidList, 0));
        assertTrue("plays again", playing(fluidList, 0));

        row(fluidList, 0).performClick();
        Activity deal = LaunchMain.settle(activity, 8000);
        WebView page = webView(deal.getWindow().getDecorView());
        assertTrue(deal.getClass().getName(), page != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ShopServer.shared().baseUrl() + "m/deal/1234"));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
