/*
 * Binds the title_main_selector layout to typed view references and one bindable click handler.
 * The static inflate and bind factories all end in the data binding library's inflateInternal or
 * bind, which build the concrete binding for that layout. The overloads without a component
 * argument pass DataBindingUtil's default component. The constructor only stores the views it is
 * given. getHandler reads back whatever a subclass's setHandler has stored.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.titlemain.TitleMainSelector;
import com.renrito.R;

public abstract class MainHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cartButton;
    @NonNull
    public final TextView cartCountTextview;
    @NonNull
    public final FrameLayout categoryButton;
    @NonNull
    public final ImageView categoryButtonImg;
    @NonNull
    public final AppCompatImageView ivWPost;
    @NonNull
    public final AppCompatImageView ivWPostIsNew;
    @NonNull
    public final LinearLayout llBg;
    /**
     * Returned as is by getHandler and null until a subclass implementation of setHandler writes
     * it.
     */
    @Bindable
    protected TitleMainSelector.ClickHandler mHandler;
    @NonNull
    public final ImageView titleMainSearchBtn;
    @NonNull
    public final TextView titleMainSearchHint;

    public abstract void setHandler(@Nullable TitleMainSelector.ClickHandler clickHandler);

    protected MainHeaderBinding(Object obj, View root, ImageButton imageButton, TextView textView, FrameLayout frameLayout, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, ImageView imageView2, TextView textView2) {
        // The zero tells the base binding that this class registers no observable local fields.
        super(obj, root, 0);
        this.cartButton = imageButton;
        this.cartCountTextview = textView;
        this.categoryButton = frameLayout;
        this.categoryButtonImg = imageView;
        this.ivWPost = appCompatImageView;
        this.ivWPostIsNew = appCompatImageView2;
        this.llBg = linearLayout;
        this.titleMainSearchBtn = imageView2;
        this.titleMainSearchHint = textView2;
    }

    @Nullable
    public TitleMainSelector.ClickHandler getHandler() {
        return this.mHandler;
    }

    @NonNull
    public static MainHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean decides whether the inflated root is attached to viewGroup; with a null
        // viewGroup nothing is attached.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only because the resource is title_main_selector, whose generated binding
        // extends this class.
        return (MainHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.title_main_selector, viewGroup, z, obj);
    }

    @NonNull
    public static MainHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // hierarchy itself.
        return (MainHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.title_main_selector, (ViewGroup) null, false, obj);
    }

    public static MainHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainHeaderBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view instead of inflating one; the view must come from
        // title_main_selector for the cast to hold.
        return (MainHeaderBinding) ViewDataBinding.bind(obj, view, R.layout.title_main_selector);
    }
}
