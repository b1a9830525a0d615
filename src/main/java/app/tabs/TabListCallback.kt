package app.tabs

import app.notice.Tab2
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File

// One list serves two roles: the model download callback and the notice tab labels.
class TabListCallback(val tabs: List<*>): FileDownloadTask.Callback, TabLayoutMediator.TabConfigurationStrategy {
    override fun onComplete(file: File) {
        // Hands the whole list together with the downloaded file to the handler once the download
        // completes.
        ModelManager.TaskHandler.Companion.a(tabs, file)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions past the end of the list get no label, and the tab keeps whatever text it had.
        if(tabs.size > position) {
            // Every element must be a Tab2 here, or the cast throws.
            tab.text = (tabs[position] as Tab2).label
        }
    }

}
