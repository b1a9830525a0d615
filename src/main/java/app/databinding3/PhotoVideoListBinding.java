/*
 * Abstract binding for a layout holding one RecyclerView, plus one bindable click-handler variable
 * whose setter is left to the concrete subclass. The subclass stores the handler in
 * mOnClickCheckPhotoAndVideoOnly, which the getter returns. The static inflate and bind overloads
 * all resolve to the same layout resource, using the default binding component unless a caller
 * passes one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ClickHandler;

public abstract class PhotoVideoListBinding extends ViewDataBinding {
      @NonNull
      public final RecyclerView list;

      @Nullable
      @Bindable
      protected ClickHandler mOnClickCheckPhotoAndVideoOnly;

      protected PhotoVideoListBinding(Object _bindingComponent, View _root,
        RecyclerView list) {
            // Zero observable fields: the handler is a plain variable that the base class does not
            // watch.
            super(_bindingComponent, _root, 0);
            this.list = list;
      }

      /**
       * The concrete subclass decides how the stored handler is wired and whether setting it
       * triggers a rebind.
       */
      public abstract void setOnClickCheckPhotoAndVideoOnly(
          @Nullable ClickHandler OnClickCheckPhotoAndVideoOnly);

      @Nullable
      public ClickHandler getOnClickCheckPhotoAndVideoOnly() {
            return mOnClickCheckPhotoAndVideoOnly;
      }

      @NonNull
      public static PhotoVideoListBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
            // Fills in the default binding component and delegates to the four-argument overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static PhotoVideoListBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object bindingComponent) {
            return ViewDataBinding.<PhotoVideoListBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_view, root, attachToRoot, bindingComponent);
      }

      @NonNull
      public static PhotoVideoListBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static PhotoVideoListBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object bindingComponent) {
            // Not attached to any parent; the caller adds the returned root itself.
            return ViewDataBinding.<PhotoVideoListBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_view, null, false, bindingComponent);
      }

      public static PhotoVideoListBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      public static PhotoVideoListBinding bind(@NonNull View view,
          @Nullable Object bindingComponent) {
            // The cast assumes view was inflated from this same layout resource.
            return (PhotoVideoListBinding)bind(bindingComponent, view, R.layout.review3_channel_main_short_form_view);
      }
}
