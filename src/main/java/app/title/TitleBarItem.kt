/*
 * Base for title-bar buttons. inflate builds the subclass's layout into the container through data
 * binding and gives it the title layout's lifecycle owner. It then lets the subclass bind data and
 * attaches a TitleButtonClickListener, which may fall back to onClicked. Subclasses supply the
 * layout id, the binding setup and the default click behaviour.
 */
package app.title

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding2.WmpTitleLayoutBinding
import app.titlebar.ButtonInflater
import app.titlebar.TitleButtonType

abstract class TitleBarItem<T : ViewDataBinding> : ButtonInflater {
    override fun inflate(
        fragmentActivity: FragmentActivity,
        fragment: Fragment?,
        titleButtonTypeEnum: TitleButtonType,
        titleViewModel: TitleViewModel,
        wmpTitleLayoutBinding: WmpTitleLayoutBinding,
        container: ViewGroup
    ) {
        // Passing true for attach adds the root to the container at once, so each call to inflate
        // adds one more view.
        val binding: T =
            DataBindingUtil.inflate(LayoutInflater.from(container.context), getLayoutId(), container, true)
        // The button layout's LiveData bindings update only while they have a lifecycle owner.
        binding.lifecycleOwner = wmpTitleLayoutBinding.lifecycleOwner
        onDataBinding(wmpTitleLayoutBinding, binding)
        binding.root.setOnClickListener(
            TitleButtonClickListener(
                titleViewModel,
                titleButtonTypeEnum,
                this,
                fragmentActivity,
                fragment,
                container
            )
        )
    }

    abstract fun getLayoutId(): Int

    abstract fun onClicked(context: Context, fragment: Fragment? = null)
    abstract fun onDataBinding(wmpTitleLayoutBinding: WmpTitleLayoutBinding, binding: T)
}
