/*
 * Tracks one SwipeBackPage per activity in a static stack ordered by creation, which is how each
 * page finds the one beneath it. onCreate must run first for an activity; every other entry point
 * throws a RuntimeException when no page exists. onDestroy removes the page and drops its activity
 * reference.
 */
package app.swipeback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.jude.swipbackhelper.SwipeBackLayout;

import java.util.Iterator;
import java.util.Stack;

public final class SwipeBackHelper
{
  /**
   * Bottom is the oldest registered activity; getPreviousPage relies on this order.
   */
  private static final Stack<SwipeBackPage> pageStack = new Stack<>();

  /**
   * Matches by reference identity and returns null when the activity was never registered or was
   * already destroyed.
   */
  private static SwipeBackPage findPage(Activity activity)
  {
    Iterator<SwipeBackPage> iterator = pageStack.iterator();
    while (iterator.hasNext())
    {
      SwipeBackPage page = iterator.next();
      if (page.activity == activity)
        return page;
    }
    return null;
  }

  // Returns the page right below the given one in the stack, if any.
  static SwipeBackPage getPreviousPage(SwipeBackPage swipeBackPage)
  {
    int index = pageStack.indexOf(swipeBackPage);
    // An index of 0 (bottom page) or -1 (page not in the stack) both yield null.
    if (index > 0)
      return pageStack.get(index - 1);
    return null;
  }

  public static void finish(Activity activity)
  {
    SwipeBackPage page = findPage(activity);
    if (page == null)
      throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    page.scrollToFinishActivity();
  }

  public static SwipeBackPage getCurrentPage(Activity activity)
  {
    SwipeBackPage page = findPage(activity);
    if (page == null)
      throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    return page;
  }

  /**
   * Reuses an existing page but always builds a new layout and listener, so calling it twice
   * replaces them.
   */
  public static void onCreate(Activity activity)
  {
    SwipeBackPage page = findPage(activity);
    if (page == null)
      page = pageStack.push(new SwipeBackPage(activity));
    // Color 0 makes the window transparent, so the activity underneath shows through while
    // swiping.
    page.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    page.activity.getWindow().getDecorView().setBackgroundColor(0);
    page.swipeBackLayout = new SwipeBackLayout(page.activity);
    // -1 for both sides is MATCH_PARENT, so the layout fills the window.
    page.swipeBackLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    page.swipeListener = new SwipeBackListener(page);
  }

  public static void onDestroy(Activity activity)
  {
    SwipeBackPage page = findPage(activity);
    if (page == null)
      throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    pageStack.remove(page);
    page.activity = null;
  }

  public static void onPostCreate(Activity activity)
  {
    SwipeBackPage swipeBackPage = findPage(activity);
    if (swipeBackPage == null)
      throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    swipeBackPage.onPostCreate();
  }
}
