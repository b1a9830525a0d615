/*
 * Picks the enter and exit animations for switching between activities, either sliding
 * horizontally or rising from the bottom. Callers call start just after starting an activity and
 * finish just after finishing one, because overridePendingTransition only applies to the switch
 * that is pending.
 */
package activity.transition

import android.app.Activity
import app.resources3.AnimRes

object ActivityTransitions {


    /**
     * Each pair is ordered as overridePendingTransition expects: the incoming screen's animation
     * first, then the outgoing screen's.
     */
    private val rightStartAnims = arrayOf(AnimRes.anim_right_to_center, AnimRes.anim_center_to_left)
    private val rightFinishAnims = arrayOf(AnimRes.anim_left_to_center, AnimRes.anim_center_to_right)

    private val bottomStartAnims = arrayOf(AnimRes.anim_bottom_to_center, AnimRes.anim_bottom_to_hold)
    private val bottomFinishAnims = arrayOf(AnimRes.anim_bottom_to_hold, AnimRes.anim_center_to_bottom)


    /**
     * Any direction other than Bottom, including null, falls back to the right-side pair.
     */
    fun finish(activity: Activity, transitionDirection: TransitionDirection? = TransitionDirection.Right) {
        if(transitionDirection == TransitionDirection.Bottom) {
            activity.overridePendingTransition(bottomFinishAnims[0],bottomFinishAnims[1])
        }
        else {
            activity.overridePendingTransition(rightFinishAnims[0],rightFinishAnims[1])
        }
    }


    fun start(activity: Activity, direction: TransitionDirection? = TransitionDirection.Right) {
        if(direction == TransitionDirection.Bottom) {
            activity.overridePendingTransition(bottomStartAnims[0],bottomStartAnims[1])
        }
        else {
            activity.overridePendingTransition(rightStartAnims[0],rightStartAnims[1])
        }
    }


    enum class TransitionDirection {
        Right, Bottom
    }
}
