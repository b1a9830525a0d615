/*
 * Binds the empty state of the recently viewed list: the title shows the item's emptyText, and the
 * button forwards clicks to the handler's onGoToShopping. Clicks arrive through a ClickCallback
 * with source ID 1 and read mHandler at click time, so changing the handler alters behavior
 * without any view update. The flags are 0x1 for handler, 0x2 for item and 0x4 for full
 * invalidation; no mask in executeBindings tests 0x1.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;

import app.imageload.ViewBindingAdapters;
import com.renrito.history.recently.RecentlyViewedFragment;
import com.renrito.manager.NoticeLayout;

import app.recently.model.RecentlyFooter;

public final class RecentlyEmptyBinding2 extends RecentlyEmptyBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by ID fill slots 3 to 6; slots 0 to 2 come from layout tags, and slots 1 and
        // 2 are the views executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_recently_empty_description, 3);
        sViewsWithIds.put(R.id.v_margin, 4);
        sViewsWithIds.put(R.id.v_footer_margin, 5);
        sViewsWithIds.put(R.id.v_notice, 6);
    }

    @Nullable
    private final ClickCallback mCallback2;

    public RecentlyEmptyBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RecentlyEmptyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[5]
            , (View) bindings[4]
            , (NoticeLayout) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvRecentlyEmptyButton.setTag(null);
        this.tvRecentlyEmptyTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the current handler at click time, and with no handler set the click is ignored;
        // sourceId is not checked because only one callback exists.
        RecentlyViewedFragment.CategoryClickHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onGoToShopping();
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
        // 75 and 35 are the binding IDs of item and handler; any other ID returns false.
        if (75 == variableId) {
            setItem((RecentlyFooter) variable);
        }
        else if (35 == variableId) {
            setHandler((RecentlyViewedFragment.CategoryClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 최근 본 상품 빈 상태 아이템
     *
     * @param item 최근 본 상품 빈 상태 아이템
     */
    @Override
    public void setItem(@Nullable RecentlyFooter item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * 클릭핸들러
     *
     * @param handler 클릭핸들러
     */
    @Override
    public void setHandler(@Nullable RecentlyViewedFragment.CategoryClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Raising 0x1 still schedules a pass, but no view changes, because the handler is only
            // read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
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
                mDirtyFlags = 0x4L;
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

        RecentlyFooter item = mItem;

        String footerEmptyText = null;

        // Mask 0x6 is item (0x2) plus full invalidation (0x4). For example, setItem(null) gives
        // flags 0x2, footerEmptyText stays null, and that null is passed to the title.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.emptyText
                    footerEmptyText = item.getEmptyText();
                }
        }
        // The listener is installed only on full invalidation, since the callback object never
        // changes and reads the handler itself.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyEmptyButton, mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecentlyEmptyTitle, footerEmptyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
