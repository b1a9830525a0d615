package cloud.ixmerio.sdk.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cloud.ixmerio.sdk.common.utils.IxmeRioDataSaver

/**
 * Each lifecycle hook calls super first, then hands the same bundle to IxmeRioDataSaver, so
 * subclasses share this handling.
 */
abstract class IxmeRioBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IxmeRioDataSaver.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        IxmeRioDataSaver.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        IxmeRioDataSaver.onRestoreInstanceState(savedInstanceState)
    }
}
