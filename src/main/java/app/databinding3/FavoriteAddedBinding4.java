/*
 * Holds a header row's views, a title text, a selector image and a root RelativeLayout, and
 * accepts a model object. setModel only stores the reference, and executeBindings only clears the
 * dirty flags. So nothing from the model reaches the views, and they change only through other
 * code using the view fields.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FavoriteAddedBinding4 extends CategoryMainBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have plain ids rather than binding tags, so this table tells mapBindings to
        // put them in slots 1 and 2; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_category_main_title, 1);
        sViewsWithIds.put(R.id.iv_category_main_selector, 2);
    }

    public FavoriteAddedBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FavoriteAddedBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rlCategoryMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit, and it keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Id 86 is the only variable accepted, and a value of another type throws
        // ClassCastException at the cast.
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
        // No dirty bit is set and no rebind is requested, so a new model leaves hasPendingBindings
        // unchanged.
        this.mModel = Model;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
