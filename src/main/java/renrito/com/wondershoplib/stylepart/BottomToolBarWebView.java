/*
 * Two instances make the style screen's paired pages: each gets its CallType position and the
 * other page, and keeps a page position that setTranslationY turns into an on-screen offset. On
 * the shown page, a drag past the content's end becomes a pull, which moves this view and reports
 * the position and a 0-to-1 ratio to the scroll-change listener; release tells the listener which
 * page to settle on. moveToTop and moveToBottom animate the page position to either end.
 */
package renrito.com.wondershoplib.stylepart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.priredor.CallType;
import renrito.com.wondershoplib.controls.EventWebView;
import renrito.com.wondershoplib.stylepart.interfaces.OnWebViewScrollChangeListener;
import renrito.com.wondershoplib.stylepart.interfaces.StretchBarStateListener;
import renrito.com.wondershoplib.stylepart.interfaces.ViewSizeInterface;

/**
 * One of the two pages of the style screen: the store page on top and the product page right
 * below it. Translations are page positions: 0 shows the top page, minus the top page's height
 * shows the bottom page (the bottom page adds that height to rest below the top one). Pulling the
 * top page up past its end, or the bottom page down past its start, drags both pages; a pull of
 * more than a quarter page switches the page, a shorter one springs back.
 */
public class BottomToolBarWebView extends EventWebView {
    private CallType position = CallType.TOP;
    private BottomToolBarWebView oppositeWebView;
    private OnWebViewScrollChangeListener scrollChangeListener;
    private ViewSizeInterface viewSizeInterface;
    private StretchBarStateListener stretchBarStateListener;
    private boolean pageFinished;
    private boolean showingBottomPage;
    /**
     * Page position before the bottom page's offset is added; it is kept so that setPosition and
     * onSizeChanged can apply it again.
     */
    private float pagePosition;
    private float downY;
    /**
     * Clamped drag of the current pull, from -height to 0 on the top page and from 0 to height on
     * the bottom page; it is read on release.
     */
    private float pullDistance;
    private boolean pulling;
    private boolean moved;
    private ValueAnimator animator;

    public BottomToolBarWebView(Context context) {
        super(context);
    }

    public BottomToolBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomToolBarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(CallType position) {
        this.position = position;
        setTranslationY(pagePosition);
    }

    public void setOppositeWebView(BottomToolBarWebView oppositeWebView) {
        this.oppositeWebView = oppositeWebView;
    }

    public void setWebViewScrollChangeListener(OnWebViewScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setViewSizeInterface(ViewSizeInterface viewSizeInterface) {
        this.viewSizeInterface = viewSizeInterface;
    }

    public void setStretchBarStateListener(StretchBarStateListener listener) {
        this.stretchBarStateListener = listener;
    }

    public void setPageFinished(boolean pageFinished) {
        this.pageFinished = pageFinished;
    }

    /**
     * Before layout the top page's height is 0, so the interface's measured height is used
     * instead; the bottom page asks the opposite page, or uses its own height when it has none.
     */
    private int topPageHeight() {
        if (position == CallType.TOP) {
            return getHeight() > 0 || viewSizeInterface == null ? getHeight() : viewSizeInterface.getMeasuredHeight(getContext(), CallType.TOP);
        }
        return oppositeWebView != null ? oppositeWebView.topPageHeight() : getHeight();
    }

    @Override
    public void setTranslationY(float translationY) {
        pagePosition = translationY;
        // With a top page of 1000 px, page position 0 puts the bottom page at 1000, just below the
        // top one, and -1000 puts it at 0.
        super.setTranslationY(position == CallType.BOTTOM ? translationY + topPageHeight() : translationY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY(pagePosition);
        // A new top page height changes the bottom page's offset, so the bottom page's position is
        // applied again too.
        if (oppositeWebView != null && position == CallType.TOP) {
            oppositeWebView.setTranslationY(oppositeWebView.pagePosition);
        }
    }

    public void moveToTop() {
        showingBottomPage = false;
        animateTo(0);
    }

    public void moveToBottom() {
        showingBottomPage = true;
        animateTo(-topPageHeight());
    }

    /**
     * A running animation is cancelled first, so the new one starts from the position the old one
     * reached.
     */
    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pagePosition, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
        animator.start();
    }

    /** Scrolls the page's content to its end. */
    public void scrollToBottom() {
        scrollTo(getScrollX(), Math.max(0, computeVerticalScrollRange() - getHeight()));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling down while more content remains hides the bar; any other scroll of the shown
        // top page shows it.
        if (position == CallType.TOP && stretchBarStateListener != null && !showingBottomPage) {
            if (t > oldt && canScrollVertically(1)) {
                stretchBarStateListener.onHideStretchBarOnTopPage();
            } else {
                stretchBarStateListener.onShowStretchBarOnTopPage();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onOwnPage = (position == CallType.TOP) != showingBottomPage;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                pulling = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float distance = event.getRawY() - downY;
                // Movement past the touch slop marks the gesture as a drag, so its release does
                // not count as a tap.
                if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (onOwnPage && pageFinished && scrollChangeListener != null) {
                    // A pull starts only at the content's end: upward on the top page once it
                    // cannot scroll further down, downward on the bottom page once it cannot
                    // scroll further up.
                    boolean pullUp = position == CallType.TOP && distance < 0 && !canScrollVertically(1);
                    boolean pullDown = position == CallType.BOTTOM && distance > 0 && !canScrollVertically(-1);
                    if (pulling || pullUp || pullDown) {
                        if (!pulling) {
                            pulling = true;
                            // Restarting the measurement here makes the pull's distance 0 at its
                            // start, so the pages do not jump by the finger travel already spent
                            // scrolling.
                            downY = event.getRawY();
                            distance = 0;
                        }
                        pull(distance);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // With height 1000, a release at -300 on the top page passes 250 and asks for
                    // the bottom page; 200 on the bottom page does not pass it, so that page also
                    // asks for the bottom page and springs back.
                    boolean switchPage = Math.abs(pullDistance) > topPageHeight() / 4f;
                    if ((position == CallType.TOP) == switchPage) {
                        scrollChangeListener.setPageToBottom();
                    } else {
                        scrollChangeListener.setPageToTop();
                    }
                    // The ratio comes from showingBottomPage after the listener call: 1 for the
                    // bottom page, 0 for the top.
                    scrollChangeListener.getTranslationYRatio(showingBottomPage ? 1f : 0f);
                    return true;
                }
                // A release without a drag on the shown bottom page counts as a tap; a cancel does
                // not.
                if (!moved && position == CallType.BOTTOM && showingBottomPage && stretchBarStateListener != null
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    stretchBarStateListener.onShowWhenTappedOnBottomPage();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Drags both pages by the pull: up from the top page, or down from the bottom page. */
    private void pull(float distance) {
        int height = topPageHeight();
        // Before any height is known there is nothing to drag, and the ratios below would divide
        // by zero.
        if (height <= 0) {
            return;
        }
        if (position == CallType.TOP) {
            // Top page: distance -300 with height 1000 gives position -300 and ratio 0.3; any
            // downward drag clamps to 0.
            pullDistance = Math.max(-height, Math.min(0, distance));
            setTranslationY(pullDistance);
            scrollChangeListener.setTranslationY(pullDistance);
            scrollChangeListener.getTranslationYRatio(-pullDistance / height);
        } else {
            // Bottom page: distance 200 with height 1000 gives position -800 and ratio 0.8.
            pullDistance = Math.max(0, Math.min(height, distance));
            float page = pullDistance - height;
            setTranslationY(page);
            scrollChangeListener.setTranslationY(page);
            scrollChangeListener.getTranslationYRatio(1f - pullDistance / height);
        }
    }
}
