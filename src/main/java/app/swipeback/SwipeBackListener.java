/*
 * Implements SwipeListener for one page and drags the page below along as the user swipes. It
 * finds that page through SwipeBackHelper and shifts it horizontally by an amount derived from the
 * swipe percent and offset. setEnable attaches or detaches it on its own page.
 */
package app.swipeback;

import android.view.View;

public final class SwipeBackListener implements SwipeListener
{
  public SwipeBackPage curPage;
  /**
   * Maximum leftward shift in pixels of the page below; set through setOffset.
   */
  private int offset = 500;

  public SwipeBackListener(SwipeBackPage curPage)
  {
    this.curPage = curPage;
  }

  @Override
  public void onEdgeTouch()
  {
  }

  // Moves the page below along with the swipe of the current page.
  @Override
  public void onScroll(float percent, int px)
  {
    SwipeBackPage previousPage = SwipeBackHelper.getPreviousPage(curPage);
    if (previousPage != null)
    {
      View swipeBackLayout = previousPage.getSwipeBackLayout();
      // With offset 500: at percent 0.5 the x is 0.5 * -500 + 40 = -210; from about 0.92 upward
      // the result reaches 0 and is capped there.
      swipeBackLayout.setX(Math.min(Math.max(1.0F - percent, 0.0F) * -offset + 40.0F, 0.0F));
      // At 0 the formula would give -460, so the page below is put back at its rest position
      // instead.
      if (percent == 0.0F)
        previousPage.getSwipeBackLayout().setX(0.0F);
    }
  }

  @Override
  public void onScrollToClose()
  {
    // Once the swipe closes the page, the page beneath is moved back to x 0.
    SwipeBackPage previousPage = SwipeBackHelper.getPreviousPage(curPage);
    if (previousPage != null)
      previousPage.getSwipeBackLayout().setX(0.0F);
  }

  public void setEnable(boolean enable)
  {
    if (enable)
    {
      curPage.addListener(this);
      return;
    }
    curPage.removeListener(this);
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }
}
