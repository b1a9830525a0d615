/*
 * Builds a Runnable that, when run, focuses the helper's nickname input field and then opens the
 * soft keyboard on it.
 */
package app.review.storepaging

import viewext.showIME

fun nicknameFocusRunnable(fragment: AddStoreDialogHelper): Runnable {
    class NicknameFocusRunnable : Runnable {
        override fun run() {
            fragment.binding.etInputNickName.requestFocus()
            fragment.binding.etInputNickName.showIME()
        }
    }
    return NicknameFocusRunnable()
}
