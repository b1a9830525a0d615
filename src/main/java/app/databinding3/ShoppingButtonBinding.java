/*
 * Binds a notice list screen and wires one action: a tap on btnGoToWmpShopping calls
 * onClickGotoShopping on the NoticeActivity set as clickHandler. Five views located by id rather
 * than by binding tag go through sViewsWithIds into the parent's constructor: the title view, tab
 * layout, pager, empty layout and progress bar. setClickHandler marks 0x1 and invalidateAll marks
 * 0x2. executeBindings attaches mCallback1 only on the 0x2 pass, and the handler is read at click
 * time, so changing it needs no listener update.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrito.mypage.notice.NoticeActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;

public final class ShoppingButtonBinding extends NoticeListBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, so mapBindings places these
        // untagged views at indices 2 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title_view, 2);
        sViewsWithIds.put(R.id.tl_notice_list_tab, 3);
        sViewsWithIds.put(R.id.vp_notice_list_tab, 4);
        sViewsWithIds.put(R.id.ll_notice_empty, 5);
        sViewsWithIds.put(R.id.pb_loading, 6);
    }
    @Nullable
    private final ClickCallback mCallback1;

    public ShoppingButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the RelativeLayout root, 1 the tagged button, and 2 to 6 the id-mapped
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ShoppingButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not index order, so 5 and 6 are passed before
        // 3 and 4.
        super(bindingComponent, root
            , (android.widget.Button) bindings[1]
            , (CommonTitleView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Only the tagged button and the root have their binding tags cleared; the id-mapped views
        // carry none.
        this.btnGoToWmpShopping.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Sets 0x2, so the first pass attaches the click listener even though no handler is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id setClickHandler also announces; an object that is not a NoticeActivity
        // makes the cast throw ClassCastException.
        if (16 == variableId) {
            setClickHandler((NoticeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable NoticeActivity ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x1 alone has no effect in executeBindings, because the handler is looked up again
            // on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
        // Only the invalidate flag triggers this: after just setting the handler, 0x1 & 0x2 = 0,
        // so the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnGoToWmpShopping, mCallback1);
        }
    }
    /**
     * sourceId and the clicked view are ignored, as mCallback1 is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        NoticeActivity clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, the tap does nothing.
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickGotoShopping();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): callback
    flag mapping end*/
}
