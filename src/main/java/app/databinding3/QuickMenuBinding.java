/*
 * Wraps the quick_menu_2 layout. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks the five items up by id one after another and builds the binding only when
 * every one is found. The first missing item stops the lookup and raises a NullPointerException
 * that names that item's resource id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding over a LinearLayout holding five included menu items. Each item gets its own
 * QuickMenuBinding2, built in lookup order.
 */
public final class QuickMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickMenuBinding2 quickMenuItem1;

  @NonNull
  public final QuickMenuBinding2 quickMenuItem2;

  @NonNull
  public final QuickMenuBinding2 quickMenuItem3;

  @NonNull
  public final QuickMenuBinding2 quickMenuItem4;

  @NonNull
  public final QuickMenuBinding2 quickMenuItem5;

  private QuickMenuBinding(@NonNull LinearLayout rootView,
      @NonNull QuickMenuBinding2 quickMenuItem1, @NonNull QuickMenuBinding2 quickMenuItem2,
      @NonNull QuickMenuBinding2 quickMenuItem3, @NonNull QuickMenuBinding2 quickMenuItem4,
      @NonNull QuickMenuBinding2 quickMenuItem5) {
    this.rootView = rootView;
    this.quickMenuItem1 = quickMenuItem1;
    this.quickMenuItem2 = quickMenuItem2;
    this.quickMenuItem3 = quickMenuItem3;
    this.quickMenuItem4 = quickMenuItem4;
    this.quickMenuItem5 = quickMenuItem5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent, and
    // bind needs that root to find the items and cast it. parent still supplies the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.quick_menu_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if item 3 is absent, items 1 and 2 have already
    // been bound, id is R.id.quick_menu_item_3, and the message names that resource.
    missingId: {
      id = R.id.quick_menu_item_1;
      View quickMenuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuItem1 == null) {
        break missingId;
      }
      QuickMenuBinding2 binding_quickMenuItem1 = QuickMenuBinding2.bind(quickMenuItem1);

      id = R.id.quick_menu_item_2;
      View quickMenuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuItem2 == null) {
        break missingId;
      }
      QuickMenuBinding2 binding_quickMenuItem2 = QuickMenuBinding2.bind(quickMenuItem2);

      id = R.id.quick_menu_item_3;
      View quickMenuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuItem3 == null) {
        break missingId;
      }
      QuickMenuBinding2 binding_quickMenuItem3 = QuickMenuBinding2.bind(quickMenuItem3);

      id = R.id.quick_menu_item_4;
      View quickMenuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuItem4 == null) {
        break missingId;
      }
      QuickMenuBinding2 binding_quickMenuItem4 = QuickMenuBinding2.bind(quickMenuItem4);

      id = R.id.quick_menu_item_5;
      View quickMenuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuItem5 == null) {
        break missingId;
      }
      QuickMenuBinding2 binding_quickMenuItem5 = QuickMenuBinding2.bind(quickMenuItem5);

      // The cast requires the given root to be a LinearLayout; otherwise a ClassCastException
      // follows, after all five items were already bound.
      return new QuickMenuBinding((LinearLayout) rootView, binding_quickMenuItem1,
          binding_quickMenuItem2, binding_quickMenuItem3, binding_quickMenuItem4,
          binding_quickMenuItem5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
