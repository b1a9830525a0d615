/*
 * Contract for placing a title button of a given type into a container, given the activity, an
 * optional fragment, the view model and the title binding.
 */
package app.titlebar

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding2.WmpTitleLayoutBinding
import app.title.TitleViewModel

interface ButtonInflater {
    fun inflate(
        activity: FragmentActivity,
        fragment: Fragment?,
        type: TitleButtonType,
        viewModel: TitleViewModel,
        binding: WmpTitleLayoutBinding,
        container: ViewGroup
    )
}
