/*
 * Exposes the title, description and button text views, a margin view and a NoticeLayout of the
 * vh_wish_empty layout, along with a bindable click handler. Instances come from the static bind
 * and inflate methods, which go through ViewDataBinding with the default component and cast to
 * this abstract type. getHandler returns whatever mHandler holds. Only a subclass can write it,
 * through its setHandler or the field itself.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wish.WishFragment;

import com.renrito.manager.NoticeLayout;

public abstract class WishEmptyBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvWishEmptyButton;
    @NonNull
    public final AppCompatTextView tvWishEmptyDescription;
    @NonNull
    public final AppCompatTextView tvWishEmptyTitle;
    @NonNull
    public final View vMargin;
    @NonNull
    public final NoticeLayout vNotice;
    /**
     * Protected so that a subclass setter can store the handler; it starts as null.
     */
    @Bindable
    protected WishFragment.WishClickHandler mHandler;

    protected WishEmptyBinding(Object obj, View view, AppCompatTextView buttonView, AppCompatTextView descriptionView, AppCompatTextView titleView, View marginView, NoticeLayout noticeLayout) {
        // Zero local observable fields, so the base class registers no observers for this binding.
        super(obj, view, 0);
        this.tvWishEmptyButton = buttonView;
        this.tvWishEmptyDescription = descriptionView;
        this.tvWishEmptyTitle = titleView;
        this.vMargin = marginView;
        this.vNotice = noticeLayout;
    }

    public static WishEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WishEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public WishFragment.WishClickHandler getHandler() {
        return this.mHandler;
    }

    public abstract void setHandler(@Nullable WishFragment.WishClickHandler wishClickHandler);

    @Deprecated
    public static WishEmptyBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an existing view tree; the cast fails if the binding made for vh_wish_empty is not
        // of this type.
        return (WishEmptyBinding) ViewDataBinding.bind(obj, view, R.layout.vh_wish_empty);
    }

    @Deprecated
    @NonNull
    public static WishEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (WishEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.vh_wish_empty, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static WishEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WishEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Creates the view with no parent and without attaching it.
        return (WishEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.vh_wish_empty, null, false, obj);
    }
}
