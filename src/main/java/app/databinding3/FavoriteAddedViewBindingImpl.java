/*
 * Binds the favorite-added view: three text views take strings from the added view model, a
 * refresh row is shown only while the view model's favorite list is non-empty, and close and
 * refresh clicks go to the view model together with the current fragment. The fragment and view
 * model setters set dirty bits and request a rebind, and updates to the list LiveData arrive
 * through onFieldChange. executeBindings takes the bits under the lock and reapplies only the
 * affected groups, attaching the click listeners only on a full-invalidate pass. The recycler view
 * variable is stored but never triggers a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class FavoriteAddedViewBindingImpl extends FavoriteAddedBinding8 implements callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids have no binding expression, so mapBindings finds them by id into slots 6 to 14
        // of the 15-slot array.
        sViewsWithIds.put(R.id.rl_favorite_title, 6);
        sViewsWithIds.put(R.id.rv_favorite_added_view, 7);
        sViewsWithIds.put(R.id.empty_layout, 8);
        sViewsWithIds.put(R.id.ll_add_store, 9);
        sViewsWithIds.put(R.id.scroll_title, 10);
        sViewsWithIds.put(R.id.dragable_layout, 11);
        sViewsWithIds.put(R.id.rl_add_related_favorite_store, 12);
        sViewsWithIds.put(R.id.flex_store_list, 13);
        sViewsWithIds.put(R.id.tv_empty_sub_title, 14);
    }
    // views
    @NonNull
    private final TextView tvEmptyTitle;
    // listeners
    @Nullable
    private final callback.ClickCallback closeCallback;
    /**
     * Both listeners report clicks back to _internalCallbackOnClick on this object, each with its
     * own source id.
     */
    @Nullable
    private final callback.ClickCallback refreshCallback;
    // Raw LiveData IDs
    private static final int LIVE_DATA_FAVORITELISTLIVEDATA = 0;

    // Dirty Flags
    private  long dirtyFlags = -1L;

    /**
     * There are no included layouts, so null is passed in place of an includes table.
     */
    public FavoriteAddedViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 15
                , null
            , sViewsWithIds));
    }
    private FavoriteAddedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.llFavoriteAddedViewRefresh.setTag(null);
        android.widget.RelativeLayout favAddedWrap = (android.widget.RelativeLayout) bindings[0];
        favAddedWrap.setTag(null);
        this.tvEmptyTitle = (android.widget.TextView) bindings[5];
                this.tvEmptyTitle.setTag(null);
        this.rlFavoriteTitleClose.setTag(null);
        this.tvFavoriteAddedViewCount.setTag(null);
        this.tvFavoriteTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.closeCallback = new callback.ClickCallback(this, 1);
        this.refreshCallback = new callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 list LiveData, 0x2 fragment, 0x8 view model, 0x10 invalidate all; each
                // mask in executeBindings includes 0x10.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 34, 102 and 2 are the variable ids for fragment, recyclerView and addedViewModel;
        // any other id returns false.
        if (34 == variableId) {
            setFragment((app.category.favorite.FavoriteStoreModifyDialogFragment) variable);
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
    public void setFragment(@Nullable app.category.favorite.FavoriteStoreModifyDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings; the fragment takes effect when a
            // click handler reads mFragment.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setRecyclerView(@Nullable androidx.recyclerview.widget.RecyclerView RecyclerView) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.mRecyclerView = RecyclerView;
    }
    @Override
    public void setAddedViewModel(@Nullable com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel) {
        this.mAddedViewModel = addedViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both 0x19 and 0x18, so a new view model re-reads the list
            // LiveData and all three strings.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The list LiveData is the only registration, under local id 0.
        switch (localFieldId) {
            case LIVE_DATA_FAVORITELISTLIVEDATA :
                return onChangeFavoriteListLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavoriteListLiveData(androidx.lifecycle.MutableLiveData FavoriteListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock so changes arriving mid-pass are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int refreshVisibility = 0;
        java.lang.String addedString = null;
        com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;
        java.lang.String emptyTitle = null;
        java.lang.CharSequence setupTitle = null;
        androidx.lifecycle.LiveData FavoriteListLiveData = null;
        java.util.List favoriteList = null;
        boolean favoriteListEmpty = false;



        // Runs on a list change (0x1), a new view model (0x8) or a full invalidate (0x10); a null
        // view model registers null, which drops the old LiveData.
        if ((dirtyFlags & 0x19L) != 0) {
                if (addedViewModel != null) {
                    // read addedViewModel.favoriteAddedListLiveData
                    FavoriteListLiveData = addedViewModel.getFavoriteAddedListLiveData();
                }
                updateLiveDataRegistration(LIVE_DATA_FAVORITELISTLIVEDATA, FavoriteListLiveData);


                // Example: a list of 3 items gives size 3, so the list is not empty and the row is
                // VISIBLE; a null LiveData or a null value gives GONE.
                if (FavoriteListLiveData != null) {
                    // read addedViewModel.favoriteAddedListLiveData.getValue()
                    favoriteList = (java.util.List) FavoriteListLiveData.getValue();
                }


                // a missing list counts as empty
                favoriteListEmpty = (favoriteList != null ? favoriteList.size() : 0) == 0;
            if((dirtyFlags & 0x19L) != 0) {
                if(favoriteListEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // the refresh button is hidden while the list is empty
                refreshVisibility = favoriteListEmpty ? View.GONE : View.VISIBLE;
        }
        // With a null view model all three strings stay null, and that null is what the text views
        // receive.
        if ((dirtyFlags & 0x18L) != 0) {
                if (addedViewModel != null) {
                    // read addedViewModel.emptyTitle
                    emptyTitle = addedViewModel.getEmptyTitle();
                    // read addedViewModel.addedString
                    addedString = addedViewModel.getAddedString();
                    // read addedViewModel.setupTitle
                    setupTitle = addedViewModel.getSetupTitle();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text before
            // setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyTitle, emptyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavoriteAddedViewCount, addedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavoriteTitle, setupTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE also removes the refresh row from layout, not just from sight.
            this.llFavoriteAddedViewRefresh.setVisibility(refreshVisibility);
        }
        // Listeners are set only on a full invalidate because both callbacks are final and never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llFavoriteAddedViewRefresh.setOnClickListener(refreshCallback);
            this.rlFavoriteTitleClose.setOnClickListener(closeCallback);
        }
    }
    // callback ids: 1 closes the view, 2 refreshes it
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so the latest view model and fragment are used; a
        // null fragment is passed on as it is.
        com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel addedViewModel = mAddedViewModel;
        app.category.favorite.FavoriteStoreModifyDialogFragment fragment = mFragment;
        boolean addedViewModelNotNull = false;



        addedViewModelNotNull = (addedViewModel) != (null);
        // With no view model the click is dropped and neither handler runs.
        if (addedViewModelNotNull) {
            switch(sourceId) {
                case 2: {
                    // Refresh also receives the clicked view; close receives only the fragment.
                    addedViewModel.onRefreshClicked(callbackArg_0, fragment);
                    break;
                }
                case 1: {
                    addedViewModel.onCloseButtonClick(fragment);
                    break;
                }
            }
        }
    }

}
