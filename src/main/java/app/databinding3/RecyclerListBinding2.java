/*
 * View binding, with no data-binding variables, for recycler_list_binding2: a LinearLayout root
 * holding one RecyclerView. inflate always inflates detached and adds the root to the parent
 * itself when asked. bind then looks up rvList and throws if it is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private RecyclerListBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned root equal to the inflated
    // view; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.recycler_list_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still holding the id of the
    // missing view.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new RecyclerListBinding2((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, so a layout without rvList reports the name of
    // R.id.rvList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
