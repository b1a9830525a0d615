/*
 * A drop-down selector: pressing its button opens a PopupWindow holding a ListView of SelectorItem
 * rows, and picking a row writes that row's date and label onto the button. Choices, button clicks
 * and requests for more rows are reported to a SelectorListener. selectedIndex encodes the
 * selection state (-2 none, -1 a value supplied from outside the list, 0 or more a list position),
 * and setOpened and updateBackground use it to pick one of three button backgrounds. Paging needs
 * PageInfo from setPage, and the owner must call setIsProgressBar(false) once a page arrives,
 * because onScroll asks for no further pages until then.
 */
package com.renrito.mypage;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.api.data.PageInfo;
import com.renrito.common.CommonUtil;
import com.renrito.common.DeviceInfo;
import log.Logger;
import java.util.ArrayList;

public class CounselSelectorLayout extends RelativeLayout implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    private SelectorAdapter adapter;
    private ListView listView;
    private Button parentButton;
    private ArrayList<SelectorItem> items;
    private PopupWindow popupWindow;
    private LinearLayout popupContent;
    /**
     * -2 means nothing chosen, -1 means a fallback chosen in setItems that is not in the list, 0
     * or more is a row position; setOpened(false) shows the closed background for anything above
     * -2.
     */
    private int selectedIndex;
    private Context context;
    /**
     * Last state passed to updateBackground: 0 none, 1 closed with a selection, 2 opened.
     */
    private int selectorState;
    private SelectorListener listener;
    private View dimBackground;
    private PageInfo pageInfo;
    /**
     * Set when a next-page request goes out; blocks repeat requests from onScroll until the owner
     * clears it through setIsProgressBar.
     */
    private boolean progressVisible;
    /**
     * Follows selectedIndex, but holds the item's id, or the requested id when the fallback text
     * is used.
     */
    int selectedId;

    // Date (if any) in grey followed by the text in dark grey
    static CharSequence toColoredLabel(long date, String text) {
        return 0L < date
                ? Html.fromHtml("<font color=\"#AAAAAA\">" + CommonUtil.formatDate(date, "yyyy.MM.dd")
                + "</font> <Font color=\"#464646\">" + text + "</font>")
                : Html.fromHtml("</font> <Font color=\"#464646\">" + text + "</font>");
    }

    /**
     * Plain-text form of the button label, e.g. a positive date for 2 March 2020 and "Order" give
     * "2020.03.02 Order", while date 0 gives just "Order".
     */
    private static String formatLabel(long date, String text) {
        String label = "";
        if (0L < date) {
            label = CommonUtil.formatDate(date, "yyyy.MM.dd") + " ";
        }

        label = label + text;
        return label;
    }

    public CounselSelectorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.popupWindow = null;
        this.context = context;
        this.initViews();
        this.setupPopup();
    }

    public CounselSelectorLayout(Context context) {
        super(context);
        this.popupWindow = null;
        this.context = context;
        this.initViews();
        this.setupPopup();
    }

    public CounselSelectorLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.popupWindow = null;
        this.context = context;
        this.initViews();
        this.setupPopup();
    }

    private void initViews() {
        inflate(this.context, R.layout.counsel_selector_layout, this);
        this.parentButton = (Button) this.findViewById(R.id.bt_parent);
        this.parentButton.setOnClickListener(this);
        // The popup content is inflated with no parent because the PopupWindow, not this layout,
        // hosts it.
        this.popupContent = (LinearLayout) ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.layout_combo_inner_listview, (ViewGroup) null);
        this.listView = (ListView) this.popupContent.findViewById(R.id.lv_child_list);
        this.listView.setFadingEdgeLength(0);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnScrollListener(this);
    }

    /**
     * Skipped in the layout editor, so there items, adapter and popupWindow stay null.
     */
    private void setupPopup() {
        if (!this.isInEditMode()) {
            this.items = new ArrayList();
            this.adapter = new SelectorAdapter(this, this.context, this.items);
            this.listView.setAdapter(this.adapter);
            this.pageInfo = null;
            this.dimBackground = null;
            this.listener = null;
            this.selectorState = 0;
            // Starts with nothing chosen, so setOpened(false) just below sets the "none"
            // background.
            this.selectedIndex = -2;
            this.selectedId = -2;
            this.progressVisible = false;
            this.setOpened(false);
            // The popup is 30dp narrower than the screen; -2 is WRAP_CONTENT, so its height
            // follows the rows unless onClick fixes it. The true flag makes it focusable.
            int popupWidth = DeviceInfo.getInstance().getScreenWidth() - CommonUtil.dpToPx(30.0F, this.context);
            this.popupWindow = new PopupWindow(this.popupContent, popupWidth, -2, true);

            // The transparent background drawable lets outside touches and back presses dismiss
            // the popup, which then calls onDismiss.
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setOnDismissListener(this);
            this.popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.trans_background));
        }

    }

    @Override
    public void onClick(View view) {
        Logger.debug("++ onClick() v.getId() = " + view.getId());
        switch (view.getId()) {
            case R.id.bt_parent:
                Logger.debug(">> case R.id.bt_parent");
                // The listener sees the button itself, whose tag was copied from this layout in
                // setTag.
                if (this.listener != null) {
                    this.listener.onClick(view);
                }

                // A press toggles the popup: it opens when hidden, otherwise it is closed below.
                if (!this.popupWindow.isShowing()) {
                    this.setOpened(true);
                    // The tag must hold an Integer. Only for tag 1 with more than 5 rows is the
                    // height capped at 340dp; once set, that height stays on the popup for later
                    // openings.
                    if (((Integer) this.getTag()).intValue() == 1 && this.items.size() > 5) {
                        int popupHeight = CommonUtil.dpToPx(340.0F, this.context);
                        this.popupWindow.setHeight(popupHeight);
                    }

                    this.popupWindow.showAsDropDown(view);
                    return;
                }

                this.setOpened(false);
                this.popupWindow.dismiss();
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks while the list is empty.
        if (this.items != null && 0 < this.items.size()) {
            this.selectedIndex = position;
            this.selectedId = this.items.get(position).getId();
            this.parentButton.setText(formatLabel(this.items.get(position).getDate(), this.items.get(position).getLabel()));
            this.setOpened(false);
            if (this.listener != null) {
                // The owner gets the tag, position, id and deal id so it can react to particular
                // rows.
                this.listener.showPurchaseConfirm(this.getTag(), position, this.items.get(position).getId(), this.items.get(position).getDealId());
            }

            this.popupWindow.dismiss();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Pages only when PageInfo has a positive total and page size, which also keeps the
        // divisions below from dividing by zero.
        if (this.pageInfo != null && 0 < this.pageInfo.getTotalCount() && 0 < this.pageInfo.getPageSize()) {
            // Page numbers from offset and size: offset 20, size 10 and total 45 give current page
            // 3 and last page (45+9)/10 = 5, so more pages remain.
            int currentPage = this.pageInfo.getOffset() / this.pageInfo.getPageSize() + 1;
            int lastPage = (this.pageInfo.getTotalCount() + this.pageInfo.getPageSize() - 1) / this.pageInfo.getPageSize();
            if (currentPage < lastPage) {
                this.listView.getHeaderViewsCount();
                this.listView.getFooterViewsCount();
                // With 30 rows and 6 visible, the check below fires once the first visible row
                // reaches 16, i.e. 16+7+1 >= 30-6.
                int threshold = 7;
                // ask for the next page when the end of the list comes near
                if (!this.progressVisible && firstVisibleItem + threshold + 1 >= totalItemCount - visibleItemCount && this.listener != null) {
                    this.progressVisible = true;
                    this.listener.loadNextPage(view);
                }

            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    public final boolean isPopupShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * Opening only takes effect when there are rows: it refreshes the list, shows the dim view and
     * scrolls to the chosen row. It does not show the popup itself; onClick does that.
     */
    public final void setOpened(boolean opened) {
        if (opened) {
            if (this.items != null && 0 < this.items.size()) {
                this.adapter.notifyDataSetChanged();
                this.updateBackground(2);
                if (this.dimBackground != null) {
                    this.dimBackground.setVisibility(VISIBLE);
                }

                if (0 <= this.selectedIndex) {
                    this.listView.setSelection(this.selectedIndex);
                }
            }
        } else {
            // Closing picks the closed background when a list row or fallback is chosen (index -1
            // or more), otherwise the none background.
            if (-2 < this.selectedIndex) {
                this.updateBackground(1);
            } else {
                this.updateBackground(0);
            }

            if (this.dimBackground != null) {
                this.dimBackground.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Values other than 0, 1 and 2 are stored but leave the background unchanged.
     */
    private void updateBackground(int state) {
        this.selectorState = state;
        switch (state) {
            case 0:
                this.parentButton.setBackgroundResource(R.drawable.button_counsel_selector_none);
                break;
            case 1:
                this.parentButton.setBackgroundResource(R.drawable.button_counsel_selector_closed);
                break;
            case 2:
                this.parentButton.setBackgroundResource(R.drawable.button_counsel_selector_opened);
        }

    }

    /**
     * Copies the tag to the button and list, because click and scroll callbacks get those views
     * and read the tag to tell which selector fired.
     */
    @Override
    public void setTag(Object object) {
        super.setTag(object);
        this.parentButton.setTag(object);
        this.listView.setTag(object);
    }

    public void setParentViewGroup(ViewGroup viewGroup) {
        this.listView.setOnTouchListener(new TouchListener(this, viewGroup));
    }

    public void setHintText(String text) {
        this.parentButton.setText(text);
    }

    public void setDimmBg(View view) {
        this.dimBackground = view;
    }

    /**
     * The selection is not reset.
     */
    public final void clearItems() {
        this.items.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of list. When several rows share selectId the last one wins.
     * When none matches and fallbackText is non-empty, the selection becomes -1 with that text and
     * date on the button. When none matches and there is no fallback, the previous selectedIndex
     * and label are kept.
     */
    public void setItems(ArrayList<SelectorItem> list, int selectId, String fallbackText, long fallbackDate) {
        this.items.clear();
        boolean found = false;

        for (int index = 0; index < list.size(); ++index) {
            this.items.add(list.get(index));
            if (list.get(index).getId() == selectId) {
                this.selectedIndex = index;
                this.selectedId = selectId;
                this.parentButton.setText(formatLabel(list.get(index).getDate(), list.get(index).getLabel()));
                // While the popup is open the opened background is left in place; setOpened(false)
                // sets the right one later.
                if (!this.isPopupShowing()) {
                    this.updateBackground(1);
                }

                found = true;
            }
        }

        this.adapter.notifyDataSetChanged();
        if (!found && fallbackText != null && 0 < fallbackText.length()) {
            this.selectedIndex = -1;
            this.selectedId = selectId;
            this.parentButton.setText(formatLabel(fallbackDate, fallbackText));
            if (!this.isPopupShowing()) {
                this.updateBackground(1);
            }
        }

    }

    public void setPage(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Returns null when there are no rows; otherwise it reads from the adapter, which shares the
     * items list.
     */
    public final SelectorItem getItem(int position) {
        SelectorItem item = null;
        if (this.items != null && 0 < this.items.size()) {
            item = this.adapter.getItem(position);
        }

        return item;
    }

    public void setICounselSelectorListener(SelectorListener listener) {
        this.listener = listener;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * The owner passes false once a requested page has arrived, which lets onScroll ask for the
     * next one.
     */
    public void setIsProgressBar(boolean visible) {
        this.progressVisible = visible;
    }

    /**
     * Runs however the popup closes, including outside touches, so the background and dim view
     * always return to the closed state.
     */
    @Override
    public void onDismiss() {
        Logger.debug("++ onDismiss()");
        this.setOpened(false);
    }
}
