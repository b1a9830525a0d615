/*
 * Binds a layout made of a RelativeLayout root and one TextView, with a single model variable that
 * no binding expression reads, so a binding pass only clears dirty state. The public constructor
 * maps the root's views into a two-slot array and hands them to the superclass. invalidateAll and
 * executeBindings then move mDirtyFlags between pending and clear, and hasPendingBindings reports
 * which of the two it is in.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CategoryFavoriteAddedBinding extends FavoriteAddedBinding2  {

    @Nullable
    private static final android.util.SparseIntArray viewIndexes;
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to the single full-rebind bit 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        viewIndexes = new android.util.SparseIntArray();
        // Slot 1 of the bindings array; slot 0 is the root, which is why mapBindings is asked for
        // two slots.
        viewIndexes.put(R.id.tv_category_favorite_added_button, 1);
    }

    public CategoryFavoriteAddedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }
    private CategoryFavoriteAddedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Drops the binding tag that mapBindings used to locate the root, once the root has been
        // mapped into slot 0.
        this.rlCategoryFavoriteAddedSaveBorder.setTag(null);
        setRootTag(root);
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
        // Only id 86 is accepted; any other id leaves the binding unchanged and returns false.
        if (86 == variableId) {
            setModel((com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind, so a model change
        // alone does not schedule a binding pass.
        this.mModel = Model;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No views depend on the model here, so executing bindings amounts to clearing the pending
        // flags, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
