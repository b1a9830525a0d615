/*
 * Wraps the personal_deal_item layout, whose root is a LinearLayout, in a binding with one field
 * per child view: the image, the title and the price, won and sale-count text views. Both inflate
 * overloads end in bind, which looks up each child by id. If every child is found, bind builds the
 * binding; otherwise it throws, naming the first id it could not find. So any instance that is
 * returned has every field non-null. No data is bound here; callers write into the views directly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.EllipsisTextView;

public final class PersonalDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView ivPersonalDealItemImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvPersonalDealItemPrice;

  @NonNull
  public final TextView tvPersonalDealItemSaleCount;

  @NonNull
  public final TextView tvPersonalDealItemSaleCountSuffix;

  @NonNull
  public final EllipsisTextView tvPersonalDealItemTitle;

  @NonNull
  public final TextView tvPersonalDealItemWon;

  private PersonalDealItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout countLayout,
      @NonNull ImageView ivPersonalDealItemImage, @NonNull LinearLayout priceLayout,
      @NonNull TextView tvPersonalDealItemPrice, @NonNull TextView tvPersonalDealItemSaleCount,
      @NonNull TextView tvPersonalDealItemSaleCountSuffix,
      @NonNull EllipsisTextView tvPersonalDealItemTitle, @NonNull TextView tvPersonalDealItemWon) {
    this.root = root;
    this.countLayout = countLayout;
    this.ivPersonalDealItemImage = ivPersonalDealItemImage;
    this.priceLayout = priceLayout;
    this.tvPersonalDealItemPrice = tvPersonalDealItemPrice;
    this.tvPersonalDealItemSaleCount = tvPersonalDealItemSaleCount;
    this.tvPersonalDealItemSaleCountSuffix = tvPersonalDealItemSaleCountSuffix;
    this.tvPersonalDealItemTitle = tvPersonalDealItemTitle;
    this.tvPersonalDealItemWon = tvPersonalDealItemWon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so one path serves both
    // cases; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.personal_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind casts the inflated root to LinearLayout, so the layout's root element must be one.
    return bind(root);
  }

  @NonNull
  public static PersonalDealItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block. The block returns only when all eight
    // children are found, so reaching the code after it always means a view was missing.
    missingId: {
      id = 2131362207;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // assignment relies on the view with that id being a LinearLayout.
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = 2131362613;
      ImageView ivPersonalDealItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalDealItemImage == null) {
        break missingId;
      }

      id = 2131363007;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131363647;
      TextView tvPersonalDealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDealItemPrice == null) {
        break missingId;
      }

      id = 2131363648;
      TextView tvPersonalDealItemSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDealItemSaleCount == null) {
        break missingId;
      }

      id = 2131363649;
      TextView tvPersonalDealItemSaleCountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDealItemSaleCountSuffix == null) {
        break missingId;
      }

      id = 2131363650;
      EllipsisTextView tvPersonalDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDealItemTitle == null) {
        break missingId;
      }

      id = 2131363651;
      TextView tvPersonalDealItemWon = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDealItemWon == null) {
        break missingId;
      }

      // No lookup checks the root's type; a rootView that is not a LinearLayout fails here with
      // ClassCastException.
      return new PersonalDealItemBinding((LinearLayout) rootView, countLayout,
          ivPersonalDealItemImage, priceLayout, tvPersonalDealItemPrice, tvPersonalDealItemSaleCount,
          tvPersonalDealItemSaleCountSuffix, tvPersonalDealItemTitle, tvPersonalDealItemWon);
    }
    // getResourceName turns the remembered id back into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
