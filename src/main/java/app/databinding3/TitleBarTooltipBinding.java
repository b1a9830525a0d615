/*
 * Concrete CategoryGroupTitleBarBinding that shows an NpCategoryGroupTitleBar: title, ad mark text
 * and summary texts, plus a tooltip layout whose visibility follows whether the summary is
 * non-empty. Setters store the click handler (bit 1) or the data (bit 2) and request a rebind;
 * invalidateAll sets bit 4. executeBindings rewrites the texts when bit 2 or 4 is set and wires
 * the tooltip click listener on bit 4. A click goes through ClickCallback into
 * _internalCallbackOnClick, which reads the current handler and data at that moment, so a handler
 * change needs no rebind.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.category.viewholder.GroupTitleViewHolder;

import com.renrito.category.npcategorylist.data.NpCategoryGroupTitleBar;

public final class TitleBarTooltipBinding extends CategoryGroupTitleBarBinding implements ClickCallback.ClickCallbackListener {
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout tooltipLayout;
    @NonNull
    private final TextView summaryText;
    @NonNull
    private final TextView adMarkText;
    @NonNull
    private final TextView titleText;
    /**
     * Created once in the constructor with source id 1; it calls back into this binding on a
     * click.
     */
    @Nullable
    private final ClickCallback tooltipCallback;

    public TitleBarTooltipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots and no id tables, so mapBindings finds each view by its binding tag in the
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private TitleBarTooltipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 goes to the superclass; slots 1, 2, 4 and 5 are kept privately here, and slot 0
        // is the root.
        super(bindingComponent, root, (LinearLayout) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tooltipLayout = (RelativeLayout) bindings[1];
        this.tooltipLayout.setTag(null);
        this.summaryText = (TextView) bindings[2];
        this.summaryText.setTag(null);
        this.adMarkText = (TextView) bindings[4];
        this.adMarkText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.vTooltip.setTag(null);
        setRootTag(root);
        this.tooltipCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (16 == variableId) {
            setClickHandler((GroupTitleViewHolder.ToolTipClickHandler) variable);
        } else if (21 != variableId) {
            return false;
        } else {
            setData((NpCategoryGroupTitleBar) variable);
        }
        return true;
    }

    @Override
    public void setClickHandler(@Nullable GroupTitleViewHolder.ToolTipClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable NpCategoryGroupTitleBar Data) {
        this.mData = Data;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags2;
        boolean dataSummaryNotEmpty;
        String dataTitle;
        String dataSummary;
        String dataAdMarkText;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NpCategoryGroupTitleBar data = this.mData;
        String dataTitle2 = null;
        if ((dirtyFlags2 & 6) != 0) {
            if (data != null) {
                dataTitle2 = data.getTitle();
                dataSummary = data.getSummary();
                dataAdMarkText = data.getAdMarkText();
            } else {
                dataAdMarkText = null;
                dataTitle2 = null;
                dataSummary = null;
            }
            // A null summary counts as length 0, so both null and "" give false to setVisibleIf,
            // while "abc" gives length 3 and true.
            int length = dataSummary != null ? dataSummary.length() : 0;
            boolean dataSummaryNotEmpty2 = length > 0;
            // dataTitle holds the ad mark text and dataTitle2 the title; they are set on
            // adMarkText and titleText below.
            dataTitle = dataAdMarkText;
            dataSummaryNotEmpty = dataSummaryNotEmpty2;
        } else {
            // When bits 2 and 4 are both clear these defaults go unused, because the block below
            // is skipped.
            dataTitle = null;
            dataSummary = null;
            dataSummaryNotEmpty = false;
        }
        if ((dirtyFlags2 & 6) != 0) {
            ViewBindingAdapters.setVisibleIf(this.tooltipLayout, dataSummaryNotEmpty, null, null);
            TextViewBindingAdapter.setText(this.summaryText, dataSummary);
            TextViewBindingAdapter.setText(this.adMarkText, dataTitle);
            TextViewBindingAdapter.setText(this.titleText, dataTitle2);
        }
        // Bit 4 is set only by invalidateAll, so the listener is attached on a full rebind, not on
        // each data change.
        if ((dirtyFlags2 & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.vTooltip, this.tooltipCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GroupTitleViewHolder.ToolTipClickHandler clickHandler = this.mClickHandler;
        NpCategoryGroupTitleBar data = this.mData;
        // With no handler set, the click is dropped; data may still be null and is passed as is.
        if ((clickHandler != null ? 1 : 0) != 0) {
            clickHandler.onClickToolTip(data);
        }
    }
}
