package viewutil

import androidx.fragment.app.Fragment

/** True while the fragment is attached to a live activity and not being removed. */
val Fragment.isAliveFragment: Boolean
    get() = isAdded && !isRemoving && !isDetached && activity?.isFinishing == false

@JvmName("isAliveFragmentNow")
fun Fragment.isAliveFragment(): Boolean = isAliveFragment

@JvmName("isAliveFragmentOf")
fun isAliveFragment(fragment: Fragment): Boolean = fragment.isAliveFragment
