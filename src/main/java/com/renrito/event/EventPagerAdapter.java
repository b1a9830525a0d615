/*
 * Builds the pages of the event popup pager from an EventLink, one Event per position. A page
 * becomes either a JavaScript-enabled WebView or a screen-wide image, depending on the Event's
 * subLoc. Each inflated page view is added to the container and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. handleItemClick
 * sends a d_2 record for a tapped page when the configured popup has a link at that position, then
 * asks EventNavigator to act on the Event. The context must be an Activity, because both the click
 * path and the WebView client cast it to finish the popup.
 */
package com.renrito.event;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.util3.AppUtils2;

import app.util4.ScreenUtil;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.exoplayer2.extractor.d_2;
import com.renrito.R;
import com.renrito.data.Event;
import com.renrito.data.NPLink;
import com.renrito.data.init.EventPopup;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventLink;

import app.image2.ImageLoader;
import app.image2.ImageLoadListener;
import app.image2.FadeRequestOptions;

import app.text.IndexedText;

import app.category.util.ClickHandler;

import app.event2.EventNavigator;

public final class EventPagerAdapter extends PagerAdapter {

    /**
     * Used for inflation, image loading and screen width, and cast to Activity to finish the
     * popup.
     */
    private Context context;
    private EventLink eventLink;

    EventPagerAdapter(Context context, EventLink eventLink) {
        this.context = context;
        this.eventLink = eventLink;
    }

    /**
     * Static, so the adapter is passed in. Navigation runs whenever the link list reaches the
     * position, even when the record is skipped because the configured list is shorter or the link
     * is null.
     */
    public static void handleItemClick(EventPagerAdapter adapter, int position, Event event) {
        EventLink eventLink = adapter.eventLink;
        if (eventLink != null) {
            if (eventLink.getLinkList() != null && adapter.eventLink.getLinkList().size() > position) {
                EventPopup eventPopup = ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getEventPopup();
                if(eventPopup != null && eventPopup.getList() != null && eventPopup.getList().size() > position) {
                    NPLink link = eventPopup.getList().get(position).getLink();
                    if (link != null) {
                        d_2
                            .actionEventWithLabel("APP_공통", "인트로팝업_클릭", "팝업이미지")
                            .addDimension(new IndexedText(51, String.valueOf(position + 1)))
                            .addDimension(new IndexedText(59, link.getType()))
                            .addDimension(new IndexedText(60, link.getValue()))
                            .addDimension(new IndexedText(65, eventPopup.getPopupNm()))
                            .send();
                    }
                }
                // The popup closes only when doEvent returns true; otherwise it stays open on the
                // same page.
                if (EventNavigator.doEvent(adapter.context, event)) {
                    ((Activity) adapter.context).finish();
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Not null-checked; the activity sets the adapter only after confirming a non-empty link
        // list.
        return eventLink.getLinkList().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; the container applies layout params when the view is added
        // below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_event_page, null);
        final Event event = new Event(eventLink, position);
        final ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.pb_loading);

        // A null subLoc falls through to the image branch.
        if (event.getSubLoc() != null && event.getSubLoc().equals("PERSONAL_WEBVIEW")) {
            itemView.findViewById(2131362338).setVisibility(View.GONE);
            WebView webView = (WebView)itemView.findViewById(R.id.wv_event_image);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes each instantiation fetch the page again, including when the
            // pager recreates a page after it scrolls out of range.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // When a url maps to a link event, the popup is finished and the load is
                    // consumed by returning true. Other urls get WebViewClient's default handling.
                    if (AppUtils2.getWebLinkEvent(context, url, false) != null) {
                        ((Activity) context).finish();
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(event.getLink());
        } else {
            itemView.findViewById(2131362338).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.wv_event_image).setVisibility(View.GONE);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_event_image);
            // Disallowing hardware bitmaps keeps the loaded bitmap readable by getPixel in
            // onLoadCompleted.
            FadeRequestOptions options = new FadeRequestOptions.Builder(false, DiskCacheStrategy.RESOURCE).build();
            options.disallowHardwareConfig();
            ImageLoader.INSTANCE.load(context, event.getImg_url(), imageView, options, new ImageLoadListener() {
                @Override
                public void onLoadStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(String imageUrl, ImageView view, GlideException exception) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCompleted(String imageUrl, ImageView view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    // Scale the image to the screen width, keeping its aspect ratio
                    params.width = ScreenUtil.getScreenWidth(context);
                    // For example, a 1080 px screen and a 540 x 800 bitmap give ratio 2.0 and a
                    // height of 1600 px.
                    float ratio = (float) params.width / bitmap.getWidth();
                    params.height = (int) ((float) bitmap.getHeight() * ratio);
                    imageView.setLayoutParams(params);
                    // The bottom-right pixel colour fills the page background, so any space below
                    // a short image matches the image's edge.
                    Integer color = bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1);
                    itemView.setBackgroundColor(color);
                }
            });

            // Pages without a link get neither a click listener nor alt text.
            if (TextUtils.isEmpty(event.getLink())) {
                imageView.setClickable(false);
            } else {
                imageView.setClickable(true);

                // The bounds check keeps getImageAlt from throwing when the position is past the
                // link list.
                if (eventLink != null && eventLink.getLinkList() != null && eventLink.getLinkList().size() > position) {
                    imageView.setContentDescription(eventLink.getLinkList().get(position).getImageAlt());
                }

                imageView.setOnClickListener(new ClickHandler(this, position, event, 1));
            }
        }
        // The view added here is the object later passed to destroyItem and isViewFromObject.
        container.addView(itemView);
        return itemView;
    }
}
