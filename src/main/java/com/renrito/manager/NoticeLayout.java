/*
 * Builds a notice footer view from the notification settings in ApiWizard's app init info. Each
 * constructor clears the view fields, sets the mode and then calls initViews. initViews inflates
 * the layout, binds the child views, and then fills the company-info button or table, the
 * clickable terms links, the company-info rows and the footer banner image. After construction,
 * public setters change the top-margin background and the visibility of the top and bottom
 * margins. The static scrollToEnd walks up from a view to a scrolling ancestor and moves it to its
 * last item. URLSpanNoUnderline keeps HTML links clickable but draws them without an underline.
 */
package com.renrito.manager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.data.init.Notification;
import com.renrito.data.init.NotificationLinkBar;
import com.renrito.network.ApiWizard;
import app.image2.FadeRequestOptions;
import app.image2.ImageLoader;
import resources.DimenRes2;
import app.resources.IdRes2;
import app.resources.LayoutRes2;
import app.util4.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeLayout extends LinearLayout {
    /**
     * Passing this value as topMarginBgColor to a constructor means no call to
     * setTopMarginColorResource, so the inflated background stays.
     */
    public static final int NOTICE_TOP_MARGIN_COLOR_DEFAULT = 0;
    private Context context;
    /**
     * Read only inside initViews, where Youtube puts an extra terms row first, so it must be set
     * before initViews runs.
     */
    private NoticeMode mode;
    private LinearLayout footerLayout;
    private LinearLayout bannerLayout;
    private TextView termsView;
    private TextView responsibilityView;
    private ImageView bannerImage;
    private View bottomMarginView;
    private LinearLayout topMarginView;

    public enum NoticeMode {
        Default,
        Youtube
    }


    public NoticeLayout(Context context) {
        super(context);
        this.mode = NoticeMode.Default;
        this.footerLayout = null;
        this.bannerLayout = null;
        this.termsView = null;
        this.responsibilityView = null;
        this.bannerImage = null;
        this.bottomMarginView = null;
        this.topMarginView = null;
        this.context = context;
        initViews();
    }


    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = NoticeMode.Default;
        this.footerLayout = null;
        this.bannerLayout = null;
        this.termsView = null;
        this.responsibilityView = null;
        this.bannerImage = null;
        this.bottomMarginView = null;
        this.topMarginView = null;
        this.context = context;
        initViews();
    }


    /**
     * topMarginBgColor is a resource id that goes to setBackgroundResource, not a colour value.
     */
    public NoticeLayout(Context context, int topMarginBgColor) {
        super(context);
        this.mode = NoticeMode.Default;
        this.footerLayout = null;
        this.bannerLayout = null;
        this.termsView = null;
        this.responsibilityView = null;
        this.bannerImage = null;
        this.bottomMarginView = null;
        this.topMarginView = null;
        this.context = context;
        initViews();
        if (topMarginBgColor != 0) {
            setTopMarginColorResource(topMarginBgColor);
        }
    }


    /**
     * The mode is stored before initViews because initViews reads it while building the terms
     * text.
     */
    public NoticeLayout(Context context, int topMarginBgColor, NoticeMode mode) {
        super(context);
        this.mode = NoticeMode.Default;
        this.footerLayout = null;
        this.bannerLayout = null;
        this.termsView = null;
        this.responsibilityView = null;
        this.bannerImage = null;
        this.bottomMarginView = null;
        this.topMarginView = null;
        this.context = context;
        this.mode = mode;
        initViews();
        if (topMarginBgColor != 0) {
            setTopMarginColorResource(topMarginBgColor);
        }
    }


    /**
     * Inflates the layout into this view and binds the fields first, because every later step and
     * every public setter depends on them.
     */
    private void initViews() {
        View.inflate(getContext(), LayoutRes2.notice_layout, this);
        this.topMarginView = (LinearLayout) findViewById(IdRes2.notice_ll_top_margin);
        this.bannerImage = (ImageView) findViewById(IdRes2.iv_banner);
        this.footerLayout = (LinearLayout) findViewById(IdRes2.ll_footer);
        this.termsView = (TextView) findViewById(IdRes2.tv_terms);
        this.bannerLayout = (LinearLayout) findViewById(IdRes2.ll_img_banner);
        this.responsibilityView = (TextView) findViewById(IdRes2.tv_responsibility);
        this.bottomMarginView = findViewById(IdRes2.bottom_margin);
        // A non-empty button text hides the company-info table with zero padding and shows a
        // button whose click listener is given this layout. An empty text shows the table with
        // 12dp top padding and hides the button.
        String btnText = ApiWizard.getInstance().getAppInitInfo().getNotification().getCompanyInfoButtonText();
        if (!TextUtils.isEmpty(btnText)) {
            findViewById(IdRes2.tl_companyInfo).setPadding(0, 0, 0, 0);
            findViewById(IdRes2.tl_companyInfo).setVisibility(View.GONE);
            ((TextView) findViewById(IdRes2.tv_companyInfo_btn)).setText(btnText);
            findViewById(IdRes2.rl_companyInfo_btn).setVisibility(View.VISIBLE);
            findViewById(IdRes2.rl_companyInfo_btn).setOnClickListener(new NoticeToggleListener(this));
        } else {
            findViewById(IdRes2.tl_companyInfo).setPadding(0, DensityUtils.getPixelFromDip(12.0f), 0, 0);
            findViewById(IdRes2.tl_companyInfo).setVisibility(View.VISIBLE);
            findViewById(IdRes2.rl_companyInfo_btn).setVisibility(View.GONE);
        }
        // In the layout editor no init data exists, so only the inflated layout is shown.
        if (!isInEditMode()) {
            Notification data = ApiWizard.getInstance().getAppInitInfo().getNotification();
            String url = null;
            // The banner URL is only read here. When there is no footer banner the banner area is
            // hidden at once; otherwise it is shown or hidden at the end of the terms branch.
            if (ApiWizard.getInstance().getAppInitInfo().getNotification().getFooterBanner() != null) {
                url = ApiWizard.getInstance().getAppInitInfo().getNotification().getFooterBanner().getImageUrl();
            } else {
                this.bannerLayout.setVisibility(View.GONE);
            }
            // The footer text, company info and banner are only filled when terms exist. Otherwise
            // they keep their inflated state, except the banner hidden above.
            if (data.getTerms() != null) {
                this.footerLayout.setVisibility(View.VISIBLE);
                setHtmlText(this.responsibilityView, data.getResponsibility());
                List<List<NotificationLinkBar>> linksList = data.getTerms();
                if (linksList == null) {
                    this.termsView.setVisibility(View.GONE);
                } else {
                    // The list is copied so that putting the YouTube row first does not change the
                    // list held by the notification data.
                    List<List<NotificationLinkBar>> _linksList = new ArrayList<>(linksList);
                    if (this.mode == NoticeMode.Youtube) {
                        List<NotificationLinkBar> youtubeTerms = ApiWizard.getInstance().getAppInitInfo().getNotification().getYoutubeTerms();
                        if (youtubeTerms != null) {
                            _linksList.add(0, youtubeTerms);
                        }
                    }
                    // Builds one line per row, with names joined by a five-character separator.
                    // For example, rows [[A, B], [C]] give "A  |  B\nC". Null rows and null or
                    // empty-named links add nothing.
                    StringBuilder textStr = new StringBuilder();
                    int rowCount = _linksList.size();
                    if (rowCount > 0) {
                        for (int i = 0; i < rowCount; i++) {
                            List<NotificationLinkBar> links = _linksList.get(i);
                            if (links != null) {
                                int linkCount = links.size();
                                for (int j = 0; j < linkCount; j++) {
                                    NotificationLinkBar linkData = links.get(j);
                                    if (linkData != null && !TextUtils.isEmpty(linkData.getName())) {
                                        textStr.append(linkData.getName());
                                        if (j < linkCount - 1) {
                                            textStr.append("  |  ");
                                        }
                                    }
                                }
                                // A newline goes only between rows, and only after a row whose
                                // list is non-empty.
                                if (linkCount > 0 && i < rowCount - 1) {
                                    textStr.append("\n");
                                }
                            }
                        }
                        SpannableString spannableText = new SpannableString(textStr);
                        // Walk the same text again to put a link span on each name and grey out the separators
                        int pos = 0;
                        // pos has to move exactly as the first pass appended text: the name
                        // length, 5 for a separator and 1 for a newline, under the same
                        // conditions. Any change to the first pass must be made here too, or the
                        // spans shift.
                        for (int i = 0; i < rowCount; i++) {
                            List<NotificationLinkBar> links = _linksList.get(i);
                            if (links != null) {
                                int linkCount = links.size();
                                for (int j = 0; j < linkCount; j++) {
                                    NotificationLinkBar linkData = links.get(j);
                                    if (linkData != null && !TextUtils.isEmpty(linkData.getName())) {
                                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For "A  |  B" this
                                        // gives A's link on 0 to 1, the light grey on 1 to 6 and
                                        // B's link on 6 to 7.
                                        spannableText.setSpan(new NoticeLinkSpan(this, linkData), pos, linkData.getName().length() + pos, 33);
                                        pos += linkData.getName().length();
                                        if (j < linkCount - 1) {
                                            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#c3c3c3")), pos, pos + 5, 33);
                                            pos += 5;
                                        }
                                    }
                                }
                                if (linkCount > 0 && i < rowCount - 1) {
                                    pos++;
                                }
                            }
                        }
                        this.termsView.setText(spannableText);
                        // LinkMovementMethod is what passes taps to the click spans; without it
                        // the names are plain text.
                        this.termsView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // An empty row list leaves nothing to show, so the terms view is hidden.
                        this.termsView.setVisibility(View.GONE);
                    }
                }
                List<Notification.CompanyInfoListItem> companyInfoDataList = data.getCompanyInfoList();
                // A null or empty list hides the company-info list container.
                if (companyInfoDataList == null || companyInfoDataList.isEmpty()) {
                    findViewById(IdRes2.rl_companyInfo_list).setVisibility(View.GONE);
                } else {
                    TextView subjectView = null;
                    TextView contentsView = null;
                    TableLayout companyInfoLayout = (TableLayout) findViewById(IdRes2.tl_companyInfo);
                    for (Notification.CompanyInfoListItem companyInfoData : companyInfoDataList) {
                        String subjectStr = companyInfoData.getSubject();
                        String contentsStr = companyInfoData.getContents();
                        // Items without both a subject and contents are skipped, but the container
                        // is still shown even when every item is skipped.
                        if (!TextUtils.isEmpty(subjectStr) && !TextUtils.isEmpty(contentsStr)) {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Each row gets a 6dp
                            // bottom margin inside the table.
                            TableRow.LayoutParams rowParams = new TableRow.LayoutParams(-1, -2);
                            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(-2, -2);
                            tableParams.bottomMargin = DensityUtils.getPixelFromDip(6.0f);
                            TableRow row = new TableRow(this.context);
                            row.setLayoutParams(rowParams);
                            subjectView = createInfoTextView(subjectStr);
                            row.addView(subjectView);
                            contentsView = createInfoTextView(contentsStr);
                            // A width of 0 with weight 1 makes the contents column take the space
                            // left after the wrapped subject column, with a 12dp gap.
                            TableRow.LayoutParams rowParams2 = new TableRow.LayoutParams(0, -2, 1.0f);
                            rowParams2.setMargins(DensityUtils.getPixelFromDip(12.0f), 0, 0, 0);
                            row.addView(contentsView, rowParams2);
                            companyInfoLayout.addView(row, tableParams);
                        }
                    }
                    findViewById(IdRes2.rl_companyInfo_list).setVisibility(View.VISIBLE);
                }
                // The banner appears only with a non-empty URL. Glide's RESOURCE disk strategy
                // caches the decoded image, and the return ends initViews.
                if (!TextUtils.isEmpty(url)) {
                    this.bannerLayout.setVisibility(View.VISIBLE);
                    FadeRequestOptions dimg = new FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).widthFillScale(true).build();
                    ImageLoader.INSTANCE.load(this.context, url, this.bannerImage, dimg);
                    return;
                }
                this.bannerLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The text size comes from the dimension resource in pixels (unit 0), with a 1.2 line-spacing
     * multiplier. Text, link and highlight colours are all the same grey, so links inside the HTML
     * look like normal text.
     */
    private TextView createInfoTextView(String text) {
        int tvColor = Color.parseColor("#666666");
        TextView subjectView = new TextView(this.context);
        subjectView.setTextSize(0, getResources().getDimensionPixelSize(DimenRes2.NOTICE_LAYOUT_COMPANY_INFO_FONT_SIZE));
        subjectView.setLineSpacing(0.0f, 1.2f);
        subjectView.setIncludeFontPadding(false);
        subjectView.setTextColor(tvColor);
        subjectView.setLinkTextColor(tvColor);
        subjectView.setHighlightColor(tvColor);
        setHtmlText(subjectView, text);
        return subjectView;
    }


    /**
     * A null view does nothing and empty text hides the view. Otherwise the text is parsed as
     * HTML, the view is shown, and its URL spans are swapped for ones without an underline.
     */
    private static void setHtmlText(TextView tv, String text) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // Both branches give legacy HTML parsing; the two-argument form exists only from API
            // 24.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(text));
            } else {
                tv.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            }
            // Replace every link span with one that draws no underline
            SpannableString spannable = new SpannableString(tv.getText());
            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                // The old start and end are reused so that each replacement link covers the same
                // characters as the one it replaces.
                spannable.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
            }
            tv.setText(spannable);
            return;
        }
        tv.setVisibility(View.GONE);
    }


    public void setTopMarginColorResource(int id) {
        // topMarginView is bound by initViews, which every constructor runs before any caller can
        // reach this method.
        this.topMarginView.setBackgroundResource(id);
    }


    public void setTopMarginVisible(boolean visible) {
        if (this.topMarginView != null) {
            if (visible) {
                this.topMarginView.setVisibility(View.VISIBLE);
            } else {
                this.topMarginView.setVisibility(View.GONE);
            }
        }
    }


    public void setVisibleBottomMargin(boolean visible) {
        if (this.bottomMarginView != null) {
            // 0 is VISIBLE and 8 is GONE.
            this.bottomMarginView.setVisibility(visible ? 0 : 8);
        }
    }


    /**
     * For a RecyclerView with a LinearLayoutManager, it jumps to the last adapter position at once
     * and posts a follow-up task with the same position for after the next layout pass. Other
     * layout managers, a missing adapter or a ScrollView ancestor lead to no scroll. A ListView
     * gets a posted task with its last position.
     */
    static void scrollToEnd(NoticeLayout inner, View targetView) {
        ViewGroup scrollableLayout = findScrollableParent(targetView);
        if (scrollableLayout != null) {
            if (scrollableLayout instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableLayout;
                if (recyclerView.getAdapter() != null) {
                    int position = recyclerView.getAdapter().getItemCount() - 1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                        recyclerView.post(new ScrollToPositionTask(layoutManager, position, recyclerView));
                    }
                }
            } else if (scrollableLayout instanceof ListView) {
                ListView listView = (ListView) scrollableLayout;
                if (listView.getAdapter() != null) {
                    int position2 = listView.getAdapter().getCount() - 1;
                    listView.post(new SmoothScrollTask(listView, position2));
                }
            }
        }
    }


    /**
     * The view itself is checked before its ancestors, and null is returned once the chain runs
     * out without a RecyclerView, ScrollView or ListView.
     */
    private static ViewGroup findScrollableParent(View view) {
        if (view == null) {
            return null;
        }
        if ((view instanceof RecyclerView) || (view instanceof ScrollView) || (view instanceof ListView)) {
            return (ViewGroup) view;
        }
        if (view.getParent() == null) {
            return null;
        }
        return findScrollableParent((View) view.getParent());
    }

    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }


        /**
         * The superclass sets the link colour and underline first, so the underline has to be
         * turned off afterwards.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
