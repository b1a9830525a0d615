/*
 * The state of one drag lives in hoverCell, hoverBounds and dragPosition. startEditMode fills
 * them, touch moves shift the picture and call moveToHoveredPosition, and an up or cancel clears
 * them. Each successful move reorders the adapter, makes dragPosition follow the item and starts a
 * reorder animation. A non-null hoverCell means a drag is in progress. The package-level static
 * methods let other classes here set the animation flags, update the enabled state and retry a
 * move.
 */
package com.renrito.view.dynamicgridview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.adapter.ArrayAdapterBase;
import app.ui.AnimationUpdateListener;

/**
 * A GridView whose items the user reorders by dragging (the best list's category editor).
 * A touch on a cell is reported to the OnTouchDownListener; startEditMode(position) lifts that
 * cell, whose picture then follows the finger. When the picture's centre passes over another cell
 * that OnCheckMovablePosition allows, the item moves there in the ArrayAdapterBase and a short
 * reorder animation redraws the grid. Lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(View fromView, View toView);
    }

    public interface OnSelectedItemBitmapCreationListener {
        void onPreSelectedItemBitmapCreation(View view, int position, long itemId);

        void onPostSelectedItemBitmapCreation(View view, int position, long itemId);
    }

    public interface OnTouchDownListener {
        void onTouchDown(int position);
    }

    public interface OnCheckMovablePosition {
        boolean isMovable(int position);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Length of each reorder animation, in milliseconds.
     */
    private static final long REORDER_DURATION = 150L;
    /** Any mode of AnimationUpdateListener other than PROGRESS and ALPHA redraws this grid. */
    private static final int REDRAW_GRID = 2;

    private OnDragListener dragListener;
    private OnSelectedItemBitmapCreationListener bitmapCreationListener;
    private OnTouchDownListener touchDownListener;
    private OnCheckMovablePosition checkMovablePosition;
    private OnAnimationEndListener animationEndListener;

    /**
     * Set only through setReorderAnimating; while it is true, moveToHoveredPosition starts
     * nothing.
     */
    private boolean reorderAnimating;
    /**
     * Set only through setRemoveAnimating; in this class it only affects updateEnabledState.
     */
    private boolean removeAnimating;

    /**
     * Adapter position of the dragged item, or INVALID_POSITION when no drag runs; it changes with
     * each move.
     */
    private int dragPosition = INVALID_POSITION;
    private BitmapDrawable hoverCell;
    /**
     * Picture bounds at the moment of lifting, in the grid's coordinates; each move adds the
     * finger's offset from the last down to these.
     */
    private Rect hoverStartBounds;
    private final Rect hoverBounds = new Rect();
    private int downX;
    private int downY;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** An ArrayAdapterBase also sets the number of columns it was made for. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ArrayAdapterBase) {
            setNumColumns(((ArrayAdapterBase<?>) adapter).getColumnCount());
        }
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setOnSelectedItemBitmapCreationListener(OnSelectedItemBitmapCreationListener listener) {
        this.bitmapCreationListener = listener;
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    public void setOnCheckMovablePosition(OnCheckMovablePosition check) {
        this.checkMovablePosition = check;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /** Lifts the cell at position; a position that shows no cell lifts nothing. */
    public void startEditMode(int position) {
        // Children are indexed from the first visible position, so a position that has no visible
        // child gives null and no drag starts.
        final View view = getChildAt(position - getFirstVisiblePosition());
        if (view == null || getAdapter() == null) return;
        final long itemId = getAdapter().getItemId(position);
        // The pre call comes before drawing, so a listener can restyle the cell for the picture;
        // the post call runs after the picture is taken.
        if (bitmapCreationListener != null) {
            bitmapCreationListener.onPreSelectedItemBitmapCreation(view, position, itemId);
        }
        // createBitmap rejects zero sizes, so a cell that is not laid out yet gets a 1 by 1 px
        // picture instead.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        hoverCell = new BitmapDrawable(getResources(), bitmap);
        // The bounds use the bitmap's size, which equals the view's size apart from that 1 px
        // minimum.
        hoverStartBounds = new Rect(view.getLeft(), view.getTop(), view.getLeft() + bitmap.getWidth(), view.getTop() + bitmap.getHeight());
        hoverBounds.set(hoverStartBounds);
        hoverCell.setBounds(hoverBounds);
        if (bitmapCreationListener != null) {
            bitmapCreationListener.onPostSelectedItemBitmapCreation(view, position, itemId);
        }
        dragPosition = position;
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // pointToPosition gives INVALID_POSITION between or outside cells; the listener is
                // told only of a real cell.
                final int position = pointToPosition(downX, downY);
                if (touchDownListener != null && position != INVALID_POSITION) {
                    touchDownListener.onTouchDown(position);
                }
                // When a cell is already lifted, taking the down keeps the gesture here and away
                // from the grid's own scrolling and clicks.
                if (hoverCell != null) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (hoverCell != null) {
                    // E.g. a cell lifted at left 100, top 200, with the down at (50, 60) and the
                    // finger now at (80, 40), is drawn at left 130, top 180.
                    hoverBounds.offsetTo(hoverStartBounds.left + (int) event.getX() - downX,
                            hoverStartBounds.top + (int) event.getY() - downY);
                    hoverCell.setBounds(hoverBounds);
                    invalidate();
                    // The bounds are updated first, because the move checks the cell under the
                    // picture's new centre.
                    moveToHoveredPosition();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hoverCell != null) {
                    // Clearing hoverCell ends the drag; the item stays where the last move put it.
                    hoverCell = null;
                    dragPosition = INVALID_POSITION;
                    // Rebinding gives every cell its plain style back.
                    if (getAdapter() instanceof BaseAdapter) {
                        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The picture is drawn after the children, so it floats above every cell.
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }

    /** Moves the dragged item to the cell under the picture's centre; none moves while a reorder animates. */
    private void moveToHoveredPosition() {
        // A reorder that ends after the finger was lifted finds dragPosition invalid and moves
        // nothing.
        if (reorderAnimating || dragPosition == INVALID_POSITION) return;
        final int target = pointToPosition(hoverBounds.centerX(), hoverBounds.centerY());
        // No move happens while the centre is between cells or still over the dragged item's own
        // cell.
        if (target == INVALID_POSITION || target == dragPosition) return;
        // Without a movable-position check, every cell accepts the item.
        if (checkMovablePosition != null && !checkMovablePosition.isMovable(target)) return;
        // Only an ArrayAdapterBase can reorder items; with any other adapter the picture moves but
        // the items do not.
        if (!(getAdapter() instanceof ArrayAdapterBase)) return;

        // The views are taken before reorderItems runs; either one is null when its position has
        // no visible child.
        final View fromView = getChildAt(dragPosition - getFirstVisiblePosition());
        final View toView = getChildAt(target - getFirstVisiblePosition());
        ((ArrayAdapterBase<?>) getAdapter()).reorderItems(dragPosition, target);
        // The dragged item now sits at target, so the next move is measured from there.
        dragPosition = target;
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(fromView, toView);
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(REORDER_DURATION);
        animator.addUpdateListener(new AnimationUpdateListener(this, REDRAW_GRID));
        animator.addListener(new ReorderAnimatorListener(this));
        animator.start();
    }

    /**
     * Package-level, so classes in this package can mark a reorder as running; the flag gates
     * moveToHoveredPosition.
     */
    static void setReorderAnimating(DynamicGridView gridView, boolean animating) {
        gridView.reorderAnimating = animating;
    }

    static void setRemoveAnimating(DynamicGridView gridView, boolean animating) {
        gridView.removeAnimating = animating;
    }

    /** The grid takes no clicks while items are animating. */
    static void updateEnabledState(DynamicGridView gridView) {
        gridView.setEnabled(!gridView.reorderAnimating && !gridView.removeAnimating);
    }

    /**
     * Gives classes in this package the listener to tell when an animation ends; it may be null.
     */
    static OnAnimationEndListener getAnimationEndListener(DynamicGridView gridView) {
        return gridView.animationEndListener;
    }

    /** The finger may have passed on to another cell while the last move animated. */
    static void handleReorderEnd(DynamicGridView gridView) {
        gridView.moveToHoveredPosition();
    }
}
