/*
 * Declares the abstract binding for one SNS link row, the review3_setup_profile_sns_link_item
 * layout. It exposes the row's views: a close button, an id input, a name label, two icon and dot
 * views and a background container. It carries three bindable variables: a UI model, an event
 * handler nested in SnsItemViewHolder and a click handler for removal. The setters are abstract
 * for a subclass to implement, and the static factories create instances by inflating the layout
 * or binding an existing view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.review.adapter.SnsItemViewHolder;
import app.ui.common.ParamClickHandler;

import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel;

public abstract class Review3ProfileSnsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeBtn;

  /**
   * An editable field, so the text shown can diverge from mData after the user types.
   */
  @NonNull
  public final AppCompatEditText etInputSnsId;

  @NonNull
  public final AppCompatTextView tvSnsName;

  @NonNull
  public final FrameLayout vBuggerIcon;

  @NonNull
  public final View vDot;

  @NonNull
  public final LinearLayoutCompat vInfoBg;

  /**
   * The row's UI model; getData() returns whatever the subclass setter last stored, or null.
   */
  @Bindable
  protected Review3ProfileSnsUiModel mData;

  /**
   * Typed by a nested type of SnsItemViewHolder, which ties this binding to that holder's event
   * contract.
   */
  @Bindable
  protected SnsItemViewHolder.EventHandler mInnerEventHandler;

  /**
   * Separate from the inner event handler, so removal clicks can be routed to a different
   * receiver.
   */
  @Bindable
  protected ParamClickHandler mRemoveClickHandler;

  protected Review3ProfileSnsBinding(Object _bindingComponent, View _root,
      FrameLayout closeBtn, AppCompatEditText etInputSnsId, AppCompatTextView tvSnsName,
      FrameLayout vBuggerIcon, View vDot, LinearLayoutCompat vInfoBg) {
    // Zero local fields: none of this layout's variables are tracked as observable fields.
    super(_bindingComponent, _root, 0);
    this.closeBtn = closeBtn;
    this.etInputSnsId = etInputSnsId;
    this.tvSnsName = tvSnsName;
    this.vBuggerIcon = vBuggerIcon;
    this.vDot = vDot;
    this.vInfoBg = vInfoBg;
  }

  public abstract void setData(@Nullable Review3ProfileSnsUiModel data);

  @Nullable
  public Review3ProfileSnsUiModel getData() {
    return mData;
  }

  /**
   * The parameter name differs from the field, but the getter still reads mInnerEventHandler.
   */
  public abstract void setInnerEventHandler(@Nullable SnsItemViewHolder.EventHandler inner);

  @Nullable
  public SnsItemViewHolder.EventHandler getInnerEventHandler() {
    return mInnerEventHandler;
  }

  public abstract void setRemoveClickHandler(@Nullable ParamClickHandler removeClickHandler);

  @Nullable
  public ParamClickHandler getRemoveClickHandler() {
    return mRemoveClickHandler;
  }

  @NonNull
  public static Review3ProfileSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Review3ProfileSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Review3ProfileSnsBinding>inflateInternal(inflater, R.layout.review3_setup_profile_sns_link_item, root, attachToRoot, component);
  }

  @NonNull
  public static Review3ProfileSnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Review3ProfileSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must place the root view.
    return ViewDataBinding.<Review3ProfileSnsBinding>inflateInternal(inflater, R.layout.review3_setup_profile_sns_link_item, null, false, component);
  }

  public static Review3ProfileSnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Review3ProfileSnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the SNS link item layout.
    return (Review3ProfileSnsBinding)bind(component, view, R.layout.review3_setup_profile_sns_link_item);
  }
}
