/*
 * Wraps the icon-and-text item layout: inflate builds the view tree, and bind looks up the four
 * required children by id and keeps them in final fields next to the root. Any missing child makes
 * bind throw, so a built instance always holds non-null views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vwBottomMargin;

  @NonNull
  public final View vwTopMargin;

  private IconTextItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIcon,
      @NonNull TextView tvName, @NonNull View vwBottomMargin, @NonNull View vwTopMargin) {
    this.rootView = rootView;
    this.llIcon = llIcon;
    this.tvName = tvName;
    this.vwBottomMargin = vwBottomMargin;
    this.vwTopMargin = vwTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // view is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first child that was not found.
    missingId: {
      id = 2131362759;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = 2131363627;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131363987;
      View vwBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (vwBottomMargin == null) {
        break missingId;
      }

      id = 2131363997;
      View vwTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (vwTopMargin == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout.
      return new IconTextItemBinding((LinearLayout) rootView, llIcon, tvName, vwBottomMargin,
          vwTopMargin);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
