/*
 * Binds a row of five ImageViews to a single integer, mStarPoint, so each view shows one of two
 * drawables depending on the score. setStarPoint stores the value, sets bit 1 in mDirtyFlags and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings copies and clears the flags;
 * when either bit is set it compares the score with 1 through 5. For the view in slot n it picks
 * one drawable when the score is at least n and the other otherwise.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public final class StarRatingBinding extends StarPointBinding {

  /**
   * Bit 1 means the star point changed and bit 2 means a full rebind. The higher bits ORed in
   * executeBindings go only into its local copy and never reach this field.
   */
  private long mDirtyFlags;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final ImageView mboundView4;
  @NonNull
  private final ImageView mboundView5;

  public StarRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the LinearLayout root at 0 and the five star images at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (IncludedLayouts) null, (SparseIntArray) null));
  }

  private StarRatingBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
    super(bindingComponent, view);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) views[0];
    this.mboundView0.setTag((Object) null);
    this.mboundView1 = (ImageView) views[1];
    this.mboundView1.setTag((Object) null);
    this.mboundView2 = (ImageView) views[2];
    this.mboundView2.setTag((Object) null);
    this.mboundView3 = (ImageView) views[3];
    this.mboundView3.setTag((Object) null);
    this.mboundView4 = (ImageView) views[4];
    this.mboundView4.setTag((Object) null);
    this.mboundView5 = (ImageView) views[5];
    this.mboundView5.setTag((Object) null);
    this.setRootTag(view);
    // Seeds bit 2 so the first bind draws all five images even before setStarPoint is called,
    // treating the score as 0.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, replacing any pending bits; 2 is covered by the only view
      // mask, 3.
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  /**
   * No observable fields are tracked, so this never asks for a rebind.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only id 110 is accepted; a value that is not an Integer throws ClassCastException at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (110 == variableId) {
      this.setStarPoint((Integer) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * Null is allowed; executeBindings unboxes it to 0, so every image gets the below-threshold
   * drawable.
   */
  public void setStarPoint(@Nullable Integer StarPoint) {
    this.mStarPoint = StarPoint;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(110);
    super.requestRebind();
  }

  /**
   * The flags are copied and cleared under the lock, so a setStarPoint call that lands during the
   * bind stays queued for the next pass.
   */
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    Integer starPoint = this.mStarPoint;
    boolean starPoint_java_lang_Integer_3 = false;
    boolean starPoint_java_lang_Integer_5 = false;
    Drawable mboundView3__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = null;
    Drawable mboundView5__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = null;
    boolean starPoint_java_lang_Integer_4 = false;
    boolean starPoint_java_lang_Integer_2 = false;
    Drawable mboundView1__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = null;
    Drawable mboundView2__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = null;
    Drawable mboundView4__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = null;
    boolean starPoint_java_lang_Integer_1 = false;
    if ((dirtyFlags & 3L) != 0L) {
      // safeUnbox turns a null score into 0.
      int starPoint_java_lang_Integer = ViewDataBinding.safeUnbox(starPoint);

      // Only these threshold tests matter, so a score above 5 acts like 5 and a score below 1 acts
      // like 0. Example: a score of 3 makes the tests for 1, 2 and 3 true and those for 4 and 5
      // false.
      starPoint_java_lang_Integer_5 = starPoint_java_lang_Integer >= 5;
      starPoint_java_lang_Integer_3 = starPoint_java_lang_Integer >= 3;
      starPoint_java_lang_Integer_1 = starPoint_java_lang_Integer >= 1;
      starPoint_java_lang_Integer_2 = starPoint_java_lang_Integer >= 2;
      starPoint_java_lang_Integer_4 = starPoint_java_lang_Integer >= 4;

      if ((dirtyFlags & 3L) != 0L) {
        if (starPoint_java_lang_Integer_5) {
          dirtyFlags |= 128L;
        } else {
          dirtyFlags |= 64L;
        }
      }

      if ((dirtyFlags & 3L) != 0L) {
        if (starPoint_java_lang_Integer_3) {
          dirtyFlags |= 2048L;
        } else {
          dirtyFlags |= 1024L;
        }
      }

      if ((dirtyFlags & 3L) != 0L) {
        if (starPoint_java_lang_Integer_1) {
          dirtyFlags |= 32L;
        } else {
          dirtyFlags |= 16L;
        }
      }

      if ((dirtyFlags & 3L) != 0L) {
        if (starPoint_java_lang_Integer_2) {
          dirtyFlags |= 8L;
        } else {
          dirtyFlags |= 4L;
        }
      }

      if ((dirtyFlags & 3L) != 0L) {
        if (starPoint_java_lang_Integer_4) {
          dirtyFlags |= 512L;
        } else {
          dirtyFlags |= 256L;
        }
      }

      // View n uses the test for n, taking resource 2131231929 when the test passes and 2131231928
      // when it fails. With a score of 3, views 1 to 3 get the first and views 4 and 5 get the
      // second.
      if (starPoint_java_lang_Integer_3) {
        // Each drawable is loaded through the context of the view it is meant for.
        mboundView3__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231929);
      } else {
        mboundView3__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231928);
      }

      if (starPoint_java_lang_Integer_5) {
        mboundView5__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231929);
      } else {
        mboundView5__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231928);
      }

      if (starPoint_java_lang_Integer_1) {
        mboundView1__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231929);
      } else {
        mboundView1__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231928);
      }

      if (starPoint_java_lang_Integer_2) {
        mboundView2__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231929);
      } else {
        mboundView2__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231928);
      }

      if (starPoint_java_lang_Integer_4) {
        mboundView4__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231929);
      } else {
        mboundView4__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext = AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231928);
      }
    }

    // All five images are set together whenever bit 1 or 2 is set. This is the same mask 3 that
    // guarded the drawable choice, so each view gets the value picked above.
    if ((dirtyFlags & 3L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5__dot_getContext__android_view_View_OnClickListener_0Android_databindingLayout_viewsView_getContext);
    }

  }
}
