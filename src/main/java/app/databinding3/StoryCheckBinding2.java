/*
 * Binds the story check layout, a ConstraintLayout root holding two images (iv_story_check_bg and
 * iv_story_check_icon), two texts and a button, and passes them to the base class. It has no
 * variables or observed fields. A single dirty bit tracks pending work, and executeBindings only
 * clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class StoryCheckBinding2 extends StoryCheckBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These ids are slots 1 to 5 of the six-slot bindings array; slot 0 is the ConstraintLayout
    // root.
    viewIdMap.put(R.id.iv_story_check_bg, 1);
    viewIdMap.put(R.id.iv_story_check_icon, 2);
    viewIdMap.put(R.id.tv_story_check_msg, 3);
    viewIdMap.put(R.id.tv_story_check_description, 4);
    viewIdMap.put(R.id.ib_story_check_description, 5);
  }

  private  long mDirtyFlags = -1L;

  public StoryCheckBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private StoryCheckBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base constructor order differs from slot order. The button from slot 5 comes before the
    // images, and the description text from slot 4 comes before the message from slot 3.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatButton) bindings[5],
        (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
    this.clStoryCheck.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // Returns true for any id, even though no variable is stored.
    boolean variableSet = true;
    return variableSet;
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
}
