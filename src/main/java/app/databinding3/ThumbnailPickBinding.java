/*
 * Abstract binding for a thumbnail pick item layout with one LinearLayout and two bindable
 * variables: a caption string and a thumbnail size rectangle. The setters are abstract, so a
 * concrete subclass stores each value in the protected field its getter returns and decides how
 * the views use it. Until each value is set, its getter returns null. All static inflate and bind
 * overloads resolve to the same layout resource.
 */
package app.databinding3;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailPickBinding extends ViewDataBinding {
      @NonNull
      public final LinearLayout pick;

      @Nullable
      @Bindable
      protected String mCaption;

      @Nullable
      @Bindable
      protected Rect mThumbSize;

      protected ThumbnailPickBinding(Object _bindingComponent, View _root,
        LinearLayout pick) {
            // Zero: the base class watches neither variable as an observable.
            super(_bindingComponent, _root, 0);
            this.pick = pick;
      }

      /**
       * Implementations store the value into mCaption and schedule any view update it needs.
       */
      public abstract void setCaption(@Nullable String Caption);

      @Nullable
      public String getCaption() {
            return mCaption;
      }

      /**
       * Implementations store the value into mThumbSize and schedule any view update it needs.
       */
      public abstract void setThumbSize(@Nullable Rect ThumbSize);

      @Nullable
      public Rect getThumbSize() {
            return mThumbSize;
      }

      @NonNull
      public static ThumbnailPickBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
            // Fills in the default binding component and delegates to the four-argument overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static ThumbnailPickBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object bindingComponent) {
            return ViewDataBinding.<ThumbnailPickBinding>inflateInternal(inflater, R.layout.review3_attach_thumb_pick_vh, root, attachToRoot, bindingComponent);
      }

      @NonNull
      public static ThumbnailPickBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static ThumbnailPickBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object bindingComponent) {
            // Inflated with no parent and no attachment; the caller places the returned root.
            return ViewDataBinding.<ThumbnailPickBinding>inflateInternal(inflater, R.layout.review3_attach_thumb_pick_vh, null, false, bindingComponent);
      }

      public static ThumbnailPickBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      public static ThumbnailPickBinding bind(@NonNull View view,
          @Nullable Object bindingComponent) {
            // The cast assumes view was inflated from this same layout resource.
            return (ThumbnailPickBinding)bind(bindingComponent, view, R.layout.review3_attach_thumb_pick_vh);
      }
}
