/*
 * Shows an event deal screen as a content list with a single page. The title and base URL come
 * from the intent extras. onRequestCommonApi normalizes the page and category, then requests the
 * mobile event list under a per-screen key. On success the stored list's event URL replaces the
 * child fragment with web content. Status -403 shows a confirm dialog with a retry listener, -404
 * one with a cart badge listener, and other failures an error popup whose refresh button repeats
 * the same request.
 */
package com.renrito.intro;

import a1.BackPressedListener;
import a1.ContentDataStore;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renrito.R;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.list.ContentListActivity;
import com.renrito.list.ContentTypes;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mobileeventlist.MobileEventList;
import com.renrito.network.api.data.mobileeventlist.ResultSet;

import java.util.ArrayList;

import k4.ActivityAnimUtil;
import k4.UrlBuilder;
import l5.CategoryItem;
import e5.FluidListControl;
import na.CustomDialog;
import za.AppVersionHelper;
import z2.CartBadgeClickListener;
import z2.RetryClickListener;

public class ActNotiDeallistActivity extends ContentListActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * onCreate appends the current time, so each opened screen gets its own storage key.
     */
    String eventId = "dummy_eventdeal_id";
    /**
     * -1 means no category filter; only values of 0 or more are appended to the URL.
     */
    int category = -1;
    String url;

    /**
     * Kept so that a second failure does not stack a popup over one already showing.
     */
    private CustomDialog errorPopup;

    public static void performBackPressed(ActNotiDeallistActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public View initGnbOptionSelector(View container, Object args) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventId = eventId + System.currentTimeMillis();

        /**
         * titlebar 정의
         */
        GnbTitleSelector title = initGnbTitleSelector(null);
        title.getItem().setGnbTitleSelectorType(GnbTitleSelector.GnbTitleSelectorType.Common);

        String open_title = "이벤트";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("title") != null) {
                if (!TextUtils.isEmpty(bundle.getString("title"))) {
                    open_title = bundle.getString("title").trim();
                }
            }
        }
        // Falls back to "이벤트" when the extras or the "title" value are missing or empty.
        title.getItem().setTitleText(open_title);
        title.getItem().setButtonStyle(1, 100);
        title.setItem(title.getItem());
        if (bundle != null) {
            // Animation types 0 and 2 give the same button style, and 1 repeats the default set
            // above; any other value keeps the default.
            int animationType = getAnimationType();
            if (animationType == 0) {
                title.getItem().setButtonStyle(0, 102);
            } else if (1 == animationType) {
                title.getItem().setButtonStyle(1, 100);
            } else if (2 == animationType) {
                title.getItem().setButtonStyle(0, 102);
            }

            url = bundle.getString("url_string");
            if (url != null) {
                url = url.trim();
            }

        }

        title.getCommonTitleView().setCartButton(this);

        /**
         * view 정의 및 데이터 정의..
         */
        ViewPager viewPager = initContentListViewPager(getObject());
        // The pager adapter is built only once, with one page of category type 12.
        if (viewPager != null && viewPager.getAdapter() == null) {
            ArrayList<CategoryItem> arrPageInfo = new ArrayList<CategoryItem>();

            CategoryItem pageInfo = new CategoryItem();
            pageInfo.setType(12);
            arrPageInfo.add(pageInfo);

            setViewPagerAdapter(arrPageInfo, false, false, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the content stored under this screen's unique key.
        ContentDataStore.getInstance().remove(eventId);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setOnBackPressedListener(new BackPressedListener(this));
    }

    @Override
    public boolean onRequestCommonApi(int category, int page, Object args) {
        boolean showProgress = false;
        boolean isClear = false;
        if (1 < page) {
            showProgress = false;
        } else {
            showProgress = true;
            page = 1;
        }
        // -2 resets the category filter
        if (category == -2) {
            this.category = -1;
        } else if (category > -1) {
            this.category = category;
        }
        if (page == 1) {
            isClear = true;
        }
        requestEventList(showProgress, page, isClear, args);
        return false;
    }

    private void requestEventList(final boolean showProgress, final int page, final boolean isClear, final Object args) {
        if (showProgress) {
            View progress = getProgress(getObject());
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        }
        if (isClear) {
            clearList(true, null);
        }

        // UrlBuilder.getUrl prepares the base before each parameter. For example, page 2 with
        // category 5 gives the base, then page=2, then category=5.
        String url = UrlBuilder.getUrl(this.url) + "page=" + page;
        if (category > -1) {
            url = UrlBuilder.getUrl(url) + "category=" + category;
        }

        // Passes eventId as the key the result is looked up by, plus a flag that is true only for
        // the first page.
        ApiWizard.getIntance().getApiMobileEventList().getMobileEventList(this, url, eventId, (page == 1), new ApiWizard.IApiResponse() {

            @Override
            public void onSuccess(ApiSender sender) {
                showEventContent(ActNotiDeallistActivity.this, sender, page, args);
            }

            @Override
            public void onError(ApiSender sender) {
                if (-403 == sender.getApiInfo().getStatus()) {
                    String message = sender.getApiInfo().getMessage();
                    if (!ActNotiDeallistActivity.this.isFinishing()) {
                        AppVersionHelper.createConfirmDialog(ActNotiDeallistActivity.this, message, new RetryClickListener(ActNotiDeallistActivity.this, args)).show();
                    }
                } else if(-404 == sender.getApiInfo().getStatus()) {
                    String message = sender.getApiInfo().getMessage();
                    if (!ActNotiDeallistActivity.this.isFinishing()) {
                        AppVersionHelper.createConfirmDialog(ActNotiDeallistActivity.this, message, new CartBadgeClickListener(ActNotiDeallistActivity.this)).show();
                    }
                } else {
                    // Status codes other than -403 and -404 fall through to the generic error
                    // popup.
                    handleRequestError(ActNotiDeallistActivity.this, sender, showProgress, page, isClear, args);
                }
            }
        });
    }

    static void handleRequestError(final ActNotiDeallistActivity activity, final ApiSender sender, boolean showProgress, int page, boolean isClear, final Object args) {
        activity.showErrorPopup(sender, showProgress, page, isClear, args);
    }

    static void showEventContent(final ActNotiDeallistActivity activity, ApiSender sender, int page, Object args) {
        // A null model or result set ends here silently, with no popup.
        MobileEventList model = (MobileEventList) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(activity.eventId);

        if (model != null) {
            ResultSet resultSet = model.getResultSet();
            if (resultSet != null) {
                try {
                    // Any exception, such as one from a missing event, is turned into an error
                    // popup whose first-load flags follow page == 1.
                    activity.replaceChildFragment(ContentTypes.ContentType.CONTENT_WEB, resultSet.getEvent().getUrl(), args);
                } catch (Exception e) {
                    activity.showErrorPopup(sender, page == 1, page, page == 1, args);
                }
            }
        }
    }

    /**
     * Returns early while a popup is still showing; otherwise it builds a new one whose refresh
     * button reruns requestEventList with the same arguments.
     */
    private void showErrorPopup(final ApiSender sender, final boolean showProgress, final int page, final boolean isClear, final Object args) {
        Dialog dialog = errorPopup;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        errorPopup = ActivityAnimUtil.createErrorPopup(this, sender);
        errorPopup.setPositiveButton(getResources().getString(R.string.refresh), view -> requestEventList(showProgress, page, isClear, args));
        // While the activity is finishing the popup is stored but not shown.
        if (!isFinishing()) {
            errorPopup.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public FluidListControl onCreateFluidListControl(FluidListControl fluidListControl, Object args) {
        return null;
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
