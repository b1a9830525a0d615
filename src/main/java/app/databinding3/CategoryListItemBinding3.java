/*
 * Binds one category row: a root LinearLayout, two TextViews that both show the category name, a
 * RelativeLayout and a trailing View. Each setter stores its value in an inherited field, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits under
 * the same lock and updates only the views whose inputs changed. vo decides which of mboundView1
 * and mboundView2 is visible, isLast drives mboundView4, and a click on the root passes vo and
 * position to the click handler.
 */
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

import callback.ClickCallback;
import category.list.CategoryListFragment;
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;

public final class CategoryListItemBinding3 extends NpCategoryItemBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Created once in the constructor with source id 1 and attached to the root on a full bind, so
     * that clicks come back to _internalCallbackOnClick.
     */
    @Nullable
    private final ClickCallback mCallback6;
    /**
     * Bit 1 is position, 2 is isLast, 4 is vo, 8 is clickHandler and 16 is a full rebind; every
     * read and write of this field happens inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;

    public CategoryListItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from root, and the private constructor casts it slot
        // by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private CategoryListItemBinding3(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) views[0];
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) views[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (RelativeLayout) views[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) views[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (View) views[4];
        this.mboundView4.setTag((Object) null);
        this.setRootTag(view);
        this.mCallback6 = new ClickCallback(this, 1);
        // Seeds bit 16 so the first executeBindings attaches the click listener and binds every
        // view; the -1 written above is replaced here.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 16, which every
            // mask in executeBindings (16, 18, 20) includes.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No observable fields are tracked, so a field change never schedules a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for any id not listed and leaves every field unchanged; a value of the wrong
     * type for a matched id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (98 == variableId) {
            this.setPosition((Integer) variable);
        } else if (56 == variableId) {
            this.setIsLast((Boolean) variable);
        } else if (125 == variableId) {
            this.setVo((NpCategoryInfoInDivision) variable);
        } else if (16 == variableId) {
            this.setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Position only feeds the click callback, so bit 1 matches no view mask and a rebind changes
     * no view.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setIsLast(@Nullable Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setVo(@Nullable NpCategoryInfoInDivision Vo) {
        this.mVo = Vo;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Like position, the handler is read only at click time; bit 8 matches no view mask.
     */
    public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during the bind marks
     * a new pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean isLast = this.mIsLast;
        NpCategoryInfoInDivision vo = this.mVo;
        int vo_isRootItem_View_VISIBLE_View_GONE2 = 0;
        boolean isLast_ = false;
        boolean vo_isRootItem = false;
        String vo_getCateNm = null;
        int vo_isRootItem_View_GONE_View_VISIBLE = 0;

        // True only when isLast or a full rebind is pending and the value is true; a null isLast
        // unboxes to false. Example: setIsLast(true) sets bit 2, and 2 & 18 != 0, so isLast_ is
        // true.
        isLast_ = (dirtyFlags & 18L) != 0L && ViewDataBinding.safeUnbox(isLast);

        if ((dirtyFlags & 20L) != 0L) {
            // A null vo leaves the name null and isRootItem false, which shows mboundView1 and
            // hides mboundView2.
            if (vo != null) {
                vo_isRootItem = vo.isRootItem();
                vo_getCateNm = vo.getCateNm();
            }

            if ((dirtyFlags & 20L) != 0L) {
                if (vo_isRootItem) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. A root item gives mboundView2 0 and
            // mboundView1 8, and a non-root item gets the reverse, so exactly one of the two is
            // shown.
            vo_isRootItem_View_VISIBLE_View_GONE2 = vo_isRootItem ? 0 : 8;
            vo_isRootItem_View_GONE_View_VISIBLE = vo_isRootItem ? 8 : 0;
        }

        // Only bit 16 attaches the listener, so this happens after construction or invalidateAll,
        // not on each data change.
        if ((dirtyFlags & 16L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mCallback6);
        }

        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, vo_getCateNm);
            this.mboundView1.setVisibility(vo_isRootItem_View_GONE_View_VISIBLE);
            this.mboundView2.setVisibility(vo_isRootItem_View_VISIBLE_View_GONE2);
            TextViewBindingAdapter.setText(this.mboundView3, vo_getCateNm);
        }

        if ((dirtyFlags & 18L) != 0L) {
            ViewBindingAdapters.setVisibleIf(this.mboundView4, isLast_, null, null);
        }

    }

    /**
     * sourceId is ignored because this binding has one callback. The fields are read at click
     * time, so the latest vo and position are passed, and either may be null; without a handler
     * the click does nothing.
     */
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NpCategoryInfoInDivision vo = this.mVo;
        Integer position = this.mPosition;
        CategoryListFragment.CategoryClickHandler clickHandler = this.mClickHandler;
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = clickHandler != null;
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClickStartChildCategory(vo, position);
        }

    }
}
