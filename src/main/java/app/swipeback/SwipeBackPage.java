/*
 * Holds one activity's swipe-back layout and its close listeners. The layout field is set by code
 * of this package and must be set before onPostCreate attaches it. scrollToFinishActivity tells
 * every listener first, then lets the layout scroll the activity away.
 */
package app.swipeback;

import android.app.Activity;

import com.jude.swipbackhelper.SwipeBackLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity's swipe-back state, kept by SwipeBackHelper: its layout and the listeners told when
 * the page closes.
 */
public final class SwipeBackPage
{
  Activity activity;
  SwipeBackLayout swipeBackLayout;
  SwipeBackListener swipeListener;
  private final List<SwipeListener> listeners = new ArrayList<>();

  SwipeBackPage(Activity activity)
  {
    this.activity = activity;
  }

  void onPostCreate()
  {
    swipeBackLayout.attachToActivity(activity);
  }

  public SwipeBackLayout getSwipeBackLayout()
  {
    return swipeBackLayout;
  }

  public SwipeBackPage addListener(SwipeListener listener)
  {
    listeners.add(listener);
    return this;
  }

  public SwipeBackPage removeListener(SwipeListener listener)
  {
    listeners.remove(listener);
    return this;
  }

  public void scrollToFinishActivity()
  {
    // Loops over a copy, so a listener may add or remove listeners inside onScrollToClose without
    // breaking the loop.
    for (SwipeListener listener : new ArrayList<>(listeners))
      listener.onScrollToClose();
    swipeBackLayout.scrollToFinishActivity();
  }
}
