/*
 * Lets binding code hand a tracker the context, position and item for each bound row.
 */
package app.deal.tracking

import android.content.Context

interface ViewBinder {
    /**
     * 在onBindViewHolder中调用，填写需要logMap的position和object值
     * @param item 需要logMap的object值
     * */
    fun onBindViewHolder(context: Context, position: Int, item: Any)
}
