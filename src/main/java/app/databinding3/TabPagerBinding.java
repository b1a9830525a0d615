/*
 * Base data-binding class for the review3_follow_fragment layout. It holds a TabLayout, a nested
 * header-bar binding and a ViewPager2, plus two bindable variables: a back-click handler and the
 * follow view model. The inflate and bind overloads route to ViewDataBinding with the default
 * component unless one is given. Concrete subclasses implement the two setters.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.review3.follow.Review3FollowFragment;
import com.renrito.review3.follow.Review3FollowVM;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabPagerBinding>inflateInternal(inflater, R.layout.review3_follow_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<TabPagerBinding>inflateInternal(inflater, R.layout.review3_follow_fragment, null, false, component);
  }

  public static TabPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabPagerBinding)bind(component, view, R.layout.review3_follow_fragment);
  }

  /**
   * Written by the subclass's setOnEvent and read back through getOnEvent.
   */
  @Bindable
  protected Review3FollowFragment.BackClickHandler mOnEvent;

  /**
   * Written by the subclass's setVm and read back through getVm.
   */
  @Bindable
  protected Review3FollowVM mVm;

  @NonNull
  public final TabLayout tabs;

  /**
   * A binding object for an included layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final HeaderBarBinding title;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabPagerBinding(Object _bindingComponent, View _root,
      TabLayout tabs, HeaderBarBinding title, ViewPager2 viewPager) {
    // 4 is the number of observable local fields the subclass may track through onFieldChange.
    super(_bindingComponent, _root, 4);
    this.tabs = tabs;
    this.title = title;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so each concrete binding decides which dirty bit this marks and how it rebinds.
   */
  public abstract void setOnEvent(@Nullable Review3FollowFragment.BackClickHandler onEvent);

  @Nullable
  public Review3FollowFragment.BackClickHandler getOnEvent() {
    return mOnEvent;
  }

  public abstract void setVm(@Nullable Review3FollowVM vm);

  @Nullable
  public Review3FollowVM getVm() {
    return mVm;
  }
}
