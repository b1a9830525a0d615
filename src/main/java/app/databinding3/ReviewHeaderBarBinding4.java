/*
 * Binds a review header bar with a title, a close area and a text button whose colour and
 * clickability follow an enabled flag. Setters store the title, click handler, enabled flag and
 * button text, set a dirty bit and request a rebind. executeBindings applies the title, the button
 * text and a colour chosen from the flag, and attaches the click callbacks on a full rebind. Both
 * callbacks land in _internalCallbackOnClick, which reads the handler and flag at click time, so
 * later changes apply to the next click without a rebind.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseAndTextTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;

final public class ReviewHeaderBarBinding4 extends Review3HeaderBarBinding implements callback.ClickCallback.ClickCallbackListener {

    // views
    @NonNull
    private final RelativeLayout closeLayout;
    @NonNull
    private final RelativeLayout textBtnLayout;
    // click callbacks
    @Nullable
    private final callback.ClickCallback closeClickListener;
    @Nullable
    private final callback.ClickCallback textBtnClickListener;

    /**
     * Bits used here: 0x1 title, 0x2 click handler, 0x4 enabled flag, 0x8 button text, 0x10 full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView4;

    /**
     * The size 5 covers slots 0 through 4; no included layouts and no id-only views are passed.
     */
    public ReviewHeaderBarBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bind optional fields
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    /**
     * Slot 0 is the root layout, 1 the title text, 4 the button text, and 2 and 3 the close and
     * text-button areas.
     */
    private ReviewHeaderBarBinding4(DataBindingComponent bindingComponent, View root, Object[] optionalBindings) {
        // constructor
        super(bindingComponent, root);
        // bind fields
        // 01. layouts
        ((RelativeLayout) optionalBindings[0]).setTag(null);
        // 02. fields
        mboundView1 = (AppCompatTextView) optionalBindings[1];
        mboundView1.setTag(null);
        mboundView4 = (AppCompatTextView) optionalBindings[4];
        mboundView4.setTag(null);
        // 03. layouts
        closeLayout = (RelativeLayout) optionalBindings[2];
        closeLayout.setTag(null);
        textBtnLayout = (RelativeLayout) optionalBindings[3];
        textBtnLayout.setTag(null);
        // 04. root view
        setRootTag(root);
        // listeners
        closeClickListener = new callback.ClickCallback(this, 1);
        textBtnClickListener = new callback.ClickCallback(this, 2);
        // The callbacks are created before invalidateAll so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches the 0x14, 0x11, 0x18 and 0x10 tests, so every view is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Declared outside the flag block because the colour step further down uses it; both
        // depend on the same 0x14 test, so it is only read after being set.
        int textBtnTextColor = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Boolean dataIsAbleTextBtn = this.isAbleTextBtn;
        String dataTitle = this.title;
        String dataBtnText = this.btnText;

        if((dirtyFlags & 0x14L) != 0) {
            // A null flag unboxes to false and so selects the second colour resource.
            boolean javaDataIsAbleTextBtn = ViewDataBinding.safeUnbox(dataIsAbleTextBtn);
            if((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= javaDataIsAbleTextBtn
                        ? 0x40L
                        :0x20L;
            }
            // Resolves the colour through the view's resources; for example setIsAbleTextBtn(true)
            // sets 0x4, 0x4 & 0x14 is non-zero, so the first resource is applied to the button
            // text below.
            textBtnTextColor = javaDataIsAbleTextBtn
                    ? ViewDataBinding.getColorFromResource(this.mboundView4, 2131100510)
                    : ViewDataBinding.getColorFromResource(this.mboundView4, 2131100511);
        }

        // text
        if(((dirtyFlags & 0x11L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
        if((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, dataBtnText);
        }
        // color
        if(((dirtyFlags & 0x14L) != 0)) {
            this.mboundView4.setTextColor(textBtnTextColor);
        }
        // listeners
        if(((dirtyFlags & 0x10L) != 0)) {
            // Attached only on a full rebind; setClickHandler sets 0x2, which matches none of the
            // tests, and that is enough because the handler is read at click time.
            ViewBindingAdapters.setGlobalSingleClickListener(this.closeLayout, closeClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.textBtnLayout, textBtnClickListener);
        }

    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                // With no handler set, the close click does nothing.
                Review3HeaderBarClickHandlerCloseTypeI handler = this.clickHandler;
                boolean clickHandlerNotNull = handler != null;
                if(clickHandlerNotNull) {
                    handler.onClickClose();
                }
                break;

            case 2:
                Boolean ableTextBtn = this.isAbleTextBtn;
                Review3HeaderBarClickHandlerCloseAndTextTypeI handlerCloseAndTextType = this.clickHandler;
                boolean clickHandlerNotNull1 = handlerCloseAndTextType != null;

                // The text button forwards only when the flag is true and a handler is set; a null
                // flag blocks the click, matching the disabled colour chosen in executeBindings.
                if(ViewDataBinding.safeUnbox(ableTextBtn) && clickHandlerNotNull1) {
                    handlerCloseAndTextType.onClickTextBtn();
                }
                break;
        }
    }

    @Override
    public void setTitle(@Nullable String objTitle) {
        this.title = objTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for this property.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Review3HeaderBarClickHandlerCloseAndTextTypeI clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setIsAbleTextBtn(@Nullable Boolean objIsAbleTextBtn) {
        this.isAbleTextBtn = objIsAbleTextBtn;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setBtnText(@Nullable String btnText) {
        this.btnText = btnText;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object var) {
        // Unknown ids return false; a wrongly typed value under a known id fails at the cast.
        boolean variableSet = true;
        if(116 == variableId) {

            this.setTitle((String) var);
        } else if(16 == variableId) {

            this.setClickHandler((Review3HeaderBarClickHandlerCloseAndTextTypeI) var);
        } else if(43 == variableId) {

            this.setIsAbleTextBtn((Boolean) var);
        } else if(9 == variableId) {

            this.setBtnText((String) var);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

}
