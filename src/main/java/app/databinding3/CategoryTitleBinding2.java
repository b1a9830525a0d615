/*
 * Binds a category name and id to a title row. The setters store the values, mark dirty bits and
 * request a rebind, and executeBindings later pushes only the changed values into the views. Bit 1
 * marks the name, bit 2 the id and bit 4 a full refresh. The id decides whether the container is
 * shown, and the name goes into the ellipsizing text view. dirtyFlags is read and written under
 * the instance lock, so a setter's change is not lost while a rebind runs.
 */
package app.databinding3;

import category.list.ui.BindingAdapters;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.view.EllipsisTextView;

public final class CategoryTitleBinding2 extends CategoryInfoBinding {

    @NonNull
    private final EllipsisTextView categoryText;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout layoutContainer;

    public CategoryTitleBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        super(component, view);
        this.dirtyFlags = -1L;
        // Three slots are mapped: slot 0 is the root RelativeLayout, slot 1 the container and slot
        // 2 the text view. Their layout tags are cleared once the views are found.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        this.categoryText = (EllipsisTextView) bindings[2];
        this.categoryText.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[1];
        this.layoutContainer.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        String name;
        String id;
        boolean idIsEmpty;
        int layoutContainerAndroidVisibilityGone = 0;
        // Takes a snapshot and clears the flags in one locked step, so a setter that marks a bit
        // after this point triggers a fresh rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        name = this.mCategoryName;
        id = this.mCategoryId;

        // The container is hidden when the category id is empty
        if ((dirtyFlags & 6) != 0) {
            // A null id counts as non-empty and keeps the container visible; only "" hides it.
            // Example: id "" gives 8 (View.GONE), while id null or "42" gives 0 (View.VISIBLE).
            idIsEmpty = id != null ? id.equals("") : false;
            if ((dirtyFlags & 6) != 0) {
                if (idIsEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            layoutContainerAndroidVisibilityGone = idIsEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 6) != 0) {
            this.layoutContainer.setVisibility(layoutContainerAndroidVisibilityGone);
        }
        // Mask 5 covers a name change (1) or a full refresh (4), just as mask 6 above covers an id
        // change (2) or a full refresh.
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setEllipsText(this.categoryText, name);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which both masks in executeBindings include, so every view is
            // rewritten on the next pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setCategoryId(@Nullable String categoryId) {
        this.mCategoryId = categoryId;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setCategoryName(@Nullable String categoryName) {
        this.mCategoryName = categoryName;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Accepts the same ids the setters pass to notifyPropertyChanged; any other id returns false,
     * and a value that is not a String throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setCategoryName((String) variable);
        } else if (11 == variableId) {
            setCategoryId((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
