/*
 * Binds an intro screen whose root layout, two images and debug text view are located when the
 * binding is built. It declares no bindable variables, so a binding pass never changes any view.
 * The lifecycle methods only set and clear a single dirty bit, which keeps hasPendingBindings
 * accurate.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrito.R;

public final class IntroBinding2 extends IntroBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The table maps view resource ids to binding-array slots 1 to 3, and the root takes slot 0,
    // for the four slots requested in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_intro_img_bg, 1);
    sViewsWithIds.put(R.id.iv_intro_img_top, 2);
    sViewsWithIds.put(R.id.tv_debug_info, 3);
  }
  private long mDirtyFlags = -1L;

  public IntroBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private IntroBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    // Tags on the root are cleared once the views are mapped, and setRootTag then links the root
    // view back to this binding.
    this.introRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because nothing else is ever marked dirty.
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
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        // There is nothing to bind; clearing the flag lets hasPendingBindings report false after
        // the pass.
        mDirtyFlags = 0;
    }
  }
}
