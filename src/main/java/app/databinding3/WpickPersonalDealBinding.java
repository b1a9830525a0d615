/*
 * Gives typed access to the views of a personal deal section layout through view binding. inflate
 * builds the view tree, and bind looks up six required child views by id, throwing a
 * NullPointerException that names the first one missing. The result keeps the root LinearLayout
 * and the six views in final fields and holds no other state.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickPersonalDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wpickPersonalDealAdtext;

  @NonNull
  public final FrameLayout wpickPersonalDealLayout;

  @NonNull
  public final View wpickPersonalDealLayoutBottommargin;

  @NonNull
  public final View wpickPersonalDealLayoutTopmargin;

  @NonNull
  public final RecyclerView wpickPersonalDealRecycler;

  @NonNull
  public final TextView wpickPersonalDealTitle;

  private WpickPersonalDealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wpickPersonalDealAdtext, @NonNull FrameLayout wpickPersonalDealLayout,
      @NonNull View wpickPersonalDealLayoutBottommargin, @NonNull View wpickPersonalDealLayoutTopmargin,
      @NonNull RecyclerView wpickPersonalDealRecycler, @NonNull TextView wpickPersonalDealTitle) {
    this.rootView = rootView;
    this.wpickPersonalDealAdtext = wpickPersonalDealAdtext;
    this.wpickPersonalDealLayout = wpickPersonalDealLayout;
    this.wpickPersonalDealLayoutBottommargin = wpickPersonalDealLayoutBottommargin;
    this.wpickPersonalDealLayoutTopmargin = wpickPersonalDealLayoutTopmargin;
    this.wpickPersonalDealRecycler = wpickPersonalDealRecycler;
    this.wpickPersonalDealTitle = wpickPersonalDealTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpickPersonalDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout parameters of the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickPersonalDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, and the root is added by hand when asked.
    // The returned root is therefore the inflated view, not the parent, and attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.wpick_personal_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickPersonalDealBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, and the constructor
    // is reached only when all six are found. The lookups run in a fixed order, so the message
    // names the first missing view.
    missingId: {
      id = R.id.wpick_personal_deal_adtext;
      TextView wpickPersonalDealAdtext = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealAdtext == null) {
        break missingId;
      }

      id = R.id.wpick_personal_deal_layout;
      FrameLayout wpickPersonalDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealLayout == null) {
        break missingId;
      }

      id = R.id.wpick_personal_deal_layout_bottommargin;
      View wpickPersonalDealLayoutBottommargin = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealLayoutBottommargin == null) {
        break missingId;
      }

      id = R.id.wpick_personal_deal_layout_topmargin;
      View wpickPersonalDealLayoutTopmargin = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealLayoutTopmargin == null) {
        break missingId;
      }

      id = R.id.wpick_personal_deal_recycler;
      RecyclerView wpickPersonalDealRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealRecycler == null) {
        break missingId;
      }

      id = R.id.wpick_personal_deal_title;
      TextView wpickPersonalDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpickPersonalDealTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws a ClassCastException.
      return new WpickPersonalDealBinding((LinearLayout) rootView, wpickPersonalDealAdtext,
          wpickPersonalDealLayout, wpickPersonalDealLayoutBottommargin,
          wpickPersonalDealLayoutTopmargin, wpickPersonalDealRecycler, wpickPersonalDealTitle);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
