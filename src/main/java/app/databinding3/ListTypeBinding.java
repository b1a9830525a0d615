/*
 * Abstract binding for a bar layout that exposes an icon view and its LinearLayout container, with
 * no bindable variables. Every inflate and bind overload ends at the same layout resource.
 * Overloads without a component fill in the default one from DataBindingUtil, and the library
 * supplies the concrete binding when it inflates or binds that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListTypeBinding extends ViewDataBinding {
      @NonNull
      public final ImageView ivListTypeIcon;

      @NonNull
      public final LinearLayout llListType;

      protected ListTypeBinding(Object _bindingComponent, View _root,
        ImageView ivListTypeIcon, LinearLayout llListType) {
            // Zero tells the base class there are no observable fields to track.
            super(_bindingComponent, _root, 0);
            this.ivListTypeIcon = ivListTypeIcon;
            this.llListType = llListType;
      }

      @NonNull
      public static ListTypeBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
            // Delegates with the default binding component, so callers need not supply one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static ListTypeBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object bindingComponent) {
            // inflateInternal inflates this layout, into root when attachToRoot is set, and
            // returns the binding made for it.
            return ViewDataBinding.<ListTypeBinding>inflateInternal(inflater, R.layout.np_category_division1_group_list_type_bar, root, attachToRoot, bindingComponent);
      }

      @NonNull
      public static ListTypeBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static ListTypeBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object bindingComponent) {
            // Inflated with no parent and no attachment; the caller places the returned root
            // itself.
            return ViewDataBinding.<ListTypeBinding>inflateInternal(inflater, R.layout.np_category_division1_group_list_type_bar, null, false, bindingComponent);
      }

      public static ListTypeBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      public static ListTypeBinding bind(@NonNull View view,
          @Nullable Object bindingComponent) {
            // The base bind looks the binding up by this layout id, so the cast assumes view was
            // inflated from this same layout.
            return (ListTypeBinding)bind(bindingComponent, view, R.layout.np_category_division1_group_list_type_bar);
      }
}
