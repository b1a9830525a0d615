/*
 * Plays a two-stage "has new" Lottie animation on a follower channel binding, then fades in the
 * create-topic text. The implementing class holds the coroutine job that gates the sequence.
 * initLottieResource assigns the animation files and should run before doAnimChannelHasNew plays
 * them. hideChannelHasNew and showCreateTopicText reset the visible state.
 */
package review.channel.anim

import android.animation.Animator
import android.view.View
import app.databinding3.FollowerChannelBinding
import app.util5.doFadeInAnim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface ChannelHasNewAnim {
    /**
     * Non-null once the text stage has been scheduled, and it blocks any further runs of
     * doAnimChannelHasNew.
     */
    var hasNewNotiTextCancelJob: Job?

    fun doAnimChannelHasNew(profileBinding: FollowerChannelBinding, viewModelScope: CoroutineScope) {
        // Nothing in this interface sets the job back to null, so the sequence plays at most once
        // per implementing instance unless the implementer clears it.
        if (hasNewNotiTextCancelJob != null) return

        val vChannelHasNewLottie = profileBinding.vChannelHasNewLottie
        val vChannelHasNewTextLottie = profileBinding.vChannelHasNewTextLottie
        val tvCreateTopicText = profileBinding.tvCreateTopicText

        vChannelHasNewLottie.visibility = View.VISIBLE
        // Keeps the topic text hidden while the lottie stages play. The fade-in in onAnimationEnd
        // restores it.
        tvCreateTopicText.alpha = 0F

        // Cancels any pending ViewPropertyAnimator on the view before the Lottie animation starts.
        vChannelHasNewLottie.animate().cancel()
        vChannelHasNewLottie.playAnimation()

        vChannelHasNewTextLottie.visibility = View.VISIBLE

        hasNewNotiTextCancelJob?.cancel()
        // Launches in the given scope, so cancelling that scope also drops the pending text stage.
        hasNewNotiTextCancelJob = viewModelScope.launch {
            // The text stage starts DELAY_START_TIME (1000 ms) after the circle stage.
            delay(DELAY_START_TIME)
            vChannelHasNewTextLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit

                // Runs only on normal completion, because onAnimationCancel does nothing. The
                // listener removes itself here, so it fires once.
                override fun onAnimationEnd(animation: Animator) {
                    vChannelHasNewTextLottie.visibility = View.GONE
                    vChannelHasNewTextLottie.removeAnimatorListener(this)
                    tvCreateTopicText.doFadeInAnim(
                        onEnd = { tvCreateTopicText.alpha = 1F }
                    )
                }
            })

            vChannelHasNewTextLottie.animate().cancel()
            vChannelHasNewTextLottie.playAnimation()
        }
    }

    /**
     * Hides both lottie views but leaves the topic text's alpha and the job unchanged.
     */
    fun hideChannelHasNew(profileBinding: FollowerChannelBinding) {
        val vChannelHasNewLottie = profileBinding.vChannelHasNewLottie
        vChannelHasNewLottie.visibility = View.GONE

        val vChannelHasNewTextLottie = profileBinding.vChannelHasNewTextLottie
        vChannelHasNewTextLottie.visibility = View.GONE
    }

    fun initLottieResource(profileBinding: FollowerChannelBinding) {
        val vChannelHasNewLottie = profileBinding.vChannelHasNewLottie
        // The file name is stored on the view and then loaded through setAnimation from the same
        // property.
        vChannelHasNewLottie.fileName = "review3_channel_main_has_new_noti_circle.json"
        vChannelHasNewLottie.setAnimation(vChannelHasNewLottie.fileName)

        val vChannelHasNewTextLottie = profileBinding.vChannelHasNewTextLottie
        vChannelHasNewTextLottie.fileName = "review3_channel_main_has_new_noti_text.json"
        vChannelHasNewTextLottie.setAnimation(vChannelHasNewTextLottie.fileName)
    }

    fun showCreateTopicText(profileBinding: FollowerChannelBinding) {
        val tvCreateTopicText = profileBinding.tvCreateTopicText
        // Alpha is reset because doAnimChannelHasNew may have left it at 0.
        tvCreateTopicText.alpha = 1F
        tvCreateTopicText.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Delay in milliseconds between the circle animation and the text animation.
         */
        const val DELAY_START_TIME = 1000L
    }
}
