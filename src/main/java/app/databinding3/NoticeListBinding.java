/*
 * Exposes the views of the notice screen layout (a title view, a tab layout with a pager, a
 * loading bar, an empty-state block and a button) together with a click handler of the notice
 * activity type. Creation goes through the static inflate and bind methods, which hand back a
 * concrete subclass; that subclass implements setClickHandler, while getClickHandler returns the
 * protected field as it stands.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.mypage.notice.NoticeActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

public abstract class NoticeListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoToWmpShopping;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final LinearLayout llNoticeEmpty;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TabLayout tlNoticeListTab;

  @NonNull
  public final ViewPager2 vpNoticeListTab;

  /**
   * Returned as-is by getClickHandler, so it reads null until something assigns it.
   */
  @Bindable
  protected NoticeActivity mClickHandler;

  protected NoticeListBinding(Object _bindingComponent, View _root,
      Button btnGoToWmpShopping, CommonTitleView commonTitleView, LinearLayout llNoticeEmpty,
      ProgressBar pbLoading, TabLayout tlNoticeListTab, ViewPager2 vpNoticeListTab) {
    // The trailing 0 means no observable local fields are registered in this base.
    super(_bindingComponent, _root, 0);
    this.btnGoToWmpShopping = btnGoToWmpShopping;
    this.commonTitleView = commonTitleView;
    this.llNoticeEmpty = llNoticeEmpty;
    this.pbLoading = pbLoading;
    this.tlNoticeListTab = tlNoticeListTab;
    this.vpNoticeListTab = vpNoticeListTab;
  }

  public abstract void setClickHandler(@Nullable NoticeActivity clickHandler);

  @Nullable
  public NoticeActivity getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil, so all four inflate paths
    // end in inflateInternal with the notice layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoticeListBinding>inflateInternal(inflater, R.layout.notice_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachment off, the root comes back detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<NoticeListBinding>inflateInternal(inflater, R.layout.notice_activity, null, false, component);
  }

  public static NoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result, so the view passed in must belong to the notice layout.
    return (NoticeListBinding)bind(component, view, R.layout.notice_activity);
  }
}
