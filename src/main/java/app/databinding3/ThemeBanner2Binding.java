/*
 * View binding for a theme banner layout that resolves eight required children of a RelativeLayout
 * root. Two of those children are nested layouts bound through WpickThemeBanner2Binding. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all of them are present. The first missing child stops the lookup
 * and raises an exception naming that id's resource.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemeBanner2Binding implements ViewBinding {
  /**
   * getRoot returns this view; the other fields hold children found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView wpickThemeBanner2Category;

  /**
   * Holds the nested layout's own binding rather than its view, so that layout's children are
   * reachable as fields too.
   */
  @NonNull
  public final WpickThemeBanner2Binding wpickThemeBanner2Line1;

  @NonNull
  public final WpickThemeBanner2Binding wpickThemeBanner2Line2;

  @NonNull
  public final LinearLayout wpickThemeBanner2ShowAll;

  @NonNull
  public final TextView wpickThemeBanner2ShowAllCategory;

  @NonNull
  public final TextView wpickThemeBanner2ShowAllText;

  @NonNull
  public final TextView wpickThemeBanner2Title;

  @NonNull
  public final FrameLayout wpickThemeBanner2TitleArea;

  private ThemeBanner2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView wpickThemeBanner2Category,
      @NonNull WpickThemeBanner2Binding wpickThemeBanner2Line1,
      @NonNull WpickThemeBanner2Binding wpickThemeBanner2Line2,
      @NonNull LinearLayout wpickThemeBanner2ShowAll,
      @NonNull TextView wpickThemeBanner2ShowAllCategory,
      @NonNull TextView wpickThemeBanner2ShowAllText, @NonNull TextView wpickThemeBanner2Title,
      @NonNull FrameLayout wpickThemeBanner2TitleArea) {
    this.rootView = rootView;
    this.wpickThemeBanner2Category = wpickThemeBanner2Category;
    this.wpickThemeBanner2Line1 = wpickThemeBanner2Line1;
    this.wpickThemeBanner2Line2 = wpickThemeBanner2Line2;
    this.wpickThemeBanner2ShowAll = wpickThemeBanner2ShowAll;
    this.wpickThemeBanner2ShowAllCategory = wpickThemeBanner2ShowAllCategory;
    this.wpickThemeBanner2ShowAllText = wpickThemeBanner2ShowAllText;
    this.wpickThemeBanner2Title = wpickThemeBanner2Title;
    this.wpickThemeBanner2TitleArea = wpickThemeBanner2TitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's root, not the parent, and
    // bind gets the right view; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.theme_banner_2, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeBanner2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception can name exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skips construction, and falls through
    // to the throw below.
    missingId: {
      id = 2131364162;
      RecyclerView wpickThemeBanner2Category = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2Category == null) {
        break missingId;
      }

      id = 2131364169;
      View wpickThemeBanner2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2Line1 == null) {
        break missingId;
      }
      // The nested binding is created only after its root view is found, and bind is given that
      // included view, not rootView.
      WpickThemeBanner2Binding binding_wpickThemeBanner2Line1 = WpickThemeBanner2Binding.bind(wpickThemeBanner2Line1);

      id = 2131364170;
      View wpickThemeBanner2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2Line2 == null) {
        break missingId;
      }
      WpickThemeBanner2Binding binding_wpickThemeBanner2Line2 = WpickThemeBanner2Binding.bind(wpickThemeBanner2Line2);

      id = 2131364174;
      LinearLayout wpickThemeBanner2ShowAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2ShowAll == null) {
        break missingId;
      }

      id = 2131364175;
      TextView wpickThemeBanner2ShowAllCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2ShowAllCategory == null) {
        break missingId;
      }

      id = 2131364176;
      TextView wpickThemeBanner2ShowAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2ShowAllText == null) {
        break missingId;
      }

      id = 2131364177;
      TextView wpickThemeBanner2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2Title == null) {
        break missingId;
      }

      id = 2131364178;
      FrameLayout wpickThemeBanner2TitleArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner2TitleArea == null) {
        break missingId;
      }

      // The cast assumes that the root of this layout is a RelativeLayout.
      return new ThemeBanner2Binding((RelativeLayout) rootView, wpickThemeBanner2Category,
          binding_wpickThemeBanner2Line1, binding_wpickThemeBanner2Line2, wpickThemeBanner2ShowAll,
          wpickThemeBanner2ShowAllCategory, wpickThemeBanner2ShowAllText, wpickThemeBanner2Title,
          wpickThemeBanner2TitleArea);
    }
    // For a missing child, id still holds that child's value, so getResourceName yields the name
    // that appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
