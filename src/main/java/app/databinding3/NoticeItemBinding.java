/*
 * Holds the five views of a notice list row and offers static ways to build the binding, either
 * from an existing view or by inflating the layout. Each shortcut overload fills in the default
 * binding component and calls a fuller overload. That overload ends in ViewDataBinding.bind or
 * inflateInternal with the notice row layout. A subclass supplies the actual binding logic.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeItemBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final RelativeLayout rlItem;
  @NonNull
  public final TextView tvNormalNoticeDate;
  @NonNull
  public final TextView tvNormalNoticeTitle;
  @NonNull
  public final View vTopMargin;
  
  protected NoticeItemBinding(Object bindingComponent, View root, ImageView ivArrow, RelativeLayout rlItem, TextView tvNormalNoticeDate, TextView tvNormalNoticeTitle, View vTopMargin)
  {
    // The 0 tells the base class that this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.ivArrow = ivArrow;
    this.rlItem = rlItem;
    this.tvNormalNoticeDate = tvNormalNoticeDate;
    this.tvNormalNoticeTitle = tvNormalNoticeTitle;
    this.vTopMargin = vTopMargin;
  }
  
  public static NoticeItemBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static NoticeItemBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast holds only
    // if the view was inflated from that layout.
    return (NoticeItemBinding)ViewDataBinding.bind(component, view, R.layout.notice_normal_item_layout);
  }
  
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // With no parent, the row is inflated detached and gets no layout parameters from a container.
    return (NoticeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notice_normal_item_layout, null, false, component);
  }
  
  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // A parent with attachToRoot false lets the inflater take the parent's layout parameters
    // without adding the row to it.
    return (NoticeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notice_normal_item_layout, root, attachToRoot, component);
  }
}
