/*
 * View binding for a store-list "more" row: inflate loads the layout, and bind finds the one
 * required text view and wraps it together with the root. bind throws when that view is absent.
 * The class keeps no state beyond the two views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickStoreListMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wpickStoreListMore;

  private WpickStoreListMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wpickStoreListMore) {
    this.rootView = rootView;
    this.wpickStoreListMore = wpickStoreListMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpickStoreListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickStoreListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself only when asked, so bind receives the
    // bare root either way.
    View root = inflater.inflate(R.layout.wpick_store_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickStoreListMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the error path below, while a successful
    // lookup returns from inside the block.
    missingId: {
      id = R.id.wpick_store_list_more;
      TextView wpickStoreListMore = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreListMore == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of another type fails with ClassCastException.
      return new WpickStoreListMoreBinding((RelativeLayout) rootView, wpickStoreListMore);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
