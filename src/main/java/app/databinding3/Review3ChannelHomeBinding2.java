/*
 * Drives a channel home screen made of two included layouts, a header bar and a profile section,
 * from four variables: a name, a click handler, a view model and a description-expanded flag. Each
 * setter stores its value and ORs a bit into mDirtyFlags, and observers on the two includes and on
 * the view model's profile StateFlow OR in their own bits through onFieldChange. executeBindings
 * snapshots and clears the bits, reads the current profile value, and forwards only the values
 * whose bits are set into the two child bindings before flushing them. Invalidation, pending-work
 * checks and the lifecycle owner are all passed on to both children.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrito.review3.common.Review3ProfileData;
import com.renrito.review3.home.Review3ChannelHomeFragment;

import app.review.ui.Review3ChannelHomeViewModel;

public final class Review3ChannelHomeBinding2 extends Review3ChannelHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: the header include goes to slot 2 inside view 0, and the profile
        // include goes to slot 3 inside view 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"review3_header_bar_channel_home_type_view"},
            new int[] {2},
            new int[] {com.renrito.reviewcommon.R.layout.review3_header_bar_channel_home_type_view});
        sIncludes.setIncludes(1, 
            new String[] {"review3_channel_home_profile_view"},
            new int[] {3},
            new int[] {com.renrito.reviewcommon.R.layout.review3_channel_home_profile_view});
        // Views found only by id fill slots 4 through 8, which the constructor casts to their
        // widget types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrito.reviewcommon.R.id.vFooter, 4);
        sViewsWithIds.put(com.renrito.reviewcommon.R.id.abl, 5);
        sViewsWithIds.put(com.renrito.reviewcommon.R.id.vMainLand, 6);
        sViewsWithIds.put(com.renrito.reviewcommon.R.id.vTopViewDummyColor, 7);
        sViewsWithIds.put(com.renrito.reviewcommon.R.id.tlChannelHomeTab, 8);
    }

    public Review3ChannelHomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a nine-entry array from the root using both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Review3ChannelHomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TabLayout) bindings[8]
            , (AppBarLayout) bindings[5]
            , (ReviewHeaderBarBinding) bindings[2]
            , (ViewPager2) bindings[4]
            , (ReviewChannelHomeBinding) bindings[3]
            , (RelativeLayout) bindings[6]
            , (View) bindings[7]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((CollapsingToolbarLayout) bindings[1]).setTag(null);
        // Both includes are registered before invalidateAll so that their own invalidation and
        // execution run as part of this binding.
        setContainedBinding(this.vHeader);
        setContainedBinding(this.vProfile);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; every mask in executeBindings includes it, so one
                // pass writes every child property.
                mDirtyFlags = 0x80L;
        }
        vHeader.invalidateAll();
        vProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own bits, so pending work anywhere in the tree
        // reports true.
        if (vHeader.hasPendingBindings()) {
            return true;
        }
        if (vProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch by variable id: 87 is the name, 16 the click handler, 123 the view model and 49
        // the description flag; other ids return false.
        if (87 == variableId) {
            setName((String) variable);
        }
        else if (16 == variableId) {
            setClickHandler((Review3ChannelHomeFragment.ChannelHomeClickHandler) variable);
        }
        else if (123 == variableId) {
            setViewModel((Review3ChannelHomeViewModel) variable);
        }
        else if (49 == variableId) {
            setIsExpandDescription((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit map: 0x1 header, 0x2 profile data, 0x4 profile include, 0x8 name, 0x10 click
            // handler, 0x20 view model, 0x40 description flag, 0x80 full refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to both children so their observers follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        vHeader.setLifecycleOwner(lifecycleOwner);
        vProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable Review3ChannelHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setIsExpandDescription(@Nullable Boolean IsExpandDescription) {
        this.mIsExpandDescription = IsExpandDescription;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is the header include, 1 the profile StateFlow and
        // 2 the profile include; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return vHeaderOnTabChanged((ReviewHeaderBarBinding) object, fieldId);
            case 1 :
                return onProfileDataChanged((kotlinx.coroutines.flow.StateFlow<Review3ProfileData>) object, fieldId);
            case 2 :
                return vProfileOnTabChanged((ReviewChannelHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean vHeaderOnTabChanged(ReviewHeaderBarBinding vHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean vProfileOnTabChanged(ReviewChannelHomeBinding vProfile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProfileDataChanged(kotlinx.coroutines.flow.StateFlow<Review3ProfileData> ProfileData, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false and causes no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that bits set by setters or observers during
            // this pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler = mClickHandler;
        Review3ChannelHomeViewModel viewModel = mViewModel;
        boolean vMineProfile = false;
        Boolean isExpandDescription = mIsExpandDescription;
        Review3ProfileData viewModelProfileDataGetValue = null;
        kotlinx.coroutines.flow.StateFlow<Review3ProfileData> viewModelProfileData = null;

        // 0xa2 covers a full refresh, a new view model or a new profile value, and any of these
        // requires re-reading the flow.
        if ((dirtyFlags & 0xa2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.profileData
                    viewModelProfileData = viewModel.getProfileData();
                }


            // Re-points observer slot 1 at the current view model's flow so its later emissions
            // reach onProfileDataChanged; this call runs even when the flow is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelProfileData);
                        if(viewModelProfileData != null){
                            // read viewModel.profileData.getValue()
                            viewModelProfileDataGetValue = viewModelProfileData.getValue();
                        }


            // A missing view model, flow or value leaves vMineProfile false and sends a null
            // profile to the child.
            if (viewModelProfileDataGetValue != null) {
                // read viewModel.profileData.getValue().isMine()
                vMineProfile = viewModelProfileDataGetValue.isMine();
            }
        }
        // Example: after only setClickHandler the bits are 0x10, so 0x90 matches here and every
        // other mask in this method misses.
        if ((dirtyFlags & 0x90L) != 0) {

            this.vHeader.setClickHandler(clickHandler);
            this.vProfile.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.vHeader.setName(name);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.vProfile.setIsExpandDescription(isExpandDescription);
        }
        // Shares the 0xa2 mask with the read above, so the mine flag and the profile value are
        // always written together.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.vProfile.setIsMineProfile(vMineProfile);
            this.vProfile.setProfileData(viewModelProfileDataGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.vProfile.setViewModel(viewModel);
        }
        // Children run after receiving their values so they render this pass's data.
        executeBindingsOn(vHeader);
        executeBindingsOn(vProfile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
