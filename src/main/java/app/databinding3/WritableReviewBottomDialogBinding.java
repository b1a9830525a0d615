/*
 * Declares the abstract data binding for a writable review bottom dialog layout. It exposes eight
 * views from that layout as public fields and holds a view model and a click handler as bindable
 * variables. Setting those two variables is left to a subclass, while the static inflate and bind
 * helpers resolve the layout and return the binding the framework creates for it. Overloads
 * without a component argument fall back to DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialogViewModel;

public abstract class WritableReviewBottomDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RecyclerView rcList;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final RelativeLayout vCloseBtn;

    @NonNull
    public final AppBarLayout vCollapsing;

    @NonNull
    public final LinearLayoutCompat vFeedInfo;

    @NonNull
    public final LinearLayoutCompat vHeader;

    @NonNull
    public final RelativeLayout vLoadingProgress;

    /**
     * These are protected so a subclass's setters can assign them; the getters below just return
     * them.
     */
    @Bindable
    protected Review3WritableReviewBottomDialogViewModel mViewModel;

    @Bindable
    protected Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler mClickHandler;

    protected WritableReviewBottomDialogBinding(Object _bindingComponent, View _root
        , ImageView ivIcon
        , RecyclerView rcList
        , AppCompatTextView tvTitle
        , RelativeLayout vCloseBtn
        , AppBarLayout vCollapsing
        , LinearLayoutCompat vFeedInfo
        , LinearLayoutCompat vHeader
        , RelativeLayout vLoadingProgress
    ) {
        // The 4 is the number of local observed fields passed to ViewDataBinding.
        super(_bindingComponent, _root, 4);
        this.ivIcon = ivIcon;
        this.rcList = rcList;
        this.tvTitle = tvTitle;
        this.vCloseBtn = vCloseBtn;
        this.vCollapsing = vCollapsing;
        this.vFeedInfo = vFeedInfo;
        this.vHeader = vHeader;
        this.vLoadingProgress = vLoadingProgress;
    }

    @NonNull
    public static WritableReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3WritableReviewBottomDialogViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable Review3WritableReviewBottomDialogViewModel viewModel);

    @Nullable
    public Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setClickHandler(@Nullable Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler clickHandler);

    @NonNull
    public static WritableReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WritableReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every inflate overload ends up producing a
        // review3_writable_review_view binding.
        return ViewDataBinding.<WritableReviewBottomDialogBinding>inflateInternal(inflater, R.layout.review3_writable_review_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WritableReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WritableReviewBottomDialogBinding>inflateInternal(inflater, R.layout.review3_writable_review_view, null, false, component);
    }

    public static WritableReviewBottomDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WritableReviewBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind looks up the binding for the fixed layout, and the cast narrows
        // the result to this type.
        return (WritableReviewBottomDialogBinding)bind(component, view, R.layout.review3_writable_review_view);
    }
}
