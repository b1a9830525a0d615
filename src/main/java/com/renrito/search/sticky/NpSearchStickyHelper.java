/*
 * Pins copies of list items into a separate container ViewGroup as they scroll past the top of a
 * RecyclerView, stacking them by adapter position. On each scroll, onScrolled compares the first
 * visible position with the last one seen and fills or trims stickies that a fast scroll skipped.
 * It then walks the visible items, adding a copy once an item's top reaches the bottom of the
 * stack and removing that copy, with every later one, once the item drops back. TwinsStickyHolder
 * items are judged through pendingTwinsPosition across two loop steps, and their copies are cached
 * per position. Subclasses supply per view type decisions, ids and heights; the stack can slide up
 * on downward scrolls, and its contents can be exported as StickyState and rebuilt with
 * restoreSticky or refreshStick.
 */
package com.renrito.search.sticky;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.common.ScrollLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import sticky.TwinsStickyHolder;
import log.Logger;
/**
 * The map stickies and the container's children must stay in the same order, because removal cuts
 * both from one index to the end.
 */
public abstract class NpSearchStickyHelper extends RecyclerView.OnScrollListener {
    private static final String TAG = "NpSearchStickyHelper";
    /**
     * When getStickyAnimationHeight returns this value the slide animation is off; any other value
     * is the distance the stack moves up.
     */
    public static final int NOT_EXIST = 0;

    /**
     * Holds the sticky copies; a RelativeLayout gets the newest copy at child index 0, laid out
     * below the previous one, and any other ViewGroup gets copies appended.
     */
    private ViewGroup container;
    /**
     * True while the stack is slid up; animateSticky only starts an animation when the requested
     * state differs from this.
     */
    private boolean isHideAnimation = false;
    /**
     * Set in onScrolled when enough stickies exist and every pinned position lies above the first
     * visible item; downward scrolls hide the stack only while this is true.
     */
    private boolean animationReady = false;
    /**
     * Entries are keyed by adapter position; SparseArray keeps keys sorted, so index order is
     * position order, which is also the order copies are added while scrolling down.
     */
    private SparseArray<StickyEntry> stickies = new SparseArray<>();
    /**
     * First visible position at the end of the previous onScrolled, used to detect jumps of more
     * than one item; initSticky resets it to 0.
     */
    private int lastFirstVisiblePosition = 0;
    private OnStickyStateListener stickyStateListener = null;
    /**
     * Caches twin views by position so that a twin pinned again reuses its earlier view instead of
     * a new holder; initSticky does not clear it.
     */
    private HashMap twinsViews = new HashMap();
    /**
     * Position of a TwinsStickyHolder seen in the visible walk and waiting to be judged on a
     * following loop step, or -1 when none is waiting.
     */
    private int pendingTwinsPosition = -1;

    /**
     * True for view types handled by the fixed path; a TwinsStickyHolder goes to the twins path
     * even when this returns true.
     */
    abstract public boolean isFixSticky(int viewType);

    /**
     * Id given to the copy; -1 leaves the id unset and makes a RelativeLayout container append the
     * copy instead of stacking it with BELOW.
     */
    abstract public int getStickyViewId(int viewType);

    /**
     * Height stored in the copy's tag, which getViewHeight uses until the copy has been laid out.
     */
    abstract public int getStickyViewHeight(int viewType);

    /**
     * Extra distance added to the stack height when deciding whether the twin at
     * pendingTwinsPosition is pinned.
     */
    abstract public int getBottomStickyTwinsViewHeight(int viewType);

    /**
     * Called on every non-zero scroll with whether item 0 is fully visible; when true, all
     * stickies are also cleared.
     */
    abstract public void isScrollTop(boolean isTop);

    /**
     * Slide distance; NOT_EXIST turns the animation check off.
     */
    abstract public int getStickyAnimationHeight();

    /**
     * Minimum number of stickies before a downward scroll may hide the stack.
     */
    abstract public int getStartStickyAnimationCount();

    //============================================================
    // inner Class
    //============================================================
    public interface OnStickyStateListener {
        /**
         * Receives the current stickies when scrolling goes idle; the list is null when none
         * exist.
         */
        void getStickyState(ArrayList<StickyState> value);
    }

    /**
     * Parcelable snapshot of one sticky as view type and adapter position, produced by
     * getStickyState and consumed by restoreSticky.
     */
    public static class StickyState implements Parcelable {
        public static final Parcelable.Creator<StickyState> CREATOR = new Parcelable.Creator<StickyState>() {
            @Override
            public StickyState createFromParcel(Parcel in) {
                // Reads viewType then position, the same order writeToParcel writes them; changing
                // one order without the other swaps the two fields.
                return new StickyState(in.readInt(), in.readInt());
            }

            @Override
            public StickyState[] newArray(int size) {
                return new StickyState[size];
            }
        };

        private int viewType;
        private int position;

        public StickyState(int type, int pos) {
            this.viewType = type;
            this.position = pos;
        }

        static int positionOf(StickyState state) {
            return state.position;
        }

        static int viewTypeOf(StickyState state) {
            return state.viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.viewType);
            dest.writeInt(this.position);
        }
    }

    /**
     * One pinned copy, with the view type and adapter position it was made from.
     */
    final class StickyEntry {
        private View view;
        private int viewType;
        private int position;

        public StickyEntry(View view, int viewType, int position) {
            this.view = view;
            this.viewType = viewType;
            this.position = position;
        }

        static int positionOf(StickyEntry entry) {
            return entry.position;
        }
        static int viewTypeOf(StickyEntry entry) {
            return entry.viewType;
        }

        public int getPosition() {
            return position;
        }

        public View getView() {
            return view;
        }

        public int getViewType() {
            return viewType;
        }
    }

    //============================================================
    // Override
    //============================================================
    //리사이클러뷰 스크롤 상태 변경 시
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(stickyStateListener != null) {
            // Reporting only at idle means a fling produces one snapshot instead of one per frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                stickyStateListener.getStickyState(getStickyState());
            }
        }
    }

    //리사이클러뷰 스크롤 이동 시
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Layout passes call onScrolled with zero deltas; skipping them leaves
        // lastFirstVisiblePosition unchanged.
        if (dx == 0 && dy == 0) return;
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            // All work needs the ScrollLayoutManager position queries and an adapter; otherwise
            // the scroll is ignored.
            if (layoutManager instanceof ScrollLayoutManager && adapter != null) {

                //최상단 일 경우 항상 초기화
                boolean isScrollTop = (((ScrollLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) ? true : false;
                isScrollTop(isScrollTop);
                // At the top no item can be pinned, so every copy is dropped and the stack is
                // shown again.
                if (isScrollTop == true) {
                    initSticky(true);
                    return;
                }

                int visibleCount = layoutManager.getChildCount();
                int currentFirstVisiblePosition = ((ScrollLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Gap is how many items the first visible position moved since the last call; a
                // fast fling can skip several.
                int gap = currentFirstVisiblePosition - lastFirstVisiblePosition;

                //역방향 스크롤 중 하나 이상의 스티키가 빠졌을대 한 개만 제거
                if (gap < -1) {
                    // On a backward jump of two or more, scan from the new first item to one past
                    // the old one and remove the first pinned fixed sticky found. Example: last 10
                    // and current 6 scan 6 to 11.
                    for (int i = currentFirstVisiblePosition; i <= lastFirstVisiblePosition + 1; i++) {
                        int viewType = adapter.getItemViewType(i);
                        if (isFixSticky(viewType) == false) continue;
                        if (stickies.get(i) != null && stickies.get(i).getView() != null) {
                            removeStickyView(container, stickies, i);
                            Logger.e(TAG, "gap fixStickies[" + i + "] REMOVE");
                            // A single removal is enough, because removeStickyView already dropped
                            // every key after i.
                            break;
                        }
                    }
                }

                //정방향 스크롤 중 순서대로 스티키 미추가 되었을경우
                if (gap > 0) {
                    // Items between the old and new first positions scrolled off unseen, so
                    // missing fixed stickies are added and existing ones lose any offset. Example:
                    // last 3 and gap 4 check 3, 4, 5 and 6.
                    for (int i = lastFirstVisiblePosition; i < lastFirstVisiblePosition + gap; i++) {
                        int viewType = adapter.getItemViewType(i);
                        if (isFixSticky(viewType) == false) continue;
                        if (stickies.get(i) == null) {
                            View view = createStickyView(recyclerView, adapter, viewType, i);
                            addStickyView(container, stickies, view, viewType, i);
                            Logger.e(TAG, "gap fixStickies[" + i + "] ADD");

                        } else if (stickies.get(i).getView() != null) {
                            if (stickies.get(i).getView().getTranslationY() != 0) {
                                stickies.get(i).getView().setTranslationY(0);
                            }
                        }
                    }
                }


                //고정 스티키 삭제,생성
                for (int i = currentFirstVisiblePosition; i < currentFirstVisiblePosition + visibleCount; i++) {
                    View view = null;
                    int viewType = adapter.getItemViewType(i);

                    // The holder decides the path: ordinary holders of fixed types get fixed
                    // copies, while TwinsStickyHolder and every other type go to the twins path.
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                    //고정 스티키 생성
                    if (isFixSticky(viewType) && (vh instanceof TwinsStickyHolder) == false) {
                        view = layoutManager.findViewByPosition(i);
                        if (view != null) {
                            int visibleStickiesHeight = 0;

                            // The stack height is the sum of the other pinned copies' heights,
                            // leaving out this item's own copy.
                            if (stickies.size() > 0) {
                                for (int j = 0; j < stickies.size(); j++) {
                                    int key = stickies.keyAt(j);
                                    if (key != i && stickies.get(key).getView() != null) {
                                        visibleStickiesHeight += getViewHeight(stickies.get(key).getView());
                                    }
                                }
                            }

                            //내 자신의 위치가 모든 스티키 높이 보다 작을때만 생성한다.
                            if (view.getY() <= visibleStickiesHeight) {
                                // Pin when the item's top is at or above the stack height.
                                // Example: copies of 100 and 60 give 160, so an item at y 150 is
                                // pinned and one at y 170 is not.
                                if (stickies.get(i) == null) {
                                    View stickyView = createStickyView(recyclerView, adapter, viewType, i);
                                    addStickyView(container, stickies, stickyView, viewType, i);
                                    Logger.e(TAG, "fixStickies[" + i + "] ADD");
                                }
                            } else if (stickies.get(i) != null && stickies.get(i).getView() != null) {
                                // The item has moved back below the stack, so its copy and all
                                // copies after it are removed.
                                removeStickyView(container, stickies, i);
                                Logger.e(TAG, "fixStickies[" + i + "] REMOVE");
                            }
                        }

                        //양방향(앞:위,뒤:아래) 스티키 삭제,생성
                    } else {

                        //위 스티키 outer: 포지션 자리에 추가해주고 중복추가 방지
                        if (vh instanceof TwinsStickyHolder && pendingTwinsPosition == -1 && stickies.get(pendingTwinsPosition) == null) {
                            // A twin holder is recorded only while nothing is pending; a later
                            // loop step reaches the branch below and decides it.
                            pendingTwinsPosition = i;
                            continue;
                        }

                        //아래 스티키 inner: 맨 하단에 추가
                        if (pendingTwinsPosition != -1) {
                            // Stack height without the twin's own copy, computed the same way as
                            // in the fixed path.
                            int visibleStickiesHeight = getStickyHeightExcluding(pendingTwinsPosition);
                            View pendingView = layoutManager.findViewByPosition(pendingTwinsPosition);
                            int pendingViewType = adapter.getItemViewType(pendingTwinsPosition);

                            // Pin the twin once its position is above the first visible item, or
                            // its bottom edge lies within the stack plus the twin's bottom height.
                            // Example: y 200, height 100, stack 250 and bottom height 60 give 300
                            // <= 310, so it is pinned.
                            if (pendingTwinsPosition < currentFirstVisiblePosition
                                    || (pendingView != null && pendingView.getY() + pendingView.getHeight() <= visibleStickiesHeight + getBottomStickyTwinsViewHeight(pendingViewType))) {
                                if (stickies.get(pendingTwinsPosition) == null) {
                                    View stickyView;
                                    // Reuses the cached twin view for this position, so the same
                                    // view returns each time the twin is pinned.
                                    if (twinsViews.containsKey(pendingTwinsPosition)) {
                                        stickyView = (View) twinsViews.get(pendingTwinsPosition);
                                    } else {
                                        stickyView = createStickyView(recyclerView, adapter, pendingViewType, pendingTwinsPosition);
                                        twinsViews.put(pendingTwinsPosition, stickyView);
                                    }
                                    addStickyView(container, stickies, stickyView, pendingViewType, pendingTwinsPosition);
                                }
                                // Clearing the pending position lets the next twin holder in the
                                // walk be recorded; if neither branch matches, it stays pending.
                                pendingTwinsPosition = -1;
                            } else if (pendingView == null
                                    || (stickies.get(pendingTwinsPosition) != null && (pendingView.getY() + pendingView.getHeight()) >= visibleStickiesHeight)) {
                                // Released when the twin is no longer laid out, or when its copy
                                // exists and its bottom edge is at or below the stack height;
                                // later copies go with it.
                                removeStickyView(container, stickies, pendingTwinsPosition);
                                pendingTwinsPosition = -1;
                            }
                        }
                    }
                }

                // Saved only after the gap passes and the visible walk, since the gap passes
                // compare against the previous value.
                lastFirstVisiblePosition = currentFirstVisiblePosition;

                //아래 배너 애니메이션 영역 체크
                int animationHeight = getStickyAnimationHeight();
                if (animationHeight != NOT_EXIST) {

                    // Ready only when the count reaches getStartStickyAnimationCount and every
                    // pinned position is less than the first visible position.
                    if (stickies.size() >= getStartStickyAnimationCount()) {
                        boolean flag = true;
                        for (int i = 0; i < stickies.size(); i++) {
                            if (stickies.keyAt(i) >= currentFirstVisiblePosition) {
                                flag = false;
                                continue;
                            }
                        }
                        animationReady = (flag == true) ? true : false;
                    } else {
                        animationReady = false;
                    }

                    // Deltas of 4 or less are ignored; scrolling down (dy > 0) hides the stack
                    // only when ready, and scrolling up always shows it.
                    if (Math.abs(dy) > 4) {
                        boolean flag = (dy > 0) ? true : false;
                        if (flag == false || (flag == true && animationReady == true)) {
                            animateSticky(animationHeight, flag);
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Any exception logs and ends the pass; changes made to the stack so far are kept.
            Logger.e(e.toString());
        }
    }

    //============================================================
    // private Method
    //============================================================
    private static int getViewHeight(View view) {
        // Returns the measured height, falling back to the tag height set by addStickyView while a
        // new copy still reports 0; a null view gives 0.
        int viewHeight = 0;

        if (view != null) {
            viewHeight = view.getHeight();
            if (viewHeight == 0 && (view.getTag() instanceof Integer)) {
                viewHeight = (Integer) view.getTag();
            }
        }

        return viewHeight;
    }

    /**
     * Builds a detached copy through the adapter: a twin holder supplies its own sticky view
     * without binding, and any other holder is bound to the position and its itemView used.
     */
    private static View createStickyView(RecyclerView mRecyclerView, RecyclerView.Adapter adapter, int type, int position) {

        View view = null;
        RecyclerView.ViewHolder vh = adapter.onCreateViewHolder(mRecyclerView, type);

        if (vh instanceof TwinsStickyHolder) {
            view = ((TwinsStickyHolder) vh).onCreateTwinsSticky();

        } else {
            adapter.onBindViewHolder(vh, position);
            view = vh.itemView;
        }

        // Detaching from any parent lets the view be added to the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        return view;
    }

    /**
     * Adds a copy and records it under its position; the tag carries the fallback height for
     * getViewHeight.
     */
    private void addStickyView(ViewGroup container, SparseArray<StickyEntry> stickies, View newView, int viewType, int position) {
        if (newView != null) {

            int baseViewId = getStickyViewId(viewType);
            if (baseViewId != -1) newView.setId(baseViewId);

            newView.setTag(getStickyViewHeight(viewType));
            if (container instanceof RelativeLayout && baseViewId != -1) {
                container.addView(newView, 0);

                // After inserting at index 0, the previous first child sits at index 1, and the
                // new copy is placed BELOW it.
                View baseView = container.getChildAt(1);
                if (baseView != null) {
                    ((RelativeLayout.LayoutParams) newView.getLayoutParams()).removeRule(RelativeLayout.BELOW);
                    ((RelativeLayout.LayoutParams) newView.getLayoutParams()).addRule(RelativeLayout.BELOW, baseView.getId());
                }

            } else {
                container.addView(newView);
            }

            // put replaces any entry already stored at this position.
            stickies.put(position, new StickyEntry(newView, viewType, position));
        }
    }

    /**
     * Removes the copy at key and every copy added after it, from both the container and the map,
     * keeping the two in step.
     */
    private static void removeStickyView(ViewGroup container, SparseArray stickies, int key) {
        StickyEntry entry = (StickyEntry) stickies.get(key);
        if (entry != null) {
            View newView = entry.getView();
            if (newView != null) {
                if (container instanceof RelativeLayout) {
                    // Newer copies sit at lower indexes here, so children 0 through this copy's
                    // index are removed.
                    container.removeViews(0, container.indexOfChild(newView) + 1);
                    stickies.removeAtRange(stickies.indexOfKey(key), stickies.size());
                } else {
                    // Appended copies are removed from this index to the end. Example: with
                    // children for positions 2, 5 and 8, removing 5 drops the copies for 5 and 8.
                    int start = container.indexOfChild(newView);
                    container.removeViews(start, container.getChildCount() - start );
                    // removeAtRange stops at the end of the array, so passing size removes every
                    // entry from the key's index onward.
                    stickies.removeAtRange(stickies.indexOfKey(key), stickies.size());
                }
            }
        }
    }

    /**
     * Sum of pinned copy heights other than the given position, using the tag fallback for copies
     * not yet measured.
     */
    private int getStickyHeightExcluding(int except) {
        int visibleStickiesHeight = 0;

        if (stickies.size() > 0) {
            for (int j = 0; j < stickies.size(); j++) {
                int key = stickies.keyAt(j);
                if (key != except && stickies.get(key).getView() != null) {
                    visibleStickiesHeight += getViewHeight(stickies.get(key).getView());
                }
            }
        }
        return visibleStickiesHeight;
    }

    private void animateSticky(final int animationHeight, final boolean isHide) {
        Logger.i(TAG, "isHideAnimation : " + isHide + ", this.isHideAnimation : " + this.isHideAnimation);
        // Only a change of state starts an animation, so repeated scrolls in one direction do not
        // restart it.
        if (this.isHideAnimation != isHide) {
            this.isHideAnimation = isHide;
            if (container instanceof RelativeLayout) {
                View childView = ((RelativeLayout) container).getChildAt(0);
                if(childView != null) {
                    // y() animates translationY so the view ends at its top minus animationHeight
                    // when hiding, and back at its laid-out top when showing.
                    int toval = childView.getTop();
                    if(isHide == true){
                        toval = toval + (animationHeight * -1);
                    }
                    // In a RelativeLayout only the child at index 0 is moved, over 180 ms.
                    childView.animate().setDuration(180).y(toval);
                }
            } else {
                int toval = container.getTop();
                if(isHide == true){
                    toval = toval + (animationHeight * -1);
                }
                // Other containers slide as a whole.
                container.animate().setDuration(180).y(toval);
            }
        }
    }

    //============================================================
    // Public  Method
    //============================================================
    public NpSearchStickyHelper(ViewGroup container) {
        // The container passed here receives every sticky copy.
        this.container = container;
    }

    /**
     * 애니메이션 슬티키 init
     */
    public void initAnimationSticky() {
        // Clearing the hidden state lets the next hide start an animation; the container's offset
        // is reset at once, without animation.
        isHideAnimation = false;
        animationReady = false;
        container.setTranslationY(0);
    }

    /**
     * 스티키 클리어 및 init
     */
    public void initSticky(boolean anim) {
        // Removing the children and clearing the map together keeps them in step; twinsViews and
        // pendingTwinsPosition are left as they are.
        if(container != null) container.removeAllViews();
        stickies.clear();
        lastFirstVisiblePosition = 0;
        if (anim) initAnimationSticky();

        Logger.v(TAG, "clear fixStickies / swapStickies");
    }

    /**
     * Returns null, not an empty list, when nothing is pinned; entries come out in ascending
     * position order.
     */
    public ArrayList<StickyState> getStickyState() {
        ArrayList<StickyState> result = null;

        int mapSize = stickies.size();
        if (mapSize > 0) {
            result = new ArrayList<>();

            for (int i = 0; i < mapSize; i++) {
                int key = stickies.keyAt(i);
                StickyEntry entry = stickies.get(key);
                if (entry.getView() != null && StickyEntry.viewTypeOf(entry) > -1 && StickyEntry.positionOf(entry) > -1) {
                    result.add(new StickyState(StickyEntry.viewTypeOf(entry), StickyEntry.positionOf(entry)));
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds from a snapshot after clearing; only fixed view types are recreated, and because
     * lastFirstVisiblePosition is back at 0, the next scroll's gap pass may add fixed stickies
     * from 0 up to the new first position.
     */
    public void restoreSticky(RecyclerView mRecyclerView, boolean anim, ArrayList<StickyState> stickyState) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();

        if (layoutManager instanceof ScrollLayoutManager && adapter != null) {

            initSticky(anim);

            if (stickyState != null && stickyState.size() > 0) {

                int length = stickyState.size();
                for (int i = 0; i < length; i++) {
                    StickyState item = stickyState.get(i);

                    if (item != null) {

                        int viewType = StickyState.viewTypeOf(item);
                        int position = StickyState.positionOf(item);

                        boolean isGap = isFixSticky(viewType);
                        if (isGap == true) {
                            if (stickies.get(position) == null) {
                                View view = createStickyView(mRecyclerView, adapter, viewType, position);
                                addStickyView(container, stickies, view, viewType, position);
                                Logger.e(TAG, "restoreSticky gap fixStickies[" + position + "] ADD");

                            } else if (stickies.get(position).getView() != null) {
                                if (stickies.get(position).getView().getTranslationY() != 0) {
                                    stickies.get(position).getView().setTranslationY(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds from the current layout: at the top everything is cleared, otherwise every fixed
     * type from position 0 through the first visible position is pinned, regardless of item
     * offsets.
     */
    public void refreshStick(RecyclerView mRecyclerView, boolean anim){
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (layoutManager instanceof ScrollLayoutManager && adapter != null) {

            int position = ((ScrollLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int childCount = layoutManager.getChildCount();

            //최상단 일 경우 항상 초기화
            boolean isScrollTop = (((ScrollLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) ? true : false;
            Logger.i(TAG, "refreshStick isScrollTop : "+ isScrollTop);
            isScrollTop(isScrollTop);
            if (isScrollTop == true) {
                initSticky(true);
            }else{
                initSticky(anim);

                // The loop runs to position plus child count, but only indexes up to position are
                // pinned.
                for (int i = 0; i <= (position + childCount); i++) {
                    int viewType = adapter.getItemViewType(i);

                    boolean isGap = isFixSticky(viewType);
                    if (i <= position && isGap == true) {

                        if (stickies.get(i) == null) {
                            View view = createStickyView(mRecyclerView, adapter, viewType, i);
                            addStickyView(container, stickies, view, viewType, i);
                            Logger.e(TAG, "refreshStick gap fixStickies[" + i + "] ADD");

                        } else if (stickies.get(i).getView() != null) {
                            if (stickies.get(i).getView().getTranslationY() != 0) {
                                stickies.get(i).getView().setTranslationY(0);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Passing null stops the idle reports.
     */
    public void setOnStickyState(OnStickyStateListener onStickyState) {
        this.stickyStateListener = onStickyState;
    }
}
