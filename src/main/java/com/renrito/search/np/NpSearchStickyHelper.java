/*
 * Keeps copies of selected RecyclerView rows pinned in a separate container view while the list
 * scrolls. As a scroll listener, onScrolled checks each visible row whose view type is fixed
 * against the summed height of copies already pinned. It builds a copy through the adapter's own
 * holder creation and binding when such a row reaches the pinned stack, and removes it, together
 * with every copy pinned after it, when the row moves back down. Pinned copies are kept in a
 * SparseArray keyed by adapter position, which getStickyState turns into Parcelable StickyState
 * items and restoreSticky rebuilds. Rows whose holder is a TwinsStickyProvider go through a
 * separate pending-position path with a view cache. Subclasses supply per-view-type rules and
 * heights, and the container can slide out of view on downward scrolls.
 */
package com.renrito.search.np;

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
import java.util.Map;

import log.Logger;
import sticky.ListItem;
import sticky.TwinsStickyProvider;

/**
 * RecyclerView에서 스티키 뷰를 사용하기 위한 Helper
 * 내부적으로 기존 부모뷰에 스티키 영역에 해당하는 뷰를 replace or add 한다.
 *           ScrollLayoutManager, FixSticky 를 구현해야 하는 Adapter로 대상을 제한한다.
 */
public abstract class NpSearchStickyHelper extends RecyclerView.OnScrollListener {
    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG = "NpSearchStickyHelper";

    public static final int NOT_EXIST = 0;

    /**
     * Direction last handed to animateHide; true means the animated view has been moved up by the
     * animation height. animateHide only starts an animation when this flips.
     */
    private boolean hideAnimation = false;
    /**
     * Recomputed on every onScrolled that has a non-zero animation height; a downward scroll may
     * hide only while this is true.
     */
    private boolean animationAllowed = false;
    /**
     * Parent that receives the pinned copies; whether it is a RelativeLayout changes where copies
     * are inserted and how they are removed.
     */
    private ViewGroup container;
    /**
     * Pinned copies keyed by adapter position. SparseArray keeps keys sorted, so index order is
     * position order and removeAtRange from a key's index drops that position and every higher
     * one.
     */
    private SparseArray<StickyView> stickies = new SparseArray<>();
    /**
     * First visible position seen by the previous onScrolled; the difference to the current one
     * detects jumps of more than one row.
     */
    private int lastFirstVisible = 0;

    // StickyState
    public interface StickyStateListener {
        /**
         * Called with the result of getStickyState, which is null when nothing is pinned.
         */
        void getStickyState(ArrayList<StickyState> stickyStates);
    }
    private StickyStateListener stickyStateListener = null;

    /**
     * Views built for twins rows, keyed by position, so re-pinning the same position reuses the
     * same view object. initSticky does not clear it.
     */
    private Map<Integer, View> twinsViewCache = new HashMap<>();
    /**
     * -1 when no twins row is waiting; otherwise the position of a TwinsStickyProvider row whose
     * pin or unpin decision is taken on a later loop iteration.
     */
    private int pendingSticky = -1;

    /**
     * Animation Sticky 사용시의 아래 2가지 분기 처리 조건이 필요
     * 1. FixSticky 가 2개 이상
     * 2. 첫번째가 아닌 뷰 있는 경우
     *
     * @param container 스티키 뷰가 추가되는 부모뷰
     */
    public NpSearchStickyHelper(ViewGroup container) {
        this.container = container;
    }

    /**
     * FixSticky 여부
     */
    public abstract boolean isFixSticky(int viewType);

    /**
     * StickyView 영역 View Height
     */
    public abstract int getStickyViewHeight(int viewType);

    /**
     * StickyView 영역 View Id
     * @return View.NO_ID 인 경우 하위 item 위에 addView 한다.
     */
    public abstract int getStickyViewId(int viewType);

    /**
     * Animation Sticky 높이
     */
    public abstract int getStickyAnimationHeight();

    /**
     * Animation Sticky 보여주는 시작 stickyView 카운트
     */
    public abstract int getStartStickyAnimationCount();

    /**
     * Scroll <br>
     * Top & !Top
     */
    public abstract void isScrollTop(boolean isTop);

    /**
     * Bottom StickyTwinsView Height
     */
    public abstract int getBottomStickyTwinsViewHeight(int viewType);

    // //////////////////////////////////////////////////////////////////////////////////////
    // Public function

    /**
     * Animation Sticky & sticky status 초기화
     */
    public void initAnimationSticky() {
        // animateHide moves views through ViewPropertyAnimator.y(), which the platform applies as
        // translationY, so zeroing translationY returns the container to its laid-out place.
        hideAnimation = false;
        animationAllowed = false;
        container.setTranslationY(0f);
    }

    public void initSticky(boolean isAnimation) {
        // Removes every pinned copy and resets the jump detection baseline. pendingSticky and
        // twinsViewCache are left as they are.
        if (container != null) container.removeAllViews();
        stickies.clear();
        lastFirstVisible = 0;
        if (isAnimation) initAnimationSticky();
        Logger.v(TAG, "clear fixStickies / swapStickies");
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // State is reported only once scrolling settles, not on every frame.
        if (stickyStateListener != null && newState == RecyclerView.SCROLL_STATE_IDLE)
            stickyStateListener.getStickyState(getStickyState());
    }

    /**
     * Rebuilds the pinned set from scratch for the current scroll offset without waiting for a
     * scroll event. Positions up to firstVisiblePosition are pinned in ascending order, so child
     * order matches position order as removeStickyView expects.
     */
    public void refreshStick(RecyclerView recyclerView, boolean isAnimation) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager instanceof ScrollLayoutManager && adapter != null) {
            int firstVisiblePosition = ((ScrollLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int childCount = ((ScrollLayoutManager) layoutManager).getChildCount();

            // A first fully visible position of 0 means the list is at its top. In that case
            // nothing is pinned and the animation state is reset as well.
            boolean isScrollTop = ((ScrollLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0 ? true : false;
            Logger.i(TAG, "refreshStick isScrollTop : " + isScrollTop);
            isScrollTop(isScrollTop);

            if (isScrollTop) {
                initSticky(true);
                return;
            }

            initSticky(isAnimation);
            for (int i = 0; i <= firstVisiblePosition + childCount; i++) {
                int viewType = adapter.getItemViewType(i);

                // Only rows at or above the first visible one are pinned here; later positions in
                // the loop are only queried for their view type.
                if (i <= firstVisiblePosition) {
                    if (isFixSticky(viewType)) {
                        if (stickies.get(i) == null) {
                            View view = createStickyView(recyclerView, adapter, viewType, i);
                            addStickyView(container, stickies, view, viewType, i);
                            Logger.e(TAG, "refreshStick gap fixStickies[" + i + "] ADD");
                        } else {
                            if (stickies.get(i).getView() != null && stickies.get(i).getView().getTranslationY() != 0f) {
                                stickies.get(i).getView().setTranslationY(0f);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects (viewType, position) of each pinned copy in ascending position order. For example,
     * copies at position 3 with type 2 and position 10 with type 5 give [(2,3),(5,10)]. Returns
     * null rather than an empty list when nothing is pinned.
     */
    public ArrayList<StickyState> getStickyState(){
        int stickyCount = stickies.size();
        ArrayList<StickyState> stickyState = null;
        if (stickyCount > 0) {
            stickyState = new ArrayList<>();
            for (int i = 0; i < stickyCount; i++) {
                int position = stickies.keyAt(i);
                StickyView stickyView = stickies.get(position);
                // Entries without a view or with a negative type or position are left out of the
                // saved state.
                if (stickyView.getView() != null && StickyView.viewTypeOf(stickyView) > -1 && StickyView.positionOf(stickyView) > -1) {
                    stickyState.add( new StickyState(StickyView.viewTypeOf(stickyView), StickyView.positionOf(stickyView)));
                }
            }
        }
        return stickyState;
    }

    /**
     * Clears the current set and re-pins each saved state whose view type is still fixed. Saved
     * positions are used as-is against the current adapter, and the list order becomes the child
     * order. A null or empty list leaves nothing pinned.
     */
    public void restoreSticky(RecyclerView recyclerView, boolean isAnimation, ArrayList<StickyState> stickyState){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager instanceof ScrollLayoutManager && adapter != null) {
            initSticky(isAnimation);
            if (stickyState != null && stickyState.size() > 0) {
                int size = stickyState.size();
                for (int i = 0; i < size; i++) {
                    StickyState state = stickyState.get(i);
                    if (state != null) {
                        int viewType = StickyState.viewTypeOf(state);
                        int position = StickyState.positionOf(state);
                        if (isFixSticky(viewType)) {
                            if (stickies.get(position) == null) {
                                View view = createStickyView(recyclerView, adapter, viewType, position);
                                addStickyView(container, stickies, view, viewType, position);
                                Logger.e(TAG, "restoreSticky gap fixStickies[" + position + "] ADD");
                            } else {
                                if (stickies.get(position).getView() != null && stickies.get(position).getView().getTranslationY() != 0f) {
                                    stickies.get(position).getView().setTranslationY(0f);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * StickyState callback 등록
     */
    public void setOnStickyState(StickyStateListener listener) {
        // Replaces any earlier listener; passing null stops the idle callbacks.
        stickyStateListener = listener;
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // Override function

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also reports a scroll of (0,0) after a layout pass; those calls change
        // nothing here.
        if(dx == 0 && dy == 0) return;
        // Any exception from the sticky work is logged and swallowed, so the scroll callback
        // itself never throws.
        try{
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (layoutManager instanceof ScrollLayoutManager && adapter != null) {
                boolean isScrollTop = ((ScrollLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0 ? true : false;
                Logger.i(TAG, "isScrollTop : " + isScrollTop);
                isScrollTop(isScrollTop);

                if (isScrollTop) {
                    initSticky(true);
                    return;
                }

                int childCount = layoutManager.getChildCount();
                int firstVisiblePosition = ((ScrollLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Negative means the list moved toward its top, positive toward its end. For
                // example, going from 10 to 4 gives -6, and from 10 to 13 gives 3.
                int gap = firstVisiblePosition - lastFirstVisible;

                // 화면 위로 재빨리 스크롤한 경우
                if (gap < -1) {
                    // Scans from the new first visible row down to one past the old one and unpins
                    // the lowest-positioned pinned fixed row found, which also drops every copy
                    // after it. For example, with copies at 2, 6 and 9 and a jump from 10 to 4,
                    // positions 4 to 11 are scanned, 6 is hit, and 6 and 9 are removed while 2
                    // stays.
                    int topItemPosition = -1;
                    for (int i = firstVisiblePosition; i <= (lastFirstVisible + 1); i++) {
                        int viewType = adapter.getItemViewType(i);
                        if (isFixSticky(viewType) && stickies.get(i) != null && stickies.get(i).getView() != null) {
                            topItemPosition = i;
                            removeStickyView(container, stickies, topItemPosition);
                            Logger.e(TAG, "gap fixStickies[" + topItemPosition + "] REMOVE");
                            break;
                        }
                    }
                }

                // 화면 아래로 재빨리 스크롤한 경우
                if (gap > 0) {
                    // Covers the rows skipped in one step, lastFirstVisible up to
                    // firstVisiblePosition minus 1, so fixed rows that were never seen on screen
                    // still get pinned. For example, a jump from 10 to 13 covers 10, 11 and 12.
                    // Copies that already exist only have their translation cleared.
                    for (int i = lastFirstVisible; i < (lastFirstVisible + gap); i++) {
                        int viewType = adapter.getItemViewType(i);
                        if (isFixSticky(viewType)) {
                            // 이 경우만 처음부터 다시 등록
                            if (stickies.get(i) == null) {
                                View view = createStickyView(recyclerView, adapter, viewType, i);
                                addStickyView(container, stickies, view, viewType, i);
                                Logger.e(TAG, "gap fixStickies[" + i + "] ADD");
                            } else {
                                if (stickies.get(i).getView() != null && stickies.get(i).getView().getTranslationY() != 0f) {
                                    stickies.get(i).getView().setTranslationY(0f);
                                }
                            }
                        }
                    }
                }

                // childCount counts attached children, including partly visible ones, so this
                // walks every row currently laid out.
                for (int i = firstVisiblePosition; i < (firstVisiblePosition + childCount); i++) {
                    int viewType = adapter.getItemViewType(i);
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    // Plain fixed rows take the y-against-stack path; twins rows and non-fixed
                    // rows fall through to the pending twins logic below.
                    if (isFixSticky(viewType) && !(holder instanceof TwinsStickyProvider)) {
                        View currentView = layoutManager.findViewByPosition(i);
                        if (currentView != null) {
                            // sticky view 총 높이
                            int stickyHeight = 0;
                            // Sum of the other pinned copies, which is where the pinned stack
                            // ends. For example, copies of 48 and 40 px give 88, so a row whose y
                            // is 80 gets pinned.
                            if (stickies.size() > 0) {
                                for (int k = 0; k < stickies.size(); k++) {
                                    int position = stickies.keyAt(k);
                                    if (position != i && stickies.get(position).getView() != null)
                                        stickyHeight += getViewHeight(stickies.get(position).getView());
                                }
                            }

                            // 1. sticky
                            if (currentView.getY() <= stickyHeight) {
                                if (stickies.get(i) == null) {
                                    View view = createStickyView(recyclerView, adapter, viewType, i);
                                    addStickyView(container, stickies, view, viewType, i);
                                    Logger.e(TAG, "fixStickies[" + i + "] ADD");
                                }
                            }
                            // 2. sticky remove
                            else {
                                // Unpinning removes this copy and every copy at a higher position,
                                // because the stack below it no longer applies.
                                if (stickies.get(i) != null && stickies.get(i).getView() != null) {
                                    removeStickyView(container, stickies, i);
                                    Logger.e(TAG, "fixStickies[" + i + "] REMOVE");
                                }
                            }
                        }
                    }else{
                        // 3. TwinsSticky -------------------------------------------------------------------------
                        if(holder instanceof TwinsStickyProvider && pendingSticky == -1 && stickies.get(pendingSticky) == null){
                            // The row is only remembered here; its decision is made on a later
                            // iteration that reaches this branch. Because the field persists, that
                            // can be in a later onScrolled call.
                            pendingSticky = i;
                            continue;
                        }

                        if(pendingSticky != -1){
                            // Stack height without the pending row's own copy, compared with the
                            // row's bottom edge rather than its top.
                            int stickyHeight = getStickyHeightExcept(pendingSticky);
                            View currentView = layoutManager.findViewByPosition(pendingSticky);
                            int pendingViewType = adapter.getItemViewType(pendingSticky);
                            // Pinned once the row has scrolled above the first visible one, or
                            // once its bottom edge reaches the stack plus the subclass's bottom
                            // twins height. For example, with a stack of 88 and a twins height of
                            // 50, a row at y -10 that is 140 px tall has its bottom at 130, which
                            // is at most 138, so it is pinned.
                            if(pendingSticky < firstVisiblePosition
                                    || (currentView != null && (currentView.getY() + currentView.getHeight()) <= (stickyHeight + getBottomStickyTwinsViewHeight(pendingViewType)))){
                                // 3-1. TwinsSticky add
                                if(stickies.get(pendingSticky) == null){
                                    View view;
                                    // A view built earlier for this position is reused instead of
                                    // creating a new holder.
                                    if(twinsViewCache.containsKey(pendingSticky)){
                                        view = twinsViewCache.get(pendingSticky);
                                    }else{
                                        view = createStickyView(recyclerView, adapter, pendingViewType, pendingSticky);
                                        twinsViewCache.put(pendingSticky, view);
                                    }
                                    addStickyView(container, stickies, view, pendingViewType, pendingSticky);
                                }
                                // Cleared whether or not a copy was added, so the next twins row
                                // can become pending.
                                pendingSticky = -1;
                            }else{
                                // 3-2. TwinsSticky remove
                                if(currentView == null || (stickies.get(pendingSticky) != null && (currentView.getY() + currentView.getHeight()) >= stickyHeight)){
                                    removeStickyView(container, stickies, pendingSticky);
                                    pendingSticky = -1;
                                }
                            }
                        }
                    }
                }

                // Updated only after the jump handling above, so the next call measures its gap
                // against this frame.
                lastFirstVisible = firstVisiblePosition;

                // Animation Sticky
                int stickyAnimationHeight = getStickyAnimationHeight();
                // An animation height of 0 turns off the hide and show behaviour entirely.
                if (stickyAnimationHeight != 0) {
                    // 현재 보이는 영역에 animation sticky가 있을때는 hide 하지 않는다.
                    if (stickies.size() >= getStartStickyAnimationCount()) {
                        boolean isCurrentVisible = false;
                        for (int d = 0; d < stickies.size(); d++) {
                            int animationStickPosition = stickies.keyAt(d);
                            if (animationStickPosition >= firstVisiblePosition) {
                                isCurrentVisible = true;
                            }
                        }
                        animationAllowed = !isCurrentVisible;
                    } else {
                        animationAllowed = false;
                    }

                    // Movements of 4 px or less leave the hidden or shown state unchanged. Upward
                    // scrolls always show the view, and downward scrolls hide it only when
                    // allowed.
                    if (Math.abs(dy) > 4) {
                        boolean isDown = dy > 0;
                        if (!isDown || (isDown && animationAllowed))
                            animateHide(isDown, stickyAnimationHeight);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // Local function

    /**
     * Animation Sticky Hide Animation
     * @param isHide 숨김 여부
     * @param height 이동할 높이
     */
    private void animateHide(boolean isHide, int height) {
        // Repeated calls in the same direction do nothing, so a running animation is not
        // restarted. For example, with a top of 0 and a height of 60, hiding animates y to -60 and
        // showing animates it back to 0, each over 180 ms.
        Logger.i(TAG, "isHideAnimation : " + isHide + ", this.isHideAnimation : " + this.hideAnimation);
        if (this.hideAnimation != isHide) {
            this.hideAnimation = isHide;

            // In a RelativeLayout only the child at index 0 moves; addStickyView puts the most
            // recently added copy with an id there. Otherwise the whole container moves.
            if (container instanceof RelativeLayout) {
                View replaceView = container.getChildAt(0);
                if (replaceView != null) {
                    int startY = replaceView.getTop();
                    startY = isHide ? startY + -height : startY;
                    replaceView.animate().setDuration(180).y(startY);
                }
            } else {
                int startY = container.getTop();
                startY = isHide ? startY + -height : startY;
                container.animate().setDuration(180).y(startY);
            }
        }
    }

    /**
     * 스티키 뷰 생성
     * Recycler View Holder 패턴을 이용해 ViewHolder 생성.
     */
    private View createStickyView(RecyclerView parent, RecyclerView.Adapter adapter, int viewType, int position) {
        // A new holder is created on each call rather than taken from the recycler's pool. Twins
        // holders supply their own view through onCreateTwinsSticky without binding, while other
        // holders are bound at the position, and ListItem adapters use their three-argument bind
        // with true.
        RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(parent, viewType);
        View stickyView;
        if(viewHolder instanceof TwinsStickyProvider){
            stickyView = ((TwinsStickyProvider)viewHolder).onCreateTwinsSticky();
        }else{
            if (adapter instanceof ListItem) {
                ((ListItem) adapter).onBindViewHolder(viewHolder, position, true);
            }else{
                adapter.onBindViewHolder(viewHolder, position);
            }
            stickyView = viewHolder.itemView;
        }
        // ViewGroup.addView throws if the child still has a parent, so the view is detached before
        // it is returned.
        if (stickyView.getParent() != null) {
            ((ViewGroup) stickyView.getParent()).removeView(stickyView); // 부모뷰에서 자식뷰 해제
        }
        return stickyView;
    }

    /**
     * position 제외한 sticky 높이값
     */
    private int getStickyHeightExcept(int position){
        // Same sum that onScrolled builds inline, using getViewHeight so copies not yet laid out
        // count with their declared height.
        int stickyHeight = 0;
        if (stickies.size() > 0) {
            for (int k = 0; k < stickies.size(); k++) {
                int stickyPosition = stickies.keyAt(k);
                if (stickyPosition != position && stickies.get(stickyPosition).getView() != null)
                    stickyHeight += getViewHeight(stickies.get(stickyPosition).getView());
            }
        }
        return stickyHeight;
    }

    /**
     * @Desc 스티키 뷰 추가
     * Wrap Content일 경우 List 아이템 뷰에 따라 View.getHeight()가 컨테이너 높이로 잡힐 수 있다.
     * 이 경우 스티키 뷰의 높이가 제대로 나오지 않기 때문에 tag에 사전에 설정한 정해진 StickView height로 설정한다.
     */
    private void addStickyView(ViewGroup parent, SparseArray<StickyView> stickies, View view, int viewType, int position) {
        // A null view is ignored and nothing is recorded for the position.
        if (view == null) return;

        int stickyId = getStickyViewId(viewType);
        if (stickyId != View.NO_ID) {
            view.setId(stickyId);
        }

        // The declared height is kept in the tag as a fallback for getViewHeight while the
        // measured height is still 0.
        view.setTag(getStickyViewHeight(viewType));
        // In a RelativeLayout each new copy with an id goes to index 0 and is laid out BELOW the
        // copy that was at index 0 before it. For example, adding A and then B gives children [B,
        // A] with B below A, so a lower index means a later add.
        if (parent instanceof RelativeLayout && stickyId != View.NO_ID) {
            parent.addView(view, 0);
            View nextView = parent.getChildAt(1);
            if (nextView != null) {
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).removeRule(RelativeLayout.BELOW);
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, nextView.getId());
            }
        } else {
            // Other containers append, so child order follows add order.
            parent.addView(view);
        }

        // Recorded by position, replacing any earlier entry for that position.
        stickies.put(position, new StickyView(view, viewType, position));
    }

    /**
     * 뷰 높이값. 안되있으면 TAG 값으로 강제로 설정해줌
     */
    private int getViewHeight(View view) {
        // Returns 0 for a null view, and the tagged declared height when the view has not been
        // measured yet.
        int viewHeight = 0;
        if (view != null) {
            viewHeight = view.getHeight();
            if (viewHeight == 0 && view.getTag() instanceof Integer) {
                viewHeight = (int) view.getTag();
            }
        }
        return viewHeight;
    }

    /**
     * @name removeStickyView
     * @desc 스티키 뷰 제거
     * @param position 제거할 스티키 뷰의 position (이후 스티키 뷰도 함께 제거)
     */
    private void removeStickyView(ViewGroup parent, SparseArray stickies, int position) {
        // Both branches drop the target copy and every copy added after it. In a RelativeLayout,
        // later copies sit at lower indices, so indices 0 to the target are removed; otherwise the
        // range from the target to the last child is removed. The map then loses the target key
        // and all higher keys, which match the removed views only when copies were added in
        // ascending position order. For example, with copies at 2, 6 and 9 in a plain container,
        // removing 6 drops children 1 and 2 and keys 6 and 9.
        StickyView stickyViewInfo = (StickyView) stickies.get(position);
        if (stickyViewInfo != null) {
            View view = stickyViewInfo.getView();
            if (view != null) {
                if (parent instanceof RelativeLayout) {
                    int idxList = parent.indexOfChild(view);
                    parent.removeViews(0, idxList + 1);
                    stickies.removeAtRange(stickies.indexOfKey(position), stickies.size());
                } else {
                    int idxList = parent.indexOfChild(view);
                    parent.removeViews(idxList, parent.getChildCount() - idxList);
                    stickies.removeAtRange(stickies.indexOfKey(position), stickies.size());
                }
            }
        }
    }

    /**
     * StickyView Info Class
     */
    class StickyView {
        /**
         * Record of one pinned copy: the view shown in the container, the view type it was built
         * from and its adapter position.
         */
        private int viewType = 0;
        private int position = 0;
        private View view;

        public StickyView(View view, int viewType, int position) {
            this.view = view;
            this.viewType = viewType;
            this.position = position;
        }

        static int viewTypeOf(StickyView view) {
            return view.viewType;
        }
        public int getViewType() {
            return this.viewType;
        }
        static int positionOf(StickyView view) {
            return view.position;
        }
        public int getPosition() {
            return this.position;
        }
        public View getView() {
            return this.view;
        }
    }

    /**
     * Sticky 상태 (viewType, position) Model Class
     */
    public static class StickyState implements Parcelable {
        /**
         * Reads viewType and then position, the same order writeToParcel writes them.
         */
        public static final Parcelable.Creator<StickyState> CREATOR = new Parcelable.Creator<StickyState>() {
            @Override
            public StickyState createFromParcel(Parcel in) {
                return new StickyState(in.readInt(), in.readInt());
            }

            @Override
            public StickyState[] newArray(int size) {
                return new StickyState[size];
            }
        };

        /**
         * Plain pair saved across state restoration and handed back to restoreSticky.
         */
        private int viewType = 0;
        private int position = 0;

        public StickyState(int viewType, int position) {
            this.viewType = viewType;
            this.position = position;
        }

        static int viewTypeOf(StickyState state) {
            return state.viewType;
        }
        public int getViewType() {
            return this.viewType;
        }
        static int positionOf(StickyState state) {
            return state.position;
        }
        public int getPosition() {
            return this.position;
        }

        @Override
        public int describeContents() {
            // The parcel holds only two ints and no file descriptors, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must stay in step with createFromParcel, which reads the same two
            // ints back in this order.
            dest.writeInt(viewType);
            dest.writeInt(position);
        }
    }
}
