/*
 * Binds a favorite-added layout to a FavoriteAddedViewModel and writes the model's empty title
 * into one TextView. Setters raise a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes a snapshot of the bits, clears them, and updates the view only when a relevant bit is set.
 * The constructor maps the view tree into a four-slot array that the superclass receives.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public final class FavoriteAddedEmptyBinding extends FavoriteAddedBinding3 {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These views are found by id rather than by binding tag, and each value is the view's slot in
    // the bindings array: the list goes to slot 2 and the empty container to slot 3.
    sViewsWithIds.put(R.id.rv_favorite_added_view_list2, 2);
    sViewsWithIds.put(R.id.rv_favorite_added_view_empty2, 3);
  }
  @NonNull
  private final android.widget.TextView mboundView2;
  /**
   * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation; the initial all-ones
   * value is replaced when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FavoriteAddedEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FavoriteAddedEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
             , (LinearLayout) bindings[0]
             , (RelativeLayout) bindings[3]
             , (RecyclerView) bindings[2]
             );
    this.mboundView2 = (TextView) bindings[1];
    this.mboundView2.setTag(null);
    this.rlCategorySub.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs; 2 still falls inside the 0x3 mask, so one pass redraws
        // everything whatever bits were pending.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id returns false, so the caller can tell the
    // variable does not belong to this layout.
    if (2 == variableId) {
      setAddedViewModel((FavoriteAddedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddedViewModel(@Nullable FavoriteAddedViewModel addedViewModel) {
    this.addedViewModel = addedViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clear happen under the lock, so a setter that runs during the pass marks
      // bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String addedViewModelEmptyTitle = null;
    FavoriteAddedViewModel addedViewModel = this.addedViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model the title stays null and the TextView is given null text.
        if (addedViewModel != null) {
          // read addedViewModel.emptyTitle
          addedViewModelEmptyTitle = addedViewModel.getEmptyTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, addedViewModelEmptyTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): addedViewModel
    flag 1 (0x2L): null
    flag mapping end*/
}
