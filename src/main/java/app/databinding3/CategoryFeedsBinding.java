/*
 * Holds direct references to the views of the category feeds layout, so callers avoid repeated id
 * lookups. Either inflate overload inflates the layout and hands the new root to bind. bind looks
 * up each required child by id and builds the holder, and callers with an already inflated root
 * can call bind directly. The root doubles as the sticky root view, so root and stickyRootView
 * point at the same RelativeLayout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;
import com.renrito.category.main.NestedScrollableHost;

public final class CategoryFeedsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RelativeLayout stickyRootView;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final NestedScrollableHost vCategoryFeeds;

  private CategoryFeedsBinding(@NonNull RelativeLayout root, @NonNull RecyclerView rcList,
      @NonNull RelativeLayout stickyRootView, @NonNull View vBottomLine,
      @NonNull NestedScrollableHost vCategoryFeeds) {
    this.root = root;
    this.rcList = rcList;
    this.stickyRootView = stickyRootView;
    this.vBottomLine = vBottomLine;
    this.vCategoryFeeds = vCategoryFeeds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view rather than the parent. The
    // manual addView keeps that view as the result while still attaching it. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.category_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFeedsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child that
    // was not found. For example, a missing rc_list reports that id in the exception below.
    missingId: {
      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // No lookup is done here: the root itself must be a RelativeLayout, and any other root type
      // fails this cast with ClassCastException.
      RelativeLayout stickyRootView = (RelativeLayout) rootView;

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_category_feeds;
      NestedScrollableHost vCategoryFeeds = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryFeeds == null) {
        break missingId;
      }

      return new CategoryFeedsBinding((RelativeLayout) rootView, rcList, stickyRootView,
          vBottomLine, vCategoryFeeds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
