/*
 * Hosts the offerwall list fragment inside an activity. The constructor picks a view id, finds or
 * creates the fragment under that id, and binds a presenter to it. An existing
 * BaseOfferWallFragment's id is reused, so a fragment already held by the fragment manager is
 * found again rather than a second one being added. The open lifecycle callback fires only after
 * this setup.
 */
package co.vellezo.offerwall.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerPresenter
import java.util.concurrent.atomic.AtomicInteger
import listpager.BaseOfferWallFragment
import log.replaceFragmentInActivity
import offerwall.OfferwallSdk

class OfwListLayout @Throws(IllegalAccessException::class, InstantiationException::class) constructor(
    activity: AppCompatActivity
) : FrameLayout(activity) {

    var fragmentClass: Class<out BaseOfferWallFragment>?
        get() {
            return OfferwallSdk.ofwListPagerFragment
        }
        set(value) {}


    init {
        OfferwallSdk.shared?.tempActivity = activity
        // Fragments with id 0 are skipped; if none match, a fresh view id is generated.
        id = activity.supportFragmentManager.fragments
            .firstOrNull { it is BaseOfferWallFragment && it.id != 0 }?.id ?: generateViewId()
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val fragmentManager = activity.supportFragmentManager
        var fragment: BaseOfferWallFragment? =
            fragmentManager.findFragmentById(id) as BaseOfferWallFragment?
        if (fragment == null) {


            // Without a fragment class configured in the SDK, construction fails with
            // NullPointerException. newInstance needs a public no-arg constructor.
            if (fragmentClass != null) {
                fragment = fragmentClass!!.newInstance()
            } else {
                throw NullPointerException()
            }
            replaceFragmentInActivity(activity, fragment!!, id)
        }
        // Created even when the fragment already existed; this class does not keep the presenter.
        DefaultOfwListPagerPresenter(
            OfferwallSdk.repository,
            fragment!!,
            context.applicationContext
        )
        OfferwallSdk.lifeCycleListener?.offerwallOpen()

    }

    companion object {
        private val nextGeneratedId: AtomicInteger = AtomicInteger(1)

        fun generateViewId(): Int {
            return View.generateViewId()
        }

        /**
         * Returns the current counter value and stores the next, wrapping to 1 after 0xFFFFFF
         * (0xFFFFFF is returned, 1 stored). A lost compare-and-set race is retried, up to 11
         * attempts.
         */
        fun generateViewIdSdk17Under(): Int {
            for (i in 0..10) {
                val result: Int = sNextGeneratedId.get()
                var newValue = result + 1;
                if (newValue > 0xFFFFFF) newValue = 1;
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }
            return 432432532
        }

        val sNextGeneratedId: AtomicInteger
            get() {
                return nextGeneratedId
            }
    }
}
