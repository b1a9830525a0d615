/*
 * Binds a story item layout whose three child views are found by id and passed to the superclass,
 * and stores a StoryViewModel. No view reads the model: executeBindings only clears mDirtyFlags,
 * so a rebind just resets the pending state that hasPendingBindings reports.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renrito.review3.story.StoryViewModel;

public final class StoryBinding extends StoryItemBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to a slot in the four-slot bindings array; slot 0 holds the ConstraintLayout
    // root, whose tag is cleared in the constructor.
    sViewsWithIds.put(R.id.iv_story_background2, 1);
    sViewsWithIds.put(R.id.iv_story_img_item2, 2);
    sViewsWithIds.put(R.id.progress, 3);
  }
  private long mDirtyFlags = -1L;

  public StoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private StoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
             , (AppCompatImageView) bindings[1]
             , (AppCompatImageView) bindings[2]
             , (ProgressBar) bindings[3]
             );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Bit 2 is the only flag used here; it keeps hasPendingBindings true until the next pass
        // clears it.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (123 == variableId) {
      setViewModel((StoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StoryViewModel viewModel) {
    // Only stores the reference; no flag is raised and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
