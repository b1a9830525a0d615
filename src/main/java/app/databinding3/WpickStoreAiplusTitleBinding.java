/*
 * View binding for a layout whose root is a RelativeLayout holding one title TextView. Inflate
 * inflates the layout using the parent for layout params and attaches it only when asked. Bind
 * finds the TextView by id and throws NullPointerException naming the missing id when it is
 * absent.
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

import com.renrito.R;

public final class WpickStoreAiplusTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wpickStoreAiplusTitle;

  private WpickStoreAiplusTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wpickStoreAiplusTitle) {
    this.rootView = rootView;
    this.wpickStoreAiplusTitle = wpickStoreAiplusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpickStoreAiplusTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickStoreAiplusTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the attachToParent flag alone decides attaching;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wpick_store_aiplus_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickStoreAiplusTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wpick_store_aiplus_title;
      TextView wpickStoreAiplusTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreAiplusTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new WpickStoreAiplusTitleBinding((RelativeLayout) rootView, wpickStoreAiplusTitle);
    }
    // Reached only when the lookup failed; getResourceName turns the numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
