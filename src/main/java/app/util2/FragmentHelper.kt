package app.util2

import androidx.fragment.app.FragmentManager

/**
 * Lets a fragment transaction run after the activity saved its state: when the manager is already
 * saved, its saved flags are cleared (the support library's own noteStateNotSaved).
 */
object FragmentHelper {
    @JvmStatic
    fun makeStateNotSavedStateWhenAlreadySaved(manager: FragmentManager) {
        if (!manager.isStateSaved) return
        for (name in arrayOf("mStateSaved", "mStopped")) {
            try {
                val field = FragmentManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                field.setBoolean(manager, false)
            } catch (e: Exception) {
                error.logger.LogHelper.except(e)
            }
        }
    }
}
