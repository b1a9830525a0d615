/*
 * Hosts one fragment container for subclasses and tracks how deep the user has gone in it.
 * addFragment replaces the container content and pushes a back-stack entry. finishFragment,
 * onBackPressedOnFragment and clearAllFragment pop entries and keep fragmentDepth in step, and
 * they clear the whole stack once depth reaches zero. isAllowCommitState follows the lifecycle: it
 * is true from onResumeFragments and false from onSaveInstanceState, and while it is false the
 * transaction methods first reset the FragmentManager's saved-state flag by reflection. Subclasses
 * must call setContainerId before adding fragments, and the companion keeps a weak reference to
 * the most recently resumed instance.
 */
package renrito.com.wondershoplib.activities

import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.util2.ActivityUtils
import app.util2.FragmentHelper
import error.logger.LogHelper
import java.lang.ref.WeakReference
import renrito.com.wondershoplib.fragments.BaseWebFragment

abstract class BaseActivity : FragmentActivity() {
    /**
     * Created in onCreate, so reading uiHandler before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mUIHandler: UiHandler
    /**
     * Follows the back stack size but never goes above maxFragmentDepth; when it drops to zero,
     * any entries left on the stack are cleared.
     */
    private var fragmentDepth = 0
    private val maxFragmentDepth = 5

    /**
     * Null while the back stack is empty, even if a fragment sits in the container without a
     * back-stack entry.
     */
    val activeFragment: Fragment?
        get() = if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.findFragmentById(containerId)
        } else null
    val uiHandler: Handler
        get() = mUIHandler

    /**
     * Zero until a subclass calls setContainerId; every transaction and lookup here targets this
     * view id.
     */
    private var containerId = 0

    var isAllowCommitState = false
        private set

    @Synchronized
    fun addFragment(fragment: BaseWebFragment, tag: String) {
        addFragment(fragment, tag, 0, 0)
    }

    @Synchronized
    fun addFragment(fragment: BaseWebFragment, tag: String, enterAnim: Int, exitAnim: Int) {
        // Depth is taken from the count before this entry is pushed: with 2 entries it becomes 3,
        // and with 5 or more it stays at 5.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        fragmentDepth = if (backStackEntryCount >= maxFragmentDepth) {
            maxFragmentDepth
        } else {
            backStackEntryCount + 1
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The two-argument overload passes 0 for both, which skips custom animations.
        if (enterAnim > 0 || exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        transaction.replace(containerId, fragment, tag)
        transaction.addToBackStack(tag)
        // Once state has been saved, the flag is reset by reflection before committing, and the
        // commit also allows state loss.
        if (!isAllowCommitState) {
            noteStateNotSavedState()
        }
        transaction.commitAllowingStateLoss()
        // Applies the replace at once, so activeFragment already returns the new fragment when
        // this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    @Synchronized
    fun clearAllFragment(): Boolean {
        try {
            if (supportFragmentManager.backStackEntryCount > 0) {
                if (isAllowCommitState) {
                    val first = supportFragmentManager.getBackStackEntryAt(0)
                    supportFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    supportFragmentManager.executePendingTransactions()
                    fragmentDepth = 0
                    return true
                } else {
                    if (noteStateNotSavedState()) {
                        val first = supportFragmentManager.getBackStackEntryAt(0)
                        supportFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        supportFragmentManager.executePendingTransactions()
                        fragmentDepth = 0
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
        return false
    }

    @Synchronized
    fun finishFragment(fragment: Fragment?) {
        if (fragment == null) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Acts only on the fragment currently in the container; any other instance passed in
            // is ignored.
            val mine = supportFragmentManager.findFragmentById(containerId)
            if (mine == null || mine !== fragment) return
            try {
                FragmentHelper.makeStateNotSavedStateWhenAlreadySaved(supportFragmentManager)
                supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                LogHelper.except(e)
            }
            // An explicit remove follows the pop, and executePendingTransactions applies both
            // before depth is updated.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(mine)
            transaction.commit()
            supportFragmentManager.executePendingTransactions()
            // Clamped at zero; reaching zero clears the remaining entries so depth and stack agree
            // again.
            --fragmentDepth
            if (fragmentDepth < 0) {
                fragmentDepth = 0
            }
            if (fragmentDepth == 0) {
                clearAllFragment()
            }
        }
    }

    protected fun getFragmentDepth(): Int {
        return fragmentDepth
    }

    protected fun setContainerId(containerId: Int) {
        this.containerId = containerId
    }

    // FragmentManager 의 상태 저장 플래그를 리플렉션으로 해제
    fun noteStateNotSavedState(): Boolean {
        // Sets mStateSaved to false, then calls noteStateNotSaved on the manager's runtime class.
        // Any lookup or access failure is logged and returns false, and clearAllFragment then
        // skips its pop.
        try {
            val clazz = supportFragmentManager.javaClass
            val field = clazz.getDeclaredField("mStateSaved")
            field.isAccessible = true
            field.set(supportFragmentManager, false)
            println("" + field[supportFragmentManager])
            val method = clazz.getMethod("noteStateNotSaved")
            method.invoke(supportFragmentManager)
            println("" + field[supportFragmentManager])
            return true
        } catch (e: Exception) {
            LogHelper.except(e)
        }
        return false
    }

    /**
     * Returns true when the fragment stack consumed the back press. With depth above zero the top
     * entry is popped at once; with depth zero but entries left, the whole stack is cleared.
     * Returns false only for an empty stack, leaving the press to the activity.
     */
    @Synchronized
    fun onBackPressedOnFragment(): Boolean {
        val backStackCnt = supportFragmentManager.backStackEntryCount
        if (backStackCnt != 0 && fragmentDepth != 0) {
            val backFragment = supportFragmentManager.findFragmentById(containerId)
            // The immediate pop runs only when the container holds a fragment, but depth is
            // decremented either way.
            if (backFragment != null) {
                supportFragmentManager.popBackStackImmediate()
            }
            --fragmentDepth
            if (fragmentDepth < 0) {
                fragmentDepth = 0
            }
            if (fragmentDepth == 0) {
                clearAllFragment()
            }
            return true
        }
        if (backStackCnt > 0) {
            clearAllFragment()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUIHandler = UiHandler(this)
    }

    final override fun onResume() {
        super.onResume()
        // Records this instance as the latest resumed activity for activeActivity.
        mActivityRef = WeakReference(this)
    }

    final override fun onResumeFragments() {
        // Set before super, so fragments resumed inside super.onResumeFragments can commit
        // normally.
        isAllowCommitState = true
        super.onResumeFragments()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Cleared before super saves state, so later transactions take the reflection path.
        isAllowCommitState = false
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isAllowCommitState = false
        super.onSaveInstanceState(outState)
    }

    /**
     * Handler() binds to the Looper of the creating thread; it is built in onCreate on the main
     * thread, so its posts run there.
     */
    class UiHandler(activitiy: BaseActivity) : Handler() {
        private val activityRef: WeakReference<BaseActivity> = WeakReference(activitiy)

    }

    companion object {
        var mActivityRef: WeakReference<BaseActivity>? = null

        @JvmStatic
        val activeActivity: BaseActivity?
            get() {
                // The weak reference may already be cleared, and an instance that
                // ActivityUtils.isAlive rejects is also reported as null.
                var a: BaseActivity? = mActivityRef?.get()
                if (a != null && !ActivityUtils.isAlive(a)) {
                    a = null
                }
                return a
            }
    }
}
