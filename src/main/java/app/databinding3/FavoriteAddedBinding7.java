/*
 * Binds a favorites-editing screen to its view model. Three setters store the fragment, the
 * RecyclerView and the view model, and each sets a dirty bit. executeBindings then reads only what
 * those bits select and writes the title texts, a count text and the refresh row's visibility. The
 * view model's list LiveData is observed at local field 0, so a list change sets bit 0x1 and
 * triggers a pass that recomputes only the count and the visibility. Three click callbacks are
 * attached once; they read the current fragment, RecyclerView and view model at click time and
 * forward the click to the view model.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;
import callback.ClickCallback;
import app.category.favorite.FavoriteEditDialogFragment;

import java.util.List;

public final class FavoriteAddedBinding7 extends FavoriteAddedBinding6 implements ClickCallback.ClickCallbackListener {
    /**
     * Views without binding expressions are located by id into slots 7, 8 and 9 of the bindings
     * array; the other slots hold the root and the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_favorite_added_info, 7);
        sViewsWithIds.put(R.id.rv_category_recent_setting, 8);
        sViewsWithIds.put(R.id.rl_category_favorite_added_save_border, 9);
    }
    // views
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final ClickCallback mCallback4;
    @Nullable
    private final ClickCallback mCallback3;
    @Nullable
    private final ClickCallback mCallback5;

    public FavoriteAddedBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, covering slots 0 to 9 as they are cast in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FavoriteAddedBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must follow the order of the superclass constructor's parameters; a mismatched
        // slot fails with ClassCastException when the binding is created.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views have been mapped and stored in fields.
        this.llFavoriteAddedViewRefresh.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlFavoriteTitleClose.setTag(null);
        this.tvCategoryFavoriteAddedButton.setTag(null);
        this.tvFavoriteAddedViewCount.setTag(null);
        this.tvFavoriteTitle.setTag(null);
        // Associates the root view with this binding so the binding can be retrieved from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 3);
        mCallback3 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 2);
        // Schedules the first full pass; until it runs, no view shows any view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. 0x10 alone is enough for a full
                // pass because every mask tested in executeBindings includes 0x10, and it is the
                // only bit that reattaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this class's own dirty bits; any nonzero value counts as pending,
            // including 0x1 left by a list change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones the matching setters pass to notifyPropertyChanged. An unknown
        // id returns false, while a value of the wrong type throws ClassCastException from the
        // cast.
        if (34 == variableId) {
            setFragment((FavoriteEditDialogFragment) variable);
        }
        else if (102 == variableId) {
            setRecyclerView((androidx.recyclerview.widget.RecyclerView) variable);
        }
        else if (2 == variableId) {
            setAddedViewModel((com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable FavoriteEditDialogFragment Fragment) {
        // Bit 0x2 is not part of any mask in executeBindings, so this only requests a pass; the
        // fragment itself is read at click time. The same holds for bit 0x4 in setRecyclerView.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setRecyclerView(@Nullable androidx.recyclerview.widget.RecyclerView RecyclerView) {
        this.mRecyclerView = RecyclerView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setAddedViewModel(@Nullable com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel AddedViewModel) {
        // Bit 0x8 selects the title, added-string and list blocks, and the next pass moves the
        // LiveData observation to the new view model's list.
        this.mAddedViewModel = AddedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Only field id 0 sets bit 0x1. Returning true tells the base class to schedule a rebind;
     * false leaves the change ignored.
     */
    private boolean onChangeAddedViewModelFavoriteAddedListLiveData(MutableLiveData<?> AddedViewModelFavoriteAddedListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered through updateLiveDataRegistration
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeAddedViewModelFavoriteAddedListLiveData((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean addedViewModelFavoriteAddedListLiveDataSizeIsEmpty = false;
        java.lang.String addedViewModelFavoriteAddedCountInfoInteger = null;
        List<?> addedViewModelFavoriteAddedListLiveDataGetValue = null;
        java.lang.CharSequence addedViewModelSetupTitle = null;
        com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;
        java.lang.String addedViewModelAddedString = null;
        LiveData<?> addedViewModelFavoriteAddedListLiveData = null;
        int addedViewModelFavoriteAddedListLiveDataSizeIsEmptyViewGONEViewVISIBLE = 0;
        int addedViewModelFavoriteAddedListLiveDataSize = 0;

        // Mask 0x19 covers the list (0x1), the view model (0x8) and a full pass (0x10). Example: a
        // list change alone gives 0x1, so this block runs but the 0x18 block inside does not, and
        // the title texts are left as they were.
        if ((dirtyFlags & 0x19L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(addedViewModel != null) {
                    // read addedViewModel.getAddedString()
                    addedViewModelAddedString = addedViewModel.getAddedString();
                    // read addedViewModel.getSetupTitle()
                    addedViewModelSetupTitle = addedViewModel.getSetupTitle();
                }
            }

                // The LiveData is fetched again on each pass, so the observation follows whichever
                // view model is currently set.
                if (addedViewModel != null) {
                    // read addedViewModel.getFavoriteAddedListLiveData()
                    addedViewModelFavoriteAddedListLiveData = addedViewModel.getFavoriteAddedListLiveData();
                }
                // Makes this binding observe the LiveData at local field 0 and replaces any
                // earlier registration; a null LiveData just removes it.
                updateLiveDataRegistration(0, addedViewModelFavoriteAddedListLiveData);


                if (addedViewModelFavoriteAddedListLiveData != null) {
                    // read addedViewModel.getFavoriteAddedListLiveData().getValue()
                    addedViewModelFavoriteAddedListLiveDataGetValue = (List<?>) addedViewModelFavoriteAddedListLiveData.getValue();
                }


                // read addedViewModel.getFavoriteAddedListLiveData().getValue().size()
                addedViewModelFavoriteAddedListLiveDataSize = addedViewModelFavoriteAddedListLiveDataGetValue != null ? addedViewModelFavoriteAddedListLiveDataGetValue.size() : 0;
                // A null list counts as size 0. Example: a list of three items gives size 3,
                // getFavoriteAddedCountInfo(3) and a VISIBLE refresh row. With no view model, the
                // count text stays null.
                if (addedViewModel != null) {
                    // read addedViewModel.getFavoriteAddedCountInfo(addedViewModel.getFavoriteAddedListLiveData().getValue().size())
                    addedViewModelFavoriteAddedCountInfoInteger = addedViewModel.getFavoriteAddedCountInfo(addedViewModelFavoriteAddedListLiveDataSize);
                }
                // read addedViewModel.getFavoriteAddedListLiveData().getValue().size() == 0
                addedViewModelFavoriteAddedListLiveDataSizeIsEmpty = (addedViewModelFavoriteAddedListLiveDataSize) == (0);
            // These bits record which branch of the empty test was taken; they go on the local
            // copy only, so mDirtyFlags is not affected.
            if((dirtyFlags & 0x19L) != 0) {
                if(addedViewModelFavoriteAddedListLiveDataSizeIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read addedViewModel.getFavoriteAddedListLiveData().getValue().size() == 0 ? View.GONE : View.VISIBLE
                addedViewModelFavoriteAddedListLiveDataSizeIsEmptyViewGONEViewVISIBLE = ((addedViewModelFavoriteAddedListLiveDataSizeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full pass. Because the callbacks read the current
        // variables when clicked, later setter calls need not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llFavoriteAddedViewRefresh.setOnClickListener(mCallback5);
            this.rlFavoriteTitleClose.setOnClickListener(mCallback3);
            this.tvCategoryFavoriteAddedButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // An empty or missing list hides the refresh row with GONE rather than INVISIBLE, so
            // it takes no space.
            this.llFavoriteAddedViewRefresh.setVisibility(addedViewModelFavoriteAddedListLiveDataSizeIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addedViewModelFavoriteAddedCountInfoInteger);
        }
        // The title and added-string texts change only with the view model or a full pass, not
        // with list changes.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavoriteAddedViewCount, addedViewModelAddedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavoriteTitle, addedViewModelSetupTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the current fields into locals and calls the view model only when one
        // is set; with no view model, the click does nothing.
        switch(sourceId) {
            case 1: {
                // fragment
                FavoriteEditDialogFragment fragment = mFragment;
                // null != addedViewModel
                boolean addedViewModelJavaLangObjectNull = false;
                // addedViewModel
                com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;

                addedViewModelJavaLangObjectNull = (addedViewModel) != (null);
                if (addedViewModelJavaLangObjectNull) {
                    addedViewModel.onCloseButtonClick(fragment);
                }
                break;
            }
            case 2: {
                // fragment
                FavoriteEditDialogFragment fragment = mFragment;
                // null != addedViewModel
                boolean addedViewModelJavaLangObjectNull = false;
                // addedViewModel
                com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;

                addedViewModelJavaLangObjectNull = (addedViewModel) != (null);
                if (addedViewModelJavaLangObjectNull) {
                    // The clicked view is passed on together with the fragment.
                    addedViewModel.onRefreshClicked(callbackArg_0, fragment);
                }
                break;
            }
            case 3: {
                // recyclerView
                androidx.recyclerview.widget.RecyclerView recyclerView = mRecyclerView;
                // fragment
                FavoriteEditDialogFragment fragment = mFragment;
                // null != addedViewModel
                boolean addedViewModelJavaLangObjectNull = false;
                // addedViewModel
                com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;

                addedViewModelJavaLangObjectNull = (addedViewModel) != (null);
                if (addedViewModelJavaLangObjectNull) {
                    // The save action also receives the RecyclerView, which is still null if
                    // setRecyclerView was never called.
                    addedViewModel.onSaveButtonClick(callbackArg_0, fragment, recyclerView);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addedViewModel.favoriteAddedListLiveData
        flag 1 (0x2L): fragment
        flag 2 (0x4L): recyclerView
        flag 3 (0x8L): addedViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): addedViewModel.getFavoriteAddedListLiveData().getValue().size() != 0
        flag 6 (0x40L): addedViewModel.getFavoriteAddedListLiveData().getValue().size() == 0
    flag mapping end*/
}
