/*
 * Base binding for the review3_channel_main_short_form_image_item_view layout: an image, a
 * user-name text and a card container, plus five bindable variables for the feed item, its
 * position, first and last flags, and a two-parameter click handler. The setters are abstract and
 * fill the protected fields that the getters read back. Every static inflate and bind overload
 * ends in the library's inflateInternal or bind with this layout id, using the default component
 * unless one is passed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import review.feed.ReviewFeedItem;
import app.ui.common.TwoParamClickHandler;

public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView tvMediaImageBg;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final CardView vContentView;

    @Bindable
    protected TwoParamClickHandler mClickHandler;

    @Bindable
    protected ReviewFeedItem mData;

    /**
     * The first and last flags are boxed Booleans, so null is a possible value separate from
     * false, and the getters return them unchanged.
     */
    @Bindable
    protected Boolean mIsFirstItem;

    @Bindable
    protected Boolean mIsLastItem;

    /**
     * The position is boxed and stays null until setPosition stores a value.
     */
    @Bindable
    protected Integer mPosition;

    protected MediaItemBinding(Object _bindingComponent, View _root,
            AppCompatImageView tvMediaImageBg, AppCompatTextView tvUserName, CardView vContentView) {
        // No observable local fields are registered with the base class.
        super(_bindingComponent, _root, 0);
        this.tvMediaImageBg = tvMediaImageBg;
        this.tvUserName = tvUserName;
        this.vContentView = vContentView;
    }

    public abstract void setClickHandler(@Nullable TwoParamClickHandler clickHandler);

    @Nullable
    public TwoParamClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setData(@Nullable ReviewFeedItem data);

    @Nullable
    public ReviewFeedItem getData() {
        return mData;
    }

    public abstract void setIsFirstItem(@Nullable Boolean isFirstItem);

    @Nullable
    public Boolean getIsFirstItem() {
        return mIsFirstItem;
    }

    public abstract void setIsLastItem(@Nullable Boolean isLastItem);

    @Nullable
    public Boolean getIsLastItem() {
        return mIsLastItem;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated four-argument overload, which remains the path that every
        // non-deprecated inflate call takes.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the parent is null and attach is false, the card root is created detached and
        // has no parent layout params.
        return ViewDataBinding.<MediaItemBinding>inflateInternal(inflater, 
          R.layout.review3_channel_main_short_form_image_item_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<MediaItemBinding>inflateInternal(inflater, 
          R.layout.review3_channel_main_short_form_image_item_view, parent, attachToParent, component);
    }

    /**
     * bind follows the same pattern: the default component is filled in, and the result of the
     * library call is cast to this type, which assumes the view came from this layout.
     */
    public static MediaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MediaItemBinding)bind(component, view, R.layout.review3_channel_main_short_form_image_item_view);
    }
}
