/*
 * Binds the category main screen layout, passing seven container views to CategoryMainBinding2 and
 * keeping a ProgressBar whose visibility follows the view model's categoryProgress LiveData. Dirty
 * bits record why a rebind is needed: 0x1 when the LiveData changes, 0x2 when a view model is set,
 * 0x4 from invalidateAll. executeBindings reads and clears them, re-registers the LiveData as
 * local field 0, and passes its Boolean value to setVisibleIf.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CategoryMainProgressBinding extends CategoryMainBinding2  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Taken from slot 1 of the bindings array, which has no entry in sViewsWithIds.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.np_category_main_container, 2);
        sViewsWithIds.put(R.id.fl_category_header, 3);
    sViewsWithIds.put(R.id.c_main_menu, 4);
    sViewsWithIds.put(R.id.c_main_service, 5);
    sViewsWithIds.put(R.id.c_main_mypage, 6);
    sViewsWithIds.put(R.id.c_main_exhibit, 7);
    sViewsWithIds.put(R.id.fl_category_sub_container, 8);
    }

    public CategoryMainProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CategoryMainProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renrito.category.main.view.CategoryMainExhibitLayout) bindings[7]
            , (com.renrito.category.main.view.CategoryMainMenuLayout) bindings[4]
            , (com.renrito.category.main.view.CategoryMainMyPageLayout) bindings[6]
            , (com.renrito.category.main.view.CategoryMainServiceLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // 123 is the only accepted id and matches the id setViewModel passes to
            // notifyPropertyChanged; any other id returns false and changes nothing.
            if (123 == variableId) {
                setViewModel((app.favorite2.CategoryMainViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.favorite2.CategoryMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in rather than assigned so a pending LiveData change (0x1) is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the categoryProgress LiveData registered in executeBindings; other
        // local ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategoryProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategoryProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCategoryProgress, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other fieldId returns false so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCategoryProgress = null;
        boolean viewModelCategoryProgressGetValue = false;
        app.favorite2.CategoryMainViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any cause rebinds; after setViewModel the flags are 0x2
        // and 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.categoryProgress
                    viewModelCategoryProgress = viewModel.getCategoryProgress();
                }
                // Runs even when the LiveData is null, which drops any earlier registration; a
                // registered LiveData reports its changes to onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelCategoryProgress);

                // safeUnbox turns a null Boolean into false, so a null view model, null LiveData
                // or null value all pass false to setVisibleIf.
                if (viewModelCategoryProgress != null) {
                    // read viewModel.categoryProgress.getValue()
                    viewModelCategoryProgressGetValue = ViewDataBinding.safeUnbox(viewModelCategoryProgress.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.imageload.ViewBindingAdapters.setVisibleIf(this.mboundView1, viewModelCategoryProgressGetValue, null, null);
        }
    }
}
