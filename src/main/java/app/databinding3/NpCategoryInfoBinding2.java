/*
 * Binds a category record onto one included text-item layout. setVo stores the record and raises a
 * dirty bit, and executeBindings later turns the record's code into display text and passes that
 * text and the name to the included binding. Dirty bits live in mDirtyFlags and are guarded by
 * this: 0x1 marks a new record and 0x2 marks a full invalidation. The included binding is
 * invalidated, checked for pending work and given the lifecycle owner together with this one, and
 * it is flushed through executeBindingsOn at the end of each pass.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;

public final class NpCategoryInfoBinding2 extends NpCategoryInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two binding slots: the root layout is slot 0, and the included item lands in slot 1,
        // inside view 0 as setIncludes describes.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"np_category_list_category_info_item_text_base"},
            new int[] {1},
            new int[] {com.renrito.category.R.layout.np_category_list_category_info_item_text_base});
    }
    @Nullable
    private final CategoryInfoBinding categoryInfoItemText;

    public NpCategoryInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a two-entry array indexed as sIncludes says; there
        // are no id-only views, hence the null table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private NpCategoryInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.categoryInfoItemText = (CategoryInfoBinding) bindings[1];
        // Registering the child as contained lets this binding invalidate, query and flush it as
        // part of its own pass.
        setContainedBinding(this.categoryInfoItemText);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes values even if setVo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone satisfies the 0x3 mask that gates every
                // write in executeBindings.
                mDirtyFlags = 0x2L;
        }
        categoryInfoItemText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, so a caller waiting on this binding also waits
        // for the included item.
        if (categoryInfoItemText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 125 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (125 == variableId) {
            setVo((NpCategoryInfoInDivision) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable NpCategoryInfoInDivision Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // OR keeps any pending full-invalidation bit (0x2) from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        categoryInfoItemText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setVo that lands during this pass sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voCateCd = null;
        NpCategoryInfoInDivision vo = mVo;
        java.lang.String vo2CateNm = null;
        java.lang.String javaLangStringValueOfVo2CateCd = null;
        // Stays 0 when vo is null, so a null record yields id "0" and a null name.
        long vo2CateCd = 0;
        boolean voCateCdEquals1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vo != null) {
                    // read vo.cateCd
                    vo2CateCd = vo.getCateCd();
                    // read vo.cateNm
                    vo2CateNm = vo.getCateNm();
                }


                // read vo.cateCd == -1
                voCateCdEquals1 = (vo2CateCd) == (-1l);
            // 0x8 and 0x4 are local branch bits on the snapshot: 0x8 means the code is -1, and 0x4
            // means numeric text must be built.
            if((dirtyFlags & 0x3L) != 0) {
                if(voCateCdEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                // read String.valueOf(vo.cateCd)
                javaLangStringValueOfVo2CateCd = java.lang.String.valueOf(vo2CateCd);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read vo.cateCd == -1 ? "" : String.valueOf(vo.cateCd)
                voCateCd = ((voCateCdEquals1) ? ("") : (javaLangStringValueOfVo2CateCd));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.categoryInfoItemText.setCategoryId(voCateCd);
            this.categoryInfoItemText.setCategoryName(vo2CateNm);
        }
        // Runs the child's pending bindings now, after its id and name were set above, so it
        // renders this pass's values.
        executeBindingsOn(categoryInfoItemText);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
