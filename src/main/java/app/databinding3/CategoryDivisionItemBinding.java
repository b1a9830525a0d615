/*
 * Binds one row of a category division list. A category info object decides whether the row shows
 * the total-item label (root item) or the category name (any other item), and a tap on the parent
 * layout forwards that object and the row position to a click handler. Each setter stores its
 * value, ORs one bit into dirtyFlags (1 position, 2 vo, 4 click handler), notifies the property
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views they cover.
 */
package app.databinding3;

import category.list.ui.BindingAdapters;
import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;
import com.renrito.view.EllipsisTextView;
import category.list.CategoryListFragment;

public final class CategoryDivisionItemBinding extends NpCategoryTotalItemBinding implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final EllipsisTextView cateNameText;
    @NonNull
    private final RelativeLayout childLayout;
    private final ClickCallback itemClickCallback;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout parentLayout;

    public CategoryDivisionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the layout's tagged views: slot 0 is the parent
        // layout, 1 the child layout, 2 the name text and 3 the total-item text, which the base
        // class keeps.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CategoryDivisionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3]);
        // The -1 is replaced at once by invalidateAll below, which leaves only bit 8 pending for
        // the first pass.
        this.dirtyFlags = -1;
        this.parentLayout = (RelativeLayout) bindings[0];
        this.parentLayout.setTag(null);
        this.childLayout = (RelativeLayout) bindings[1];
        this.childLayout.setTag(null);
        this.cateNameText = (EllipsisTextView) bindings[2];
        this.cateNameText.setTag(null);
        tvTotalItem.setTag(null);
        setRootTag(root);
        this.itemClickCallback = new ClickCallback(this, 1);
        invalidateAll();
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
        // Dispatches a generic variable id to its typed setter and returns true. An unknown id
        // returns false and changes nothing, while a known id with a value of the wrong type fails
        // the cast with ClassCastException.
        if (98 == variableId) {
            setPosition((Integer) variable);
        } else if (125 == variableId) {
            setVo((NpCategoryInfoInDivision) variable);
        } else if (16 != variableId) {
            return false;
        } else {
            setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Position is only read by the click callback, so bit 1 on its own changes no view in
        // executeBindings, though a rebind is still requested.
        this.mPosition = Position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setVo(@Nullable NpCategoryInfoInDivision Vo) {
        this.mVo = Vo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4;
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
        long j;
        String voCateNm = null;
        boolean voIsRootItem = false;
        int tvTotalItemVisibility = 0;
        int cateNameVisibility = 0;
        boolean voCateNmIsEmpty = false;
        int childLayoutVisibility = 0;
        NpCategoryInfoInDivision Vo = null;
        // Taking the bits and zeroing them in one locked step means a setter called during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Vo = this.mVo;
        // Mask 10 is bit 2 (vo changed) or bit 8 (full invalidate). With a null vo the item counts
        // as non-root with a null name.
        if ((j & 10) != 0) {
            if (Vo != null) {
                voIsRootItem = Vo.isRootItem();
                voCateNm = Vo.getCateNm();
            }
            if ((j & 10) != 0) {
                if (voIsRootItem) {
                    j |= 128;
                    j |= 2048;
                } else {
                    j |= 64;
                    j |= 1024;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. A root item shows the total-item label and
            // hides the name, and any other item does the reverse.
            tvTotalItemVisibility = voIsRootItem ? 0 : 8;
            cateNameVisibility = voIsRootItem ? 8 : 0;
            // A null name leaves voCateNmIsEmpty false, so only the empty string counts as empty
            // here.
            if (voCateNm != null) {
                voCateNmIsEmpty = voCateNm.equals("");
            }
            if ((j & 10) != 0) {
                if (voCateNmIsEmpty) {
                    j |= 512;
                } else {
                    j |= 256;
                }
            }
        }
        // The child layout is hidden for a non-root item with an empty category name
        boolean hideChildLayout;
        if ((512 & j) != 0) {
            hideChildLayout = !voIsRootItem;
        } else {
            hideChildLayout = false;
        }
        // Example: a non-root item with name "" hides the child layout (8). A root item with "",
        // or a non-root item with "Shoes", keeps it at 0.
        if ((j & 10) != 0) {
            if (!voCateNmIsEmpty) {
                hideChildLayout = false;
            }
            if ((j & 10) != 0) {
                if (hideChildLayout) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            if (hideChildLayout) {
                childLayoutVisibility = 8;
            }
        }
        // The click listener is attached only on a full invalidate (bit 8), which the constructor
        // triggers once. The setters never reattach it.
        if ((j & 8) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.parentLayout, this.itemClickCallback);
        }
        if ((j & 10) != 0) {
            this.childLayout.setVisibility(childLayoutVisibility);
            this.cateNameText.setVisibility(cateNameVisibility);
            BindingAdapters.setEllipsText(this.cateNameText, voCateNm);
            tvTotalItem.setVisibility(tvTotalItemVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 already covers every view the other bits
            // could touch, so earlier pending bits need not be kept.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NpCategoryInfoInDivision Vo = this.mVo;
        Integer Position = this.mPosition;
        CategoryListFragment.CategoryClickHandler ClickHandler = this.mClickHandler;
        // With no handler set, the click is dropped. Vo and position are read at click time and
        // passed on even when null.
        boolean ClickHandlerJavaLangObjectNull = (ClickHandler != null ? 1 : 0) != 0;
        if (ClickHandlerJavaLangObjectNull) {
            ClickHandler.onClickStartChildCategory(Vo, Position);
        }
    }
}
