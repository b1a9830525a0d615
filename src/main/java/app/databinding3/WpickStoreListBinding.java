/*
 * View binding for the wpick_store_list layout. Its RelativeLayout root holds an error panel with
 * retry text, a progress bar, an animated title and description block, a close icon, the store
 * RecyclerView and a TopButton. inflate always inflates detached and adds the root to the parent
 * only when asked. bind looks up the nine child views in a fixed order and returns a holder only
 * if it finds every one; otherwise it throws, naming the first missing id. All nine fields are
 * final, so the references never change after bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.widget.TopButton;

public final class WpickStoreListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed RelativeLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout storeListError;

  @NonNull
  public final TextView storeListErrorRetry;

  @NonNull
  public final ProgressBar storeListProgress;

  @NonNull
  public final TextView wpickStoreAnimDesc;

  @NonNull
  public final LinearLayout wpickStoreAnimLayout;

  @NonNull
  public final TextView wpickStoreAnimTitle;

  @NonNull
  public final ImageView wpickStoreClose;

  @NonNull
  public final RecyclerView wpickStoreList;

  @NonNull
  public final TopButton wpickStoreListTopButton;

  private WpickStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout storeListError, @NonNull TextView storeListErrorRetry,
      @NonNull ProgressBar storeListProgress, @NonNull TextView wpickStoreAnimDesc,
      @NonNull LinearLayout wpickStoreAnimLayout, @NonNull TextView wpickStoreAnimTitle,
      @NonNull ImageView wpickStoreClose, @NonNull RecyclerView wpickStoreList,
      @NonNull TopButton wpickStoreListTopButton) {
    this.rootView = rootView;
    this.storeListError = storeListError;
    this.storeListErrorRetry = storeListErrorRetry;
    this.storeListProgress = storeListProgress;
    this.wpickStoreAnimDesc = wpickStoreAnimDesc;
    this.wpickStoreAnimLayout = wpickStoreAnimLayout;
    this.wpickStoreAnimTitle = wpickStoreAnimTitle;
    this.wpickStoreClose = wpickStoreClose;
    this.wpickStoreList = wpickStoreList;
    this.wpickStoreListTopButton = wpickStoreListTopButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpickStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the root itself; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.wpick_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickStoreListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.store_list_error;
      // findChildViewById searches the descendants of rootView; the result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException.
      RelativeLayout storeListError = ViewBindings.findChildViewById(rootView, id);
      if (storeListError == null) {
        break missingId;
      }

      id = R.id.store_list_error_retry;
      TextView storeListErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (storeListErrorRetry == null) {
        break missingId;
      }

      id = R.id.store_list_progress;
      ProgressBar storeListProgress = ViewBindings.findChildViewById(rootView, id);
      if (storeListProgress == null) {
        break missingId;
      }

      id = R.id.wpick_store_anim_desc;
      TextView wpickStoreAnimDesc = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreAnimDesc == null) {
        break missingId;
      }

      id = R.id.wpick_store_anim_layout;
      LinearLayout wpickStoreAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreAnimLayout == null) {
        break missingId;
      }

      id = R.id.wpick_store_anim_title;
      TextView wpickStoreAnimTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreAnimTitle == null) {
        break missingId;
      }

      id = R.id.wpick_store_close;
      ImageView wpickStoreClose = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreClose == null) {
        break missingId;
      }

      id = R.id.wpick_store_list;
      RecyclerView wpickStoreList = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreList == null) {
        break missingId;
      }

      id = R.id.wpick_store_list_top_button;
      TopButton wpickStoreListTopButton = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreListTopButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new WpickStoreListBinding((RelativeLayout) rootView, storeListError, storeListErrorRetry,
          storeListProgress, wpickStoreAnimDesc, wpickStoreAnimLayout, wpickStoreAnimTitle,
          wpickStoreClose, wpickStoreList, wpickStoreListTopButton);
    }
    // Example: if the layout lacks store_list_progress, the first two lookups pass, id is set to
    // R.id.store_list_progress, the third breaks out, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so the failure appears at bind time
    // rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
