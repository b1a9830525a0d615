/*
 * Binds the category main store layout: a progress bar whose visibility follows the view model's
 * store-progress LiveData, and an included header binding that receives the same click handler and
 * view model. Setters store a variable, set a dirty bit and request a rebind, while LiveData
 * changes arrive through onFieldChange and set their own bit. executeBindings takes and clears the
 * bits under the lock, applies only the groups whose bits are set, and then runs the header's own
 * pending bindings. invalidateAll also reaches the header, so a full rebind covers both bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class CategoryMainStoreBindingImpl extends CategoryStoreBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 root relative layout, 1 linear layout, 2 progress bar, 3 included
        // header binding, 4 recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The header layout is included inside the view in slot 1, and its binding object is
        // placed in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"category_main_store_header_layout"},
            new int[] {3},
            new int[] {R.layout.category_main_store_header_layout});
        sViewsWithIds = new SparseIntArray();
        // rc_store carries no binding expression, so it is found by id and lands in slot 4.
        sViewsWithIds.put(R.id.rc_store, 4);
    }
    // views
    @NonNull
    private final ProgressBar pbStoreProgress;
    // Raw LiveData IDs
    private static final int LIVE_DATA_STOREPROGRESS = 0;

    // Dirty Flags
    private  long dirtyFlags = -1L;

    public CategoryMainStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 5
                , sIncludes
            , sViewsWithIds));
    }
    private CategoryMainStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CategoryBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        android.widget.RelativeLayout categoryMainStore = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, once the reference is held.
        categoryMainStore.setTag(null);
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[1];
        linearLayout.setTag(null);
        this.pbStoreProgress = (android.widget.ProgressBar) bindings[2];
                this.pbStoreProgress.setTag(null);
        // Links the header binding to this one as its container.
        setContainedBinding(this.rlStoreHeader);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means invalidate all; each mask in executeBindings (0x19, 0x14, 0x18)
                // includes it, so a full invalidate refreshes progress, click handler and view
                // model together.
                dirtyFlags = 0x10L;
        }
        // The header is invalidated too, because its bindings run through executeBindingsOn at the
        // end of this binding's pass.
        rlStoreHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included header counts as pending here as well.
        if (rlStoreHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16 and 123 are the variable ids for clickHandler and viewModel; any other id returns
        // false so the caller knows this binding does not own that variable.
        if (16 == variableId) {
            setClickHandler((com.renrito.category.main.view.CategoryStoreContainer) variable);
        }
        else if (123 == variableId) {
            setViewModel((app.favorite2.CategoryMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.renrito.category.main.view.CategoryStoreContainer ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 reruns only the step that forwards the click handler to the header (mask
            // 0x14).
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.favorite2.CategoryMainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both 0x19 and 0x18, so a new view model re-reads the progress
            // LiveData and is passed on to the header.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the store-progress LiveData registration; local id 1 is the header
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStoreProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRlStoreHeader((CategoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStoreProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStoreProgress, int fieldId) {
        // Field id 0 is the whole-object change; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlStoreHeader(CategoryBinding RlStoreHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a change that arrives during this pass
        // set fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelStoreProgressGetValue = null;
        boolean viewModelStoreProgressVisible = false;
        com.renrito.category.main.view.CategoryStoreContainer clickHandler = mClickHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStoreProgress = null;
        app.favorite2.CategoryMainViewModel viewModel = mViewModel;



        // Runs on a LiveData change (0x1), a new view model (0x8) or a full invalidate (0x10);
        // with a null view model, null is registered, so the previous LiveData stops driving
        // rebinds.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.storeProgress
                    ViewModelStoreProgress = viewModel.getStoreProgress();
                }
                updateLiveDataRegistration(LIVE_DATA_STOREPROGRESS, ViewModelStoreProgress);


                // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // null into false, so the bar counts as not visible.
                if (ViewModelStoreProgress != null) {
                    // read viewModel.storeProgress.getValue()
                    viewModelStoreProgressGetValue = ViewModelStoreProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.storeProgress.getValue())
                viewModelStoreProgressVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStoreProgressGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Hands the computed flag to the visibility adapter for the progress bar.
            app.imageload.ViewBindingAdapters.setVisibleIf(this.pbStoreProgress, viewModelStoreProgressVisible, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Forwards the click handler into the header so both bindings share it.
            this.rlStoreHeader.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.rlStoreHeader.setViewModel(viewModel);
        }
        // Runs the header's pending bindings after its variables were set above, within this same
        // pass.
        executeBindingsOn(rlStoreHeader);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner so its LiveData observers follow the same
        // lifecycle as this binding's.
        this.rlStoreHeader.setLifecycleOwner(lifecycleOwner);
    }

}
