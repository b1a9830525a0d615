/*
 * Handles a title-bar click in a fixed priority. A listener stored in the view model for the
 * button type comes first. Otherwise the environment's titleButtonClicked hook may consume the
 * click by returning true. Only if neither acts does the button's own onClicked run.
 */
package app.title

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.titlebar.TitleButtonType

class TitleButtonClickListener(
    val titleViewModel: TitleViewModel,
    val buttonType: TitleButtonType,
    val owner: TitleBarItem<*>,
    val fragmentActivity: FragmentActivity,
    val fragment: Fragment?,
    val container: ViewGroup
) : View.OnClickListener {

    override fun onClick(view: View) {
        val action = titleViewModel.buttonClickEventMap?.get(buttonType)
        if (action != null) {
            action.onClick(view)
        } else {
            val setup = titleViewModel.titleEnvironmentSetup
            // A handler that returns true consumes the click
            val onButtonClickResult = setup?.titleButtonClicked?.invoke(fragmentActivity, fragment, buttonType)?.let { if (it) setup else null }
            // This is null when there is no environment, no hook, or the hook returned false.
            if (onButtonClickResult == null) {
                owner.onClicked(container.context, fragment)
            }
        }
    }
}
