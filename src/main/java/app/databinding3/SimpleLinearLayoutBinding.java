package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the simple_linear_layout layout, whose root is a LinearLayout and which exposes no child
 * views.
 */
public final class SimpleLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SimpleLinearLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and then adds the view manually, so the returned root is
    // the inflated LinearLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.simple_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLinearLayoutBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException naming rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view's root is not a LinearLayout.
    return new SimpleLinearLayoutBinding((LinearLayout) rootView);
  }
}
