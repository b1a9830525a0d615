/*
 * Creates a LocalMediaLoader over the given ContentResolver on first use. The init block forces
 * that creation at construction so the loader receives the config at once.
 */
package media.bucket

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import app.media.dialog.LocalMediaLoader
import com.renrito.media.common.WmpMediaConfig

class MediaBucketViewModel(
    private val contentResolver: ContentResolver,
    config: WmpMediaConfig
) : ViewModel() {
    val repository by lazy {
        LocalMediaLoader(contentResolver)
    }

    init {
        repository.config = config
    }
}
