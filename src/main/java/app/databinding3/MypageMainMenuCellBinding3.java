/*
 * Gives typed access to the four views of a my-page menu cell: two images and two texts. Callers
 * get an instance from bind on an existing view or from an inflate overload. Every path ends in
 * bind or inflateInternal with the same layout id, and the constructor only stores the views it is
 * handed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MypageMainMenuCellBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView ivMypageMainMenuCellBadge;

    @NonNull
    public final ImageView ivMypageMainMenuCellImage;

    @NonNull
    public final TextView tvMypageMainMenuCellSubTitle;

    @NonNull
    public final TextView tvMypageMainMenuCellTitle;

    protected MypageMainMenuCellBinding3(Object _bindingComponent, View _root,
        ImageView ivMypageMainMenuCellBadge, ImageView ivMypageMainMenuCellImage,
        TextView tvMypageMainMenuCellSubTitle, TextView tvMypageMainMenuCellTitle) {
        // No observed fields and no bindable variables are declared. Nothing here reacts to data
        // changes, so callers set the views' contents directly.
        super(_bindingComponent, _root, 0);
        this.ivMypageMainMenuCellBadge = ivMypageMainMenuCellBadge;
        this.ivMypageMainMenuCellImage = ivMypageMainMenuCellImage;
        this.tvMypageMainMenuCellSubTitle = tvMypageMainMenuCellSubTitle;
        this.tvMypageMainMenuCellTitle = tvMypageMainMenuCellTitle;
    }

    public static MypageMainMenuCellBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MypageMainMenuCellBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, which holds only if the view was built from the same
        // layout id.
        return (MypageMainMenuCellBinding3)bind(component, view, R.layout.mypage_main_menu_cs_call_cell);
    }

    @NonNull
    public static MypageMainMenuCellBinding3 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MypageMainMenuCellBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload, which inflates with a null parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MypageMainMenuCellBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated tree and the layout id go to the library together. The library returns the
        // concrete binding that this method casts.
        return (MypageMainMenuCellBinding3)inflateInternal(inflater, R.layout.mypage_main_menu_cs_call_cell, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MypageMainMenuCellBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MypageMainMenuCellBinding3)inflateInternal(inflater, R.layout.mypage_main_menu_cs_call_cell, null, false, component);
    }
}
