/*
 * Concrete CategoryListBinding4 for a layout holding a recommendation RecyclerView and an included
 * title bar layout bound as TooltipBinding2. Its two variables, a ToolTipClickListener and
 * StaticInfo data, are bound to no view of its own. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings forwards whichever value changed to the title bar binding
 * and then runs that binding's own pass. The dirtyFlags bits are 1 for a title bar field change, 2
 * for the click handler, 4 for the data and 8 for full invalidation.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.category.list2.ToolTipClickListener;

import com.renrito.category.npcategorylist.data.StaticInfo;

public final class CategoryRecommendBinding extends CategoryListBinding4 {
    /**
     * Sized for the three binding slots; slot 0, the root, is the one that includes the title bar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    static {
        // Gives the include tag name, its slot (1) and its layout resource.
        includedLayouts.setIncludes(0, new String[]{"category_recommend_title_bar_type_layout"}, new int[]{1}, new int[]{R.layout.category_recommend_title_bar_type_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.category_recommend_item_list, 2);
    }

    public CategoryRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private CategoryRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (TooltipBinding2) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the title bar binding to this one as its containing binding, so its rebind
        // requests go through here.
        setContainedBinding(this.vTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Snapshot and clear under the lock; a setter that runs during the pass sets fresh
            // bits for the next one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolTipClickListener clickHandler = this.mClickHandler;
        StaticInfo data = this.mData;
        // Mask 10 is bits 2 and 8. After only setData, the flags are 4 and 4 & 10 is 0, so the
        // handler is not pushed again.
        if ((dirtyFlags2 & 10) != 0) {
            this.vTitleBar.setClickHandler(clickHandler);
        }
        if ((dirtyFlags2 & 12) != 0) {
            this.vTitleBar.setData(data);
        }
        // Runs the title bar's pending bindings now, in this same pass.
        ViewDataBinding.executeBindingsOn(this.vTitleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Invalidates the included binding too, so a full rebind reaches its views as well.
        this.vTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.vTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 16 and 21 are the same ids the setters pass to notifyPropertyChanged; any other id is
        // rejected with false.
        if (16 == variableId) {
            setClickHandler((ToolTipClickListener) variable);
        } else if (21 != variableId) {
            return false;
        } else {
            setData((StaticInfo) variable);
        }
        return true;
    }

    @Override
    public void setClickHandler(@Nullable ToolTipClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable StaticInfo Data) {
        this.mData = Data;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.vTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the included title bar binding
        if (fieldId == 0) {
            // Only fieldId 0 marks bit 1 and returns true; any other property id reported for the
            // title bar is ignored.
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
