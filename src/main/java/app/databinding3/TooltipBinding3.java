package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.category.list2.ToolTipClickListener;
import com.renrito.category.npcategorylist.data.StaticInfo;

/**
 * Shows a StaticInfo record in a tooltip. setData and setClickHandler store their value and set a
 * dirty bit, then request a rebind. The rebind runs executeBindings, which takes and clears the
 * bits under the lock. It then writes the name, summary and ad-mark text, and hides the tooltip
 * container when the summary is empty. One ClickCallback, installed on vTooltip during a full
 * pass, sends clicks to _internalCallbackOnClick, which calls whatever handler is current at that
 * moment.
 */
public final class TooltipBinding3 extends TooltipBinding2 implements callback.ClickCallback.ClickCallbackListener {
    @NonNull
    private final RelativeLayout tooltipRoot;
    @NonNull
    private final TextView summaryText;
    @Nullable
    private final callback.ClickCallback callback;
    @NonNull
    private final TextView adMarkText;
    @NonNull
    private final TextView nameText;
    /**
     * Bitmask of pending work: 1 means the handler changed, 2 means the data changed, 4 means a
     * full rebind. It is read and written only while holding the lock on this.
     */
    private long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16 and 21 match those that the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout does not declare that variable.
        if (16 == variableId) {
            this.setClickHandler((ToolTipClickListener) variable);
        } else if (21 == variableId) {
            this.setData((StaticInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Any pending bits are replaced by 4, which both masks in
            // executeBindings (6 and 4) include, so the next pass redoes the text and the click
            // listener.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never reports a change that needs a rebind.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable ToolTipClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 1 falls in neither mask that executeBindings tests, so a new handler updates no
            // view. The handler is read only when a click arrives.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable StaticInfo data) {
        this.mData = data;
        synchronized(this) {
            // Bit 2 falls in mask 6, so the next pass refreshes all three texts and the
            // container's visibility.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during the pass
            // sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String adMarkText = null;
        String summary = null;
        StaticInfo data = this.mData;
        String name = null;
        boolean summaryNotEmpty = false;
        if ((6L & dirtyFlags) != 0L) {
            String summary_1;
            if (data != null) {
                summary_1 = data.getSummary();
                name = data.getName();
                adMarkText = data.getAdMarkText();
            } else {
                summary_1 = null;
            }

            // Example: a null or "" summary gives length 0, so summaryNotEmpty is false and
            // tooltipRoot is hidden. "abc" gives 3, so the container is shown. Null data leaves
            // every text null as well.
            int summaryLength = summary_1 != null ? summary_1.length() : 0;
            summaryNotEmpty = summaryLength > 0;
            summary = summary_1;
        }

        if ((6L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIf(this.tooltipRoot, summaryNotEmpty, null, null);
            TextViewBindingAdapter.setText(this.summaryText, summary);
            TextViewBindingAdapter.setText(this.adMarkText, adMarkText);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

        if ((4L & dirtyFlags) != 0L) {
            // Runs only on a full rebind. The callback object is fixed and looks up the handler
            // lazily, so it does not need reinstalling when the handler changes.
            ViewBindingAdapters.setGlobalSingleClickListener(this.vTooltip, this.callback);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ToolTipClickListener clickHandler = this.mClickHandler;
        StaticInfo data = this.mData;
        // With no handler set, a click does nothing. The data is passed as it stands, which may be
        // null.
        boolean callbackBindingNullCheck = clickHandler != null;
        if (callbackBindingNullCheck) {
            clickHandler.onClickToolTip(data);
        }
    }

    public TooltipBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array with the layout's views by their binding index. There
        // are no included layouts and no ID-to-index map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private TooltipBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The view at index 3 goes to the superclass constructor, and the remaining indices are
        // kept as fields here.
        super(bindingComponent, root, (LinearLayout) bindings[3]);
        // Minus one sets every bit, but invalidateAll at the end replaces this with 4.
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.tooltipRoot = (RelativeLayout)bindings[1];
        this.tooltipRoot.setTag((Object)null);
        this.summaryText = (TextView)bindings[2];
        this.summaryText.setTag((Object)null);
        this.adMarkText = (TextView)bindings[4];
        this.adMarkText.setTag((Object)null);
        this.nameText = (TextView)bindings[5];
        this.nameText.setTag((Object)null);
        this.vTooltip.setTag((Object)null);
        // Tags the root with this binding, so that a later DataBindingUtil lookup on the root
        // returns this instance.
        this.setRootTag(root);
        // Source ID 1 is what _internalCallbackOnClick receives. That method ignores it, because
        // this binding has only one callback.
        this.callback = new callback.ClickCallback(this, 1);
        // Schedules the first full pass, which fills the texts and installs the click listener.
        this.invalidateAll();
    }
}
