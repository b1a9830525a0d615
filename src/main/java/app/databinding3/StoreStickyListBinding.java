/*
 * Wraps the sticky store list layout: bind requires a RecyclerView child and a LinearLayoutCompat
 * root, and stores that root twice, as the value getRoot returns and as the public vRoot field.
 * The inflate overloads inflate the layout and pass its root to bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreStickyListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView listStoreSticky;
    @NonNull
    private final LinearLayoutCompat root;
    @NonNull
    public final LinearLayoutCompat vRoot;

    private StoreStickyListBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat linearLayoutCompat2) {
        this.root = linearLayoutCompat;
        this.listStoreSticky = recyclerView;
        this.vRoot = linearLayoutCompat2;
    }

    @NonNull
    public static StoreStickyListBinding bind(@NonNull View view) {
        // The only looked-up child; if it is absent, bind throws NullPointerException naming its
        // resource instead of returning a partial binding.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_2);
        if (recyclerView != null) {
            // the root view doubles as vRoot
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            return new StoreStickyListBinding(linearLayoutCompat, recyclerView, linearLayoutCompat);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view_2)));
    }

    @NonNull
    public static StoreStickyListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static StoreStickyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is always the layout root; a true z then
        // needs a non-null viewGroup to add it to.
        View inflate = layoutInflater.inflate(R.layout.store_sticky_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.root;
    }
}
