/*
 * Binds a card layout with a header, a title, a content text and a card view, and holds no
 * variables. It only finds the views by id and hands them to the superclass. invalidateAll sets
 * the single dirty bit and executeBindings clears it, so hasPendingBindings is true only between
 * an invalidation and the next bind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class DealCardBinding extends TextCardBinding  {
  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    // All four child views are found only by id, in slots 1 to 4; slot 0 is the root
    // LinearLayoutCompat.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.v_header, 1);
    sViewIds.put(R.id.txt_content, 2);
    sViewIds.put(R.id.v_card, 3);
    sViewIds.put(R.id.txt_title, 4);
  }

  private long mDirtyFlags = -1;

  public DealCardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four mapped views; this layout has no includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private DealCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView)bindings[4]
        ,(CardView)bindings[3]
        ,(TextView)bindings[1]
        ,(AppCompatTextView)bindings[2]);
    ((LinearLayoutCompat)bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns true for any id and stores nothing, so the value passed in has no effect on the
    // views.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so both paths report no change.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on a variable, so the pass only clears the mask.
      mDirtyFlags = 0;
    }
  }
}
