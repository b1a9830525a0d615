/*
 * Binds a header bar: name fills a title from a string resource and hides it when null or empty,
 * and a click on the bar calls clickHandler.onClickBack. setName sets bit 0x1, setClickHandler
 * sets 0x2, and invalidateAll sets 0x4. executeBindings treats 0x4 as a full refresh, and that is
 * the only time it attaches the click listener. The handler is read when the click happens, so
 * replacing it needs no view update.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;

import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;

public final class ReviewHeaderBarBinding2 extends ReviewHeaderBarBinding implements callback.ClickCallback.ClickCallbackListener {
    /**
     * Pending bits: 0x1 name, 0x2 click handler, 0x4 full refresh; bits 8 and 16 are derived only
     * in executeBindings' local copy.
     */
    private long dirtyFlags;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.Nullable
    private final callback.ClickCallback clickCallback;

    public ReviewHeaderBarBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, (android.util.SparseIntArray)null));
    }

    private ReviewHeaderBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2 of the three collected views is the title passed to the superclass; slot 0 is the
        // outer root and slot 1 is the bar that receives clicks.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((android.widget.RelativeLayout) bindings[0]).setTag((Object)null);
        this.rootLayout = (android.widget.RelativeLayout)bindings[1];
        this.rootLayout.setTag((Object)null);
        this.tvTitle.setTag((Object)null);
        this.setRootTag(root);
        // A single callback with source id 1, which is why _internalCallbackOnClick never looks at
        // sourceId.
        this.clickCallback = new callback.ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A null handler turns the click into a no-op.
        Review3HeaderBarClickHandlerBackTypeI clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = (clickHandler != (null));
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClickBack();
        }
    }

    @Override protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxNullCCName = null;
        boolean nameNull = false;
        if ((dirtyFlags & 5) != 0) {
            nameNull = (name) == (null);
            // Formats the name into title_with_tag_name even when name is null, so the text is set
            // on every name change; visibility is decided separately below.
            androidxDatabindingViewDataBindingSafeUnboxNullCCName = this.tvTitle.getResources().getString(R.string.title_with_tag_name, name);
            if ((dirtyFlags & 5) != 0) {
                if (nameNull) {
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxNullCCName16 = false;
        // True only on the non-null path (bit 8) when the name has zero length.
        boolean androidxDatabindingViewDataBindingSafeUnboxNullCCNameLengthEq0 = ((dirtyFlags & 8) != 0) && ((((name != null) ? name.length() : 0)) == 0);
        // The hide condition is null or empty. Name "" sets bit 8 with length 0, so it is true;
        // null sets bit 16 and nameNull makes it true; "abc" gives false. Outside mask 5 it is
        // false and is not applied.
        androidxDatabindingViewDataBindingSafeUnboxNullCCName16 = ((dirtyFlags & 5) != 0) ? (nameNull || androidxDatabindingViewDataBindingSafeUnboxNullCCNameLengthEq0) : false;
        // The listener goes on the bar only on a full refresh; it reads clickHandler at click
        // time, so bit 0x2 alone needs no work here.
        if((dirtyFlags & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, clickCallback);
        }
        if ((dirtyFlags & 5) != 0) {
                ViewBindingAdapters.setInVisibleIf(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxNullCCName16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxNullCCName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 87 is the name and 16 is the click handler; any other id returns false.
        boolean variableSet = true;
        if (87 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setClickHandler((com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@androidx.annotation.Nullable java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@androidx.annotation.Nullable com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

}
