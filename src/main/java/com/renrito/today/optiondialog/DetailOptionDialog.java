/*
 * A full-screen, untitled dialog that offers sub-options level by level in a RecyclerView. The
 * constructor sets up the window, binds the views, wires the close and confirm listeners and
 * builds an adapter over the items list. Callers set depth and level before setOptionList, which
 * adds one or two selector rows and sizes the list. setOptionList must add a row before
 * showSubOption fills the first one. isSelectionValid compares the first row against the option
 * labels, and resetSubItems and removeItemOfType remove rows and notify the adapter at each
 * removed index.
 */
package com.renrito.today.optiondialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.optiondialog.recyclerview.ItemType;
import com.renrito.today.optiondialog.recyclerview.OptionAdapter;
import com.renrito.today.optiondialog.recyclerview.OptionItem;
import com.renrito.today.optiondialog.recyclerview.OptionLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DetailOptionDialog extends Dialog {

    String                      selectedValue;
    /**
     * This field is boxed, so every depth - level unboxes it. It must be set through setLevel
     * before any call that computes this, or a NullPointerException follows.
     */
    Integer                     level;
    int                         depth;
    List<String>                optionList;
    SubOption subOption;
    Context context = null;
    /**
     * This is the same list the adapter was built on. Each removal in this class is followed by an
     * adapter call with the removed index.
     */
    protected ArrayList<OptionItem> items = new ArrayList<OptionItem>();

    @Bind(R.id.plus_bt_confirm)
    Button              plus_bt_confirm;

    @Bind(R.id.plus_ib_close)
    ImageButton         plus_ib_close;

    public SubOption  selectedOption;
    ArrayList<String> valueList = new ArrayList<>();

    @Bind(R.id.plus_tv_option_title)
    TextView            plus_tv_option_title;

    @Bind(R.id.plus_rv_option_selector)
    RecyclerView        plus_rv_option_selector;
    protected OptionAdapter            adapter;
    protected OptionLinearLayoutManager layoutManager;

    // Removes the list rows and closes the selector rows.
    void resetSubItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() != ItemType.SECOND_LIST
                    && items.get(i).getType() != ItemType.FIRST_LIST) {
                if (items.get(i).getType() == ItemType.FIRST_SELECTOR
                        || items.get(i).getType() == ItemType.SECOND_SELECTOR) {
                    items.get(i).setOpened(false);
                    adapter.b(i);
                }
            }
            else {
                items.remove(i);
                adapter.e(i);
                // Stepping back re-examines index i, which now holds the next row. With
                // [FIRST_SELECTOR, FIRST_LIST, SECOND_LIST], both list rows are removed and only
                // the selector remains.
                i--;
            }
        }
    }

    public DetailOptionDialog(Context context) {

        super(context);
        this.context = context;

        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.layout_detail_plus_option_dialog);

        // Copying the current attributes first keeps every other window setting; only width and
        // height become match-parent.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        Window window = getWindow();
        lpWindow.copyFrom(window.getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lpWindow);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this, this);

        plus_ib_close.setOnClickListener(new CloseClickListener(this));
        plus_bt_confirm.setOnClickListener(new ConfirmClickListener(this));

        // adapter has no initializer, so it is always null when the constructor gets here and this
        // block always runs.
        if (adapter == null) {
            adapter = new OptionAdapter(items);
            // The list height is set through layout params in setOptionList rather than measured
            // from its rows.
            plus_rv_option_selector.setHasFixedSize( true );
            plus_rv_option_selector.setAdapter( adapter );
            plus_rv_option_selector.setItemAnimator( new DefaultItemAnimator() );

            layoutManager = new OptionLinearLayoutManager(context);
            plus_rv_option_selector.setLayoutManager( layoutManager );
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void showSubOption(SubOption subOption) {
        this.subOption = subOption;

        new StringBuilder(">> mSubOption.getOptionValue() = ").append(this.subOption.getOptionValue());

        plus_tv_option_title.setText(this.subOption.getOptionValue());
        List<SubOption> newOptionList = this.subOption.getSubOptions();

        // setOptionList must have added a row first; with an empty items list this throws
        // IndexOutOfBoundsException.
        OptionItem optionItem = items.get(0);

        // This holds when more than one level remains. For example, depth 3 and level 1 give 2, so
        // the row is marked as not the last level; nothing here sets the flag back.
        if (depth - level > 1) {
            optionItem.setLastLevel(false);
        }
        optionItem.setSelectedValue(selectedValue);
        optionItem.setSubOptions(newOptionList);
        optionItem.setOnSubOptionSelectListener(new SubOptionSelectListener(this));
    }

    public final void setOptionList(List<String> optionList) {

        this.optionList = optionList;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) plus_rv_option_selector.getLayoutParams();
        // A null list, or one with a single entry, adds no rows and leaves the list height
        // unchanged.
        if (optionList != null) {
            if (optionList.size() > 1) {
                OptionItem optionItem = new OptionItem();
                // At depth 3 and level 2 the title comes from entry 2, which needs at least three
                // entries; every other case uses entry 1.
                if ( (depth == 3) && (level == 2) )
                    optionItem.setTitle(optionList.get(2));
                else
                    optionItem.setTitle(optionList.get(1));

                optionItem.setType(ItemType.FIRST_SELECTOR);
                optionItem.setOpened(false);

                // Rows are appended, so calling setOptionList again adds rows after the existing
                // ones.
                items.add(optionItem);

                // For depth 3 and level 1, a disabled second selector titled from entry 2 is added
                // and the list is 235dp tall. Depth 2 and level 1 give 1, so only one row is shown
                // at 184dp.
                if (depth - level > 1) {
                    OptionItem optionItem2 = new OptionItem();
                    optionItem2.setType(ItemType.SECOND_SELECTOR);
                    optionItem2.setEnabled(false);
                    optionItem2.setTitle(optionList.get(2));
                    items.add(optionItem2);

                    layoutParams.height = DensityUtils.dpToPx(context, 235.0F);
                }
                else {
                    layoutParams.height = DensityUtils.dpToPx(context, 184.0F);
                }
                plus_rv_option_selector.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Replaces the context that setOptionList uses to convert dp heights to pixels.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Returns true only when an option is selected and the first row's title differs, ignoring
     * case, from a label in optionList. The label is entry 1 when more than one level remains,
     * otherwise entry depth - level. For depth 2 and level 1 that is entry 1, the label the row
     * started with, so an unchanged row yields false.
     */
    public final boolean isSelectionValid() {

        if (selectedOption == null) {
            return false;
        }
        else if (depth - level > 1) {
            if (items.get(0) == null || !items.get(0).getTitle().equalsIgnoreCase(optionList.get(1))) {
                return true;
            }
        }
        else {
            if (items.get(0) == null || !items.get(0).getTitle().equalsIgnoreCase(optionList.get(depth - level))) {
                return true;
            }
        }
        return false;
    }

    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final void setValueList(ArrayList<String> valueList) {
        this.valueList = valueList;
    }

    // Removes the first item of the given type.
    void removeItemOfType(int type) {
        // If no item has the type, nothing changes. break stops after the first match, so later
        // items of that type stay.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                items.remove(i);
                adapter.e(i);
                break;
            }
        }
    }
}
