/*
 * Holds direct references to a loading footer layout: its root RelativeLayout and the text view
 * inside it, found once by id and kept for the life of the binding.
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

public final class ListLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listFooterLoading;

  @NonNull
  public final TextView listLoadingFooterTextview;

  private ListLoadingFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listFooterLoading, @NonNull TextView listLoadingFooterTextview) {
    this.rootView = rootView;
    this.listFooterLoading = listFooterLoading;
    this.listLoadingFooterTextview = listLoadingFooterTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the footer root itself rather than the parent, so bind
    // receives the right view. Attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingFooterBinding bind(@NonNull View rootView) {
    // The root is cast directly, so a root that is not a RelativeLayout throws ClassCastException;
    // the root also serves as listFooterLoading.
    RelativeLayout listFooterLoading = (RelativeLayout) rootView;

    TextView listLoadingFooterTextview =
        ViewBindings.findChildViewById(rootView, R.id.list_loading_footer_textview);
    // A missing child fails at once, with the resource name of the id in the message.
    if (listLoadingFooterTextview == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.list_loading_footer_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListLoadingFooterBinding((RelativeLayout) rootView, listFooterLoading,
        listLoadingFooterTextview);
  }
}
