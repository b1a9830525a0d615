package webdialog

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SafeBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * An IllegalStateException from the lookup is reported as no sheet present.
     */
    fun hasFragment(manager: FragmentManager, tag: String?): Boolean = try {
        manager.findFragmentByTag(tag) is BottomSheetDialogFragment
    } catch (_: IllegalStateException) {
        false
    }

    open override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A sheet already under this tag is dismissed first, so two sheets never share one
            // tag.
            if (tag != null) {
                (manager.findFragmentByTag(tag) as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
            }
            super.show(manager, tag)
        } catch (_: IllegalStateException) {
            // State already saved: add the fragment with a state-loss commit instead
            try {
                // Any failure here is swallowed and the sheet is simply not shown.
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        /** Dismisses the bottom sheets shown in [manager]; true when there was one (so a back press or finish stops there). */
        @JvmStatic
        fun dismiss(manager: FragmentManager): Boolean {
            val sheets = manager.fragments.filterIsInstance<BottomSheetDialogFragment>().filter { it.isAdded }
            sheets.forEach { it.dismissAllowingStateLoss() }
            return sheets.isNotEmpty()
        }
    }
}
