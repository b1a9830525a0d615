/*
 * Shows a list of items as text views of fixed height, with top and bottom padding of half the
 * view's height minus half an item's height. This padding lets LinearSnapHelper bring even the
 * first and last item to the middle. After every layout and scroll, updateItems sets each visible
 * item's text size and tells the scroll-button listener which way the list can still move. When
 * scrolling stops, the snapped item becomes the selection.
 */
package com.renrito.category.npcategorylist.ui.childwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The list snaps an item to the middle; that item is the selected
 * one and is drawn at the largest text size, which falls off towards the edges. Scrolling onto an
 * item reports it as selected, a tap on an item reports it as clicked.
 */
public class WheelPicker extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object item, int position);

        void onItemClicked(WheelPicker picker, Object item, int position);
    }

    /**
     * Converted to pixels by itemHeight. At a density of 2.0 this gives 112 px.
     */
    private static final int ITEM_HEIGHT_DP = 56;

    private final List<Object> data = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private float itemTextSize = 14;
    /**
     * It is equal to itemTextSize until one of the two is set, so all items start at the same
     * size.
     */
    private float itemMaxTextSize = 14;
    /**
     * NO_POSITION (-1) until an item is set or snapped.
     */
    private int selectedPosition = NO_POSITION;
    private OnItemSelectedListener onItemSelectedListener;
    private ScrollButtons.ScrollButtonListener scrollButtonListener;

    public WheelPicker(@NonNull Context context) {
        this(context, null);
    }

    public WheelPicker(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setAdapter(new ItemAdapter());
        // The snap helper scrolls a fling or drag so that it ends with the nearest child's centre
        // at the list's centre.
        snapHelper.attachToRecyclerView(this);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        // selectedPosition is kept as it is and is not checked against the new size.
        getAdapter().notifyDataSetChanged();
    }

    /** Text size in sp of the items at the edges. */
    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    /** Text size in sp of the item in the middle. */
    public void setItemMaxTextSize(int size) {
        itemMaxTextSize = size;
        requestLayout();
    }

    public void setSelectedItemPosition(int position, boolean animate) {
        // The position is stored before scrolling. When the scroll comes to rest on it,
        // onScrollStateChanged sees no change, so a selection made in code is not reported as
        // onItemSelected.
        selectedPosition = position;
        if (animate) {
            smoothScrollToPosition(position);
        } else {
            // With the padding of half the height, offset 0 puts the item in the middle.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnScrollButtonVisibleCallback(ScrollButtons.ScrollButtonListener listener) {
        scrollButtonListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first and the last item can reach the middle.
        int padding = Math.max(0, (h - itemHeight()) / 2);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        if (selectedPosition != NO_POSITION) {
            // Posted so that the scroll runs after the new padding has been laid out, which keeps
            // the selection centred.
            post(() -> layoutManager.scrollToPositionWithOffset(selectedPosition, 0));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the resting state is handled, so the item the snap helper finally chose is the one
        // reported, not the items passed during the scroll.
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View snapped = snapHelper.findSnapView(layoutManager);
        int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
        // Coming to rest again on the same item does not report it twice.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    // Sizes each item's text by its distance from the middle and tells which scroll buttons apply.
    private void updateItems() {
        float middle = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with middle 300 and a child centred at 450, distance is 150 and
            // fraction is 0.5. With sizes 20 and 14, that item gets 20 - 6 × 0.5 = 17 sp. A child
            // centred at 300 gets 20 sp.
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - middle);
            // Before the first layout the height is 0, so every item gets the edge size. Items a
            // full half-height or more away stay at that size.
            float fraction = middle > 0 ? Math.min(1f, distance / middle) : 1f;
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    itemMaxTextSize - (itemMaxTextSize - itemTextSize) * fraction);
        }
        if (scrollButtonListener != null) {
            // canScrollVertically(-1) is true while there is more content above, and 1 is true
            // while there is more below.
            scrollButtonListener.onVisibleTopButton(canScrollVertically(-1));
            scrollButtonListener.onVisibleBottomButton(canScrollVertically(1));
        }
    }

    private int itemHeight() {
        // The cast drops the fraction, so 56 × 2.625 = 147.0 gives 147 px.
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private final class ItemAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            // The starting size only. The next layout or scroll runs updateItems, which replaces
            // it.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
            ViewHolder holder = new ViewHolder(text) {
            };
            text.setOnClickListener(v -> {
                // The position is read at tap time, not at creation time, because the holder is
                // reused. It is NO_POSITION while the list is being updated, and such taps are
                // ignored.
                int position = holder.getBindingAdapterPosition();
                if (position != NO_POSITION && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemClicked(WheelPicker.this, data.get(position), position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(data.get(position)));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
