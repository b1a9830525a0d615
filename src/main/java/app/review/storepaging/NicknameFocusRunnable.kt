package app.review.storepaging

import keyboard.showIME

fun nicknameFocusRunnable(fragment: AddStoreDialogHelper): Runnable {
    class NicknameFocusRunnable : Runnable {
        override fun run() {
            // Focus comes first so the keyboard opens for this field.
            fragment.getBinding().etInputNickName.requestFocus()
            fragment.getBinding().etInputNickName.showIME()
        }
    }
    return NicknameFocusRunnable()
}
