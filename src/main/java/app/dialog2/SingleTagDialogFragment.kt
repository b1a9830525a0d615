package app.dialog2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import trace.TraceLogger.addTrace

open class SingleTagDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            addTrace("SingleTagDialogFragment")

            //기존에 같은 태그로 보여지고 있는 다이얼로그가 있다면 먼저 삭제함
            //삭제되지 않고 같이 표시되면 Fragment View 가 두번 add 되면서 동일 태그이기 때문에 select 하는 경우에 잘못된 뷰를 찾아올 수 있음
            if (tag != null) {
                (manager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
            }
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            try {
                // If show throws IllegalStateException, the dialog is added allowing state loss; a
                // second failure is dropped silently.
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }
}
