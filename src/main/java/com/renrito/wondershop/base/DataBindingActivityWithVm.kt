package com.renrito.wondershop.base

import android.os.Build
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

/**
 * The layout must be a data-binding layout. Subclasses read `binding` only after this class's
 * onCreate has run.
 */
abstract class DataBindingActivityWithVm<T : ViewDataBinding, VM : ViewModel>(@LayoutRes private val layoutId: Int, viewModelClass: Class<VM>) : AppCompatActivity() {

    /**
     * The same container id is used both to add fragments and to find the current one, so both
     * always target one view.
     */
    abstract fun getContainerViewId(): Int

    protected lateinit var binding: T

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `binding` is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    protected fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Popping to an empty back stack skips this, so the base content gets no extra
                // onResume.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    val curFragment = supportFragmentManager.findFragmentById(getContainerViewId())
                    // Calls onResume directly on whatever fragment now fills the container.
                    curFragment?.onResume()
                }
            }
        })
    }

    fun addFragment(fragment: Fragment, tag: String) {
        // Each call pushes a back stack entry named `tag`, so Back removes this fragment again;
        // Back on the first one closes the activity (onBackPressed).
        supportFragmentManager.beginTransaction().add(getContainerViewId(), fragment).addToBackStack(tag).commit()
    }

    override fun onBackPressed() {
        // The first fragment is on the back stack too: popping it would leave the container empty.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 오레오(SDK 26)에서는 setRequestedOrientation()을 호출하지 않는다.
        if (Build.VERSION.SDK_INT != 26) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }
}
