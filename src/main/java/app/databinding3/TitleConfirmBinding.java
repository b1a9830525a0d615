/*
 * Holds typed references to the title_confirm layout's root and three child views. inflate creates
 * the view tree without attaching it, optionally adds it to a parent, and then hands the root to
 * bind. bind looks each child up by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContents;

  @NonNull
  public final RelativeLayout rlConfirmBtn;

  @NonNull
  public final TextView tvTitle;

  private TitleConfirmBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContents,
      @NonNull RelativeLayout rlConfirmBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContents = llContents;
    this.rlConfirmBtn = rlConfirmBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value, where
    // inflating with true would return the parent instead; the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.title_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves the labeled block early, skipping the constructor.
    missingId: {
      id = R.id.ll_contents;
      LinearLayout llContents = ViewBindings.findChildViewById(rootView, id);
      if (llContents == null) {
        break missingId;
      }

      id = R.id.rl_confirm_btn;
      RelativeLayout rlConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind expects a view whose root is that type.
      return new TitleConfirmBinding((RelativeLayout) rootView, llContents, rlConfirmBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
