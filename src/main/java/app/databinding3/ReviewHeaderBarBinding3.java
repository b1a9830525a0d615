/*
 * Binds a review header bar with a title, a close button, and a delete button whose container can
 * be shown or hidden. All five views come from layout tags, since no ID table is given. The title,
 * click handler and isDelete setters raise bits 0x1, 0x2 and 0x4, 0x8 marks full invalidation, and
 * executeBindings applies only the parts whose masks match. Clicks go through two fixed
 * ClickCallbacks with source IDs 1 and 2 and read the handler when the click happens.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;

import app.imageload.ViewBindingAdapters;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseAndDeleteTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;

public final class ReviewHeaderBarBinding3 extends Review3HeaderBinding implements ClickCallback.ClickCallbackListener {

    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final RelativeLayout closeLayout;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final RelativeLayout deleteLayout;
    @Nullable
    private final ClickCallback mCallback3;
    @Nullable
    private final ClickCallback mCallback4;

    public ReviewHeaderBarBinding3(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Passing null for the ID table means every slot, 0 to 4, is located by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ReviewHeaderBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.closeLayout = (RelativeLayout) bindings[2];
        this.closeLayout.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[3];
        this.mboundView4.setTag(null);
        this.deleteLayout = (RelativeLayout) bindings[4];
        this.deleteLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 2);
        invalidateAll();
    }

    // 1: close button, 2: delete button
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read at click time, and a null handler makes the click a no-op; any
        // source ID other than 1 or 2 is ignored.
        if (sourceId == 1) {
            Review3HeaderBarClickHandlerCloseTypeI clickHandler = mClickHandler;
            boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {
                clickHandler.onClickClose();
            }
        } else if (sourceId == 2) {
            Review3HeaderBarClickHandlerCloseAndDeleteTypeI clickHandler = mClickHandler;
            boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {
                clickHandler.onClickDelete();
            }
        }
    }

    /**
     * Sets the variable value
     * @param variableId variable id as defined by the identified variables in the layout file
     * @return {@code true} if the {@code variableId} is used in the layout and the {@code variable} is successfully set; {@code false} otherwise.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 116, 16 and 46 are the binding IDs of title, clickHandler and isDelete; any other ID
        // returns false.
        if (116 == variableId) {
            setTitle((String) variable);
        }
        else if (16 == variableId) {
            setClickHandler((Review3HeaderBarClickHandlerCloseAndDeleteTypeI) variable);
        }
        else if (46 == variableId) {
            setIsDelete((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 타이틀
     *
     * @param title 타이틀
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * ClickHandler
     *
     * @param clickHandler ClickHandler
     */
    @Override
    public void setClickHandler(@Nullable Review3HeaderBarClickHandlerCloseAndDeleteTypeI clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Flag 0x2 appears in no mask of executeBindings, so a new handler changes no view;
            // the callbacks pick it up on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * 삭제 버튼 노출여부
     *
     * @param isDelete 삭제 버튼 노출여부
     */
    @Override
    public void setIsDelete(@Nullable Boolean isDelete) {
        this.mIsDelete = isDelete;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String title = mTitle;
        Boolean isDelete = mIsDelete;
        // Unboxed only when isDelete or full invalidation is dirty; safeUnbox turns null into
        // false, so setIsDelete(null) gives flags 0x4 and passes false to setVisibleIf.
        boolean isDeleteUnboxed = (dirtyFlags & 0xcL) != 0 ? ViewDataBinding.safeUnbox(isDelete) : false;

        // Mask 0x9 is title (0x1) plus full invalidation (0x8); for example, after only
        // setIsDelete the flags are 0x4 and the title is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are installed only on full invalidation, because the two callbacks never
            // change.
            ViewBindingAdapters.setGlobalSingleClickListener(this.closeLayout, mCallback3);
            ViewBindingAdapters.setGlobalSingleClickListener(this.deleteLayout, mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is isDelete (0x4) plus full invalidation (0x8), the same condition used to
            // compute isDeleteUnboxed.
            ViewBindingAdapters.setVisibleIf(this.mboundView4, isDeleteUnboxed, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): isDelete
        flag 3 (0x8L): null
    flag mapping end*/
}
