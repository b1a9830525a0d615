/*
 * Base for work over data that is run per index, with caption setup before and cleanup hooks
 * after.
 */
package media.progress

import android.widget.TextView

abstract class ActionTask<TYPE:Any>(val data:TYPE) {
	abstract suspend fun onTask(index: Int): TaskResult
	abstract suspend fun preTask(viewCaption: TextView)
	abstract suspend fun postTask(
		viewCaption: TextView,
		cachesForDelete: List<Any>,
		resultPaths: List<Any>
	)
}
