package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.network.api.data.ad.AdTargetView;
import com.renrito.videoplayer.widget.AdBannerRecyclerView;
import com.renrito.videoplayer.widget.AdBannerTimeLineRvViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import adapter.FluidRecyclerAdapter;
import app.wpick.WPickLogData;
import fluid.list.FluidListControl;
import fluid.list.HeaderFooterManager;
import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's video-ad cell in its ad list: the banner in view plays the video the stub server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBannerCellTest {

    private static void runFor(View view, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void bannerInViewPlaysTheServedVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The user's setting "play ad videos: always" (the default plays on Wi-Fi only).
        activity.getSharedPreferences("PrefSpace", Context.MODE_PRIVATE).edit().putInt("VideoAutoPlay", 0).commit();
        AdTargetView ad = new AdTargetView();
        ad.setJson("{\"creative\":{\"url\":\"" + ShopServer.shared().baseUrl() + "video/ad_banner.mp4\",\"thumbnail\":\"\"},"
                + "\"landing\":{\"type\":\"5\",\"value\":\"1234\"}}");
        ad.setLandingInfo(5, "1234");

        // As the home builds its ad list: an AdBannerRecyclerView inside the fluid list, with the ad cell.
        AdBannerRecyclerView list = new AdBannerRecyclerView(activity);
        FluidRecyclerLayout fluidList = new FluidRecyclerLayout(activity);
        fluidList.initListView(list);
        AdBannerCell cell = new AdBannerCell(activity, 1);
        cell.setRecyclerView(list);
        cell.setWpickLogData(new WPickLogData());
        cell.setList(Collections.singletonList(ad));
        FluidListControl control = new FluidListControl();
        control.addListCell(cell);
        fluidList.setListControl(control);
        fluidList.createFluidList();
        list.setAdapter(new FluidRecyclerAdapter(new HeaderFooterManager(activity, control)));
        activity.setContentView(fluidList);
        runFor(fluidList, 1000);
        AdBannerTimeLineRvViewHolder holder = (AdBannerTimeLineRvViewHolder) list.findViewHolderForAdapterPosition(0);
        // The served file loads over HTTP: up to 10 s on a busy machine.
        for (int i = 0; i < 200 && !holder.getVideoPlayView().isPlaying(); i++) runFor(fluidList, 50);
        assertTrue(ShopServer.shared().requests().contains("GET /video/ad_banner.mp4"));
        assertTrue(holder.getVideoPlayView().isPlaying());
    }
}
