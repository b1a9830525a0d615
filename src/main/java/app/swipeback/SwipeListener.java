/*
 * Defines the callbacks for the edge touch, swipe progress and close events that SwipeBackListener
 * handles.
 */
package app.swipeback;

public interface SwipeListener
{
  void onEdgeTouch();

  void onScroll(float percent, int px);

  void onScrollToClose();
}
