/*
 * Holds typed references to the views of the favorite list popup: a recycler list, a title text
 * and a close button under a LinearLayoutCompat root. inflate builds the layout and passes the
 * root to bind, which looks up each required child by id and throws if one is absent, so a
 * constructed binding never has a null view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class FavoriteListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RelativeLayout vCloseBtn;

  private FavoriteListPopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rcList,
      @NonNull AppCompatTextView tvTitle, @NonNull RelativeLayout vCloseBtn) {
    this.rootView = rootView;
    this.rcList = rcList;
    this.tvTitle = tvTitle;
    this.vCloseBtn = vCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView still lets the parent supply layout
    // params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close_btn;
      RelativeLayout vCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (vCloseBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FavoriteListPopupBinding((LinearLayoutCompat) rootView, rcList, tvTitle,
          vCloseBtn);
    }
    // getResourceName gives the package:type/entry form, e.g. package:id/tv_title, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
