/*
 * View binding for simple_linear_2, whose only bound view is its LinearLayoutCompat root. bind
 * checks rootView for null and casts it, so a root of any other type throws ClassCastException.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private SimpleLinearBinding2(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLinearBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLinearBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for LayoutParams but attaches manually afterwards. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_linear_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLinearBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleLinearBinding2((LinearLayoutCompat) rootView);
  }
}
