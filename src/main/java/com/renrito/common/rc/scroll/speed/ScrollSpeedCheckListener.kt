/*
 * Sorts a RecyclerView's scrolling into fast, normal or idle and calls the matching abstract
 * callback. onScrolled compares the new first visible position and the time with the stored prev*
 * values to choose fast or normal. onScrollStateChanged and the owner's resume and pause events
 * report idle. Either a fragment or an activity must be given, so that a lifecycle and a context
 * exist.
 */
package com.renrito.common.rc.scroll.speed

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollPositionFinder
import app.util5.then
/**
 * 이 추상 클래스는 RecyclerView 의 스크롤 속도를 체크하고 이를 통해 스크롤 상태 변화에 따른 액션을 제공하기 위해 만들어졌습니다.
 */

abstract class ScrollSpeedCheckListener(val fragment: Fragment? = null, val activity: AppCompatActivity? = null) : RecyclerView.OnScrollListener(), ScrollPositionFinder {
    
    /**
     * The fragment wins when both are given. Its viewLifecycleOwner is read at construction, so a
     * listener built from a fragment must be created once that fragment's view exists.
     */
    private val lifecycleOwner: LifecycleOwner = fragment?.viewLifecycleOwner ?: activity ?: throw IllegalArgumentException("fragment \uc640 activity \ub458\ub2e4 null \uc77c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
    
    /**
     * requireContext throws if the fragment is not attached, so construction also needs an
     * attached fragment.
     */
    private val context: Context = fragment?.requireContext() ?: activity ?: throw IllegalArgumentException("fragment \uc640 activity \ub458\ub2e4 null \uc77c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4..")
    
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds the latest state passed to onScrollStateChanged and is public so callers can read it.
     */
    var listScrollState = RecyclerView.SCROLL_STATE_IDLE
    
    private var prevFirstVisibleItemPosition = 0
    /**
     * Starts at 0, so the first change of position gives a very large time gap and is treated as
     * normal.
     */
    private var prevEventTime = 0L
    private var prevDY = 0
    
    abstract fun onNormalScrolling(context: Context)
    
    abstract fun onIdleScroll(context: Context)
    
    abstract fun onFastScrolling(context: Context)
    
    init {
        
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }
            
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }
            
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Resume and pause both send the idle action, and they skip the isOnActiveView
                // check that the scroll callbacks use.
                onIdleScroll(context)
            }
            
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                onIdleScroll(context)
            }
            
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
            
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }
        })
    }
    
    /**
     * The gap in milliseconds between two changes of the first visible position; a shorter gap can
     * count as fast.
     */
    private val SCROLL_SPEED_LIMIT_TIME = 120
    private val IDLE_CHECK_DRAG_LIMIT_Y_POSITION = 10
    
    /**
     * A non-null activity decides on its own through isDestroyed. fragment.isAdded is used only
     * when there is no activity, and the result is false when both are null.
     */
    private fun isOnActiveView(activity: Activity?, fragment: Fragment?): Boolean = activity?.isDestroyed?.not() ?: fragment?.isAdded ?: false
    
    override fun findFirstVisibleItemPosition(view: RecyclerView): Int = super.findFirstVisibleItemPosition(view)
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listScrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isOnActiveView(activity, fragment)) {
            onIdleScroll(context)
        }
    }
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        
        val curFirstVisibleItemPosition = findFirstVisibleItemPosition(recyclerView)
        val curEventTime = System.currentTimeMillis()
        
        // Only a change of the first visible item is judged by speed; scrolling within the same
        // item goes to the dy branch.
        if (prevFirstVisibleItemPosition != curFirstVisibleItemPosition) {
            val eventTimeDiff = curEventTime - prevEventTime
            isOnActiveView(activity, fragment).then {
                when {
                    // Example: position 4 to 5 after 80 ms while dragging or settling gives fast.
                    // After 200 ms, or on reaching position 0, it gives normal.
                    eventTimeDiff < SCROLL_SPEED_LIMIT_TIME && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE && curFirstVisibleItemPosition != 0 -> {
                        onFastScrolling(context)
                    }
                    else -> {
                        onNormalScrolling(context)
                    }
                }
            }
            
            // These are stored even when the view is inactive, so the next gap is timed from this
            // event.
            prevFirstVisibleItemPosition = curFirstVisibleItemPosition
            prevEventTime = curEventTime
        } else {
            // 컨텐츠 안에서 스크롤 하는 경우 어차피 노멀밖에 없음. 최근 두번의 스크롤 양이 10 미만일 때 액션 변경
            if (prevDY != dy && (Math.abs(dy) < IDLE_CHECK_DRAG_LIMIT_Y_POSITION && (Math.abs(prevDY) < IDLE_CHECK_DRAG_LIMIT_Y_POSITION))) {
                onNormalScrolling(context)
            }
            // Example: prevDY 5 then dy 3 differ and are both under 10, so normal fires; dy 5
            // twice in a row fires nothing.
            prevDY = dy
        }
    }
}
