/*
 * Connects a `CategoryFavoriteViewModel` to a tab bar with favorite and recent tabs, two lists and
 * an edit view, using a 64-bit dirty mask. Setters and LiveData callbacks OR bits into the mask
 * and request a rebind. `executeBindings` takes and clears the mask, then updates only the views
 * whose inputs are marked. Two `LiveData<Boolean>` values from the model are observed in local
 * slots 0 and 1, which map to bits 0x1 and 0x2. A click on `mboundView3` runs through a
 * `ClickCallback` to the model's `onEditClickListener`. Every read and write of the mask is
 * synchronized on `this`.
 */
package app.databinding3;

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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import app.favorite2.CategoryFavoriteViewModel;

import com.renrito.R;
import com.renrito.category.main.data.CategoryItem;
import com.renrito.category.main.data.StoreData;

public final class CategoryTabBindingImpl extends CategoryTabBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Views with IDs but no expressions are given binding slots 6 and 7, so `mapBindings` fills
     * those entries for the super constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTabCategoryFavorites, 6);
        sViewsWithIds.put(R.id.tvTabCategoriesEdit, 7);
    }
    /**
     * Slot 3 has no public field; it carries the edit click callback and follows the favorite
     * tab's visibility.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Source ID 1 is the only callback, so `_internalCallbackOnClick` ignores `sourceId`.
     */
    @Nullable
    private final ClickCallback mCallback15;

    public CategoryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root `RelativeLayout`, 1 to 5 are views with expressions, and 6
        // and 7 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CategoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(LinearLayout) bindings[6]
            ,(RecyclerView) bindings[5]
            ,(RecyclerView) bindings[4]
            ,(TextView) bindings[7]
            ,(TextView) bindings[2]
            ,(TextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvCategoryFavoriteList.setTag(null);
        this.rvCategoryRecentList.setTag(null);
        this.tvTabCategoryFavorite.setTag(null);
        this.tvTabCategoryRecent.setTag(null);
        setRootTag(root);
        // The callback is created before `invalidateAll`, because the first binding pass attaches
        // it.
        mCallback15 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the initial-binding bit 0x20. That bit is part of
                // every mask tested in `executeBindings` (0x27, 0x25, 0x26, 0x24, 0x20); for
                // example 0x20 & 0x25 = 0x20, so every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each branch uses the same ID its setter later passes to `notifyPropertyChanged`; an
            // unknown ID stores nothing and returns false.
            if (86 == variableId) {
                setModel((CategoryFavoriteViewModel) variable);
            }
            else if (114 == variableId) {
                setStoreData((StoreData) variable);
            }
            else if (12 == variableId) {
                setCategoryItem((CategoryItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CategoryFavoriteViewModel Model) {
        // Bit 0x4 is part of masks 0x25, 0x26 and 0x24, so a new model re-reads both LiveData
        // values and the tab names and listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setStoreData(@Nullable StoreData StoreData) {
        // Bits 0x8 and 0x10 appear in no mask tested by `executeBindings`, so store data and the
        // category item are used only when the edit view is clicked.
        this.mStoreData = StoreData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setCategoryItem(@Nullable CategoryItem CategoryItem) {
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the favorite-selected LiveData and slot 1 is the recent one. Only `fieldId` 0
        // is handled, and a true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                // favorite tab selection changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeModelIsRecentSelect(fieldId);
        }
        return false;
    }
    /**
     * Same handling as slot 0, but it marks bit 0x2, which `executeBindings` tests through 0x26.
     */
    private boolean onChangeModelIsRecentSelect(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryFavoriteViewModel model = mModel;
        int modelFavoriteTabSelectedViewVISIBLEViewGONE;
        View.OnClickListener modelOnFavoriteTabClickListener;
        View.OnClickListener modelOnRecentTabClickListener;
        int modelRecentTabSelectedViewVISIBLEViewGONE;
        String modelRecentTabName;
        int modelFavoriteTabSelectedViewVISIBLEViewINVISIBLE;
        String modelFavoriteTabName;

        // 0x27 is favorite LiveData 0x1, recent LiveData 0x2, model 0x4 and initial 0x20; if none
        // of these is set, the views this method updates have nothing new.
        if ((dirtyFlags & 0x27L) != 0) {
            // 0x25 is favorite LiveData, model or initial binding.
            long favoriteDirty = dirtyFlags & 0x25L;
            if (favoriteDirty != 0) {
                LiveData<Boolean> modelFavoriteTabSelected = null;
                if (model != null) {
                    modelFavoriteTabSelected = model.getFavoriteTabSelectedLiveData();
                }
                // Ties slot 0 to the current model's LiveData, or to nothing when the model is
                // null, so later emissions reach `onFieldChange` with `localFieldId` 0.
                updateLiveDataRegistration(0, modelFavoriteTabSelected);

                Boolean modelFavoriteTabSelectedGetValue = null;
                if (modelFavoriteTabSelected != null) {
                    modelFavoriteTabSelectedGetValue = modelFavoriteTabSelected.getValue();
                }

                // `safeUnbox` turns a null `Boolean` into false, so a missing model or value hides
                // the favorite list.
                boolean favoriteTabSelected = ViewDataBinding.safeUnbox(modelFavoriteTabSelectedGetValue);
                if (favoriteDirty != 0) {
                    if (favoriteTabSelected) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // Selected: `mboundView3` and the favorite list are both VISIBLE. Not selected:
                // `mboundView3` becomes INVISIBLE and keeps its space, while the list becomes
                // GONE.
                modelFavoriteTabSelectedViewVISIBLEViewINVISIBLE = favoriteTabSelected ? View.VISIBLE : View.INVISIBLE;
                modelFavoriteTabSelectedViewVISIBLEViewGONE = favoriteTabSelected ? View.VISIBLE : View.GONE;
            }
            else {
                // 0 equals `View.VISIBLE`, but these values are never applied: the apply step
                // below tests the same 0x25 bits.
                modelFavoriteTabSelectedViewVISIBLEViewINVISIBLE = 0;
                modelFavoriteTabSelectedViewVISIBLEViewGONE = 0;
            }

            // 0x26 is recent LiveData, model or initial binding; this path mirrors the favorite
            // one using slot 1.
            long recentDirty = dirtyFlags & 0x26L;
            if (recentDirty != 0) {
                LiveData<Boolean> modelRecentTabSelected = null;
                if (model != null) {
                    modelRecentTabSelected = model.getRecentTabSelectedLiveData();
                }
                updateLiveDataRegistration(1, modelRecentTabSelected);

                Boolean modelRecentTabSelectedGetValue = null;
                if (modelRecentTabSelected != null) {
                    modelRecentTabSelectedGetValue = modelRecentTabSelected.getValue();
                }

                boolean recentTabSelected = ViewDataBinding.safeUnbox(modelRecentTabSelectedGetValue);
                if (recentDirty != 0) {
                    if (recentTabSelected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // Selected: the recent list is VISIBLE; otherwise it is GONE.
                modelRecentTabSelectedViewVISIBLEViewGONE = recentTabSelected ? View.VISIBLE : View.GONE;
            }
            else {
                modelRecentTabSelectedViewVISIBLEViewGONE = 0;
            }

            // The tab names and listeners are plain getters and are not observed, so they are read
            // again only on a new model or on the initial pass. A null model clears the text and
            // detaches both listeners.
            if ((dirtyFlags & 0x24L) != 0 && model != null) {
                modelOnFavoriteTabClickListener = model.getOnFavoriteTabClickListener();
                modelFavoriteTabName = model.getFavoriteTabName();
                modelRecentTabName = model.getRecentTabName();
                modelOnRecentTabClickListener = model.getOnRecentTabClickListener();
            }
            else {
                modelOnFavoriteTabClickListener = null;
                modelOnRecentTabClickListener = null;
                modelRecentTabName = null;
                modelFavoriteTabName = null;
            }
        }
        else {
            // Reached when only bits 0x8 or 0x10 changed; every apply step below tests a subset of
            // 0x27, so none of these defaults is written to a view.
            modelRecentTabSelectedViewVISIBLEViewGONE = 0;
            modelFavoriteTabName = null;
            modelFavoriteTabSelectedViewVISIBLEViewINVISIBLE = 0;
            modelFavoriteTabSelectedViewVISIBLEViewGONE = 0;
            modelOnFavoriteTabClickListener = null;
            modelOnRecentTabClickListener = null;
            modelRecentTabName = null;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // The edit view's listener is attached only on the initial pass and is kept
            // afterwards.
            this.mboundView3.setOnClickListener(mCallback15);
        }

        if ((dirtyFlags & 0x25L) != 0) {
            this.mboundView3.setVisibility(modelFavoriteTabSelectedViewVISIBLEViewINVISIBLE);
            this.rvCategoryFavoriteList.setVisibility(modelFavoriteTabSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.rvCategoryRecentList.setVisibility(modelRecentTabSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.tvTabCategoryFavorite.setOnClickListener(modelOnFavoriteTabClickListener);
            TextViewBindingAdapter.setText(this.tvTabCategoryFavorite, modelFavoriteTabName);
            this.tvTabCategoryRecent.setOnClickListener(modelOnRecentTabClickListener);
            TextViewBindingAdapter.setText(this.tvTabCategoryRecent, modelRecentTabName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Fields are read at click time, so the latest values from the setters apply even before a
        // rebind has run.
        CategoryItem categoryItem = mCategoryItem;
        StoreData storeData = mStoreData;
        CategoryFavoriteViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A click with no model is dropped; a null category item or store data is passed on as it
        // is.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onEditClickListener(callbackArg_0, categoryItem, storeData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.favoriteTabSelectedLiveData
        flag 1 (0x2L): model.recentTabSelectedLiveData
        flag 2 (0x4L): model
        flag 3 (0x8L): storeData
        flag 4 (0x10L): categoryItem
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
