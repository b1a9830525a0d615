/*
 * Records item impressions for a RecyclerView from child attach and detach events. With timer at
 * zero or below, a child is reported as soon as it attaches. Otherwise, attach only stores a
 * pending entry with its start time. detach or restData later reports the entry through isSend
 * once the gap reaches timer milliseconds. Subclasses turn a child into a key and value and
 * receive the reports. Any exception is logged and then cleared through exception().
 */
package app.deal.tracking

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import log.Logger
import kotlin.math.abs

/**
 * 根据RecyclerView子View的attach/detach记录曝光
 */
abstract class RecyclerViewImpressionTracker(val recyclerView: RecyclerView) :

    ImpressionTracker(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Returning null skips this child; the returned position string becomes the map key, and value
     * is what gets reported.
     */
    abstract fun onRecyclerViewImpressionAddItem(position: Int, view: View): RecyclerViewAttachItem?
    abstract fun onRecyclerViewImpressionSendItem(position: String, time: Long, value: Any)

    override fun dataClear() {
        try {
            impressionItems.clear()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            exception()
        }
    }

    /**
     * Acts only on known positions. Example with timer 1000: attachTime 5000 and time 6200 give a
     * gap of 1200, so the entry is marked sent and call gets 5000 and the stored value. At time
     * 5600 nothing is sent, but detachTime still becomes 5600.
     */
    override fun isSend(
        position: String,
        time: Long,
        call: (position: String, time: Long, value: Any) -> Unit
    ) {
        if (impressionItems.containsKey(position)) {
            impressionItems[position]!!.let {
                if (!it.isSend && abs(time - it.attachTime) >= timer) {
                    impressionItems[position] =
                        ImpressionItem(true, it.attachTime, time, it.value)
                    call.invoke(position, it.attachTime, it.value)
                } else {
                    impressionItems[position] =
                        ImpressionItem(it.isSend, it.attachTime, time, it.value)
                }
            }
        }
    }

    data class RecyclerViewAttachItem
        /**
         * @param position 提取的position
         * @param value 需要存储的值
         */
    (
        val position: String,
        val value: Any
    )

    /**
     * Gives the key that detach uses to look up an entry; null when the view has no adapter
     * position, which skips the lookup.
     */
    open fun getRecyclerViewImpressionPosition(view: View): String? {
        val adapterPosition = recyclerView.getChildAdapterPosition(view)
        return if (adapterPosition != RecyclerView.NO_POSITION) adapterPosition.toString() else null
    }


    override fun onChildViewAttachedToWindow(view: View) {
        try {
            val time = System.currentTimeMillis()
            // Immediate mode: a qualifying attach is reported at once, with the attach time used
            // as both start and end.
            if (timer <= 0) {
                val adapterPosition = recyclerView.getChildAdapterPosition(view)
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = onRecyclerViewImpressionAddItem(adapterPosition, view)
                    if (item != null) {
                        if (impressionItems.containsKey(item.position)) {
                            val it = impressionItems[item.position]!!
                            // A position that was already sent is skipped unless repeat is true.
                            if (!repeat && it.isSend) {
                                return
                            }
                        }
                        // Stored as sent with an empty value; item.value goes straight to the
                        // callback instead.
                        impressionItems[item.position] =
                            ImpressionItem(true, time, time, "")
                        onRecyclerViewImpressionSendItem(item.position, time, item.value)
                    }
                }
            } else {
                val adapterPosition = recyclerView.getChildAdapterPosition(view)
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = onRecyclerViewImpressionAddItem(adapterPosition, view)
                    if (item != null) {
                        if (impressionItems.containsKey(item.position)) {
                            val it = impressionItems[item.position]!!
                            if (!repeat && it.isSend) {
                                return
                            }
                        }
                        // A pending entry is unsent, with detachTime 0. When an unsent position
                        // attaches again, its start time is reset.
                        impressionItems[item.position] =
                            ImpressionItem(false, time, 0, item.value)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            exception()
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        try {
            // In immediate mode, entries were already reported on attach, so detach has nothing to
            // do.
            if (timer > 0) {
                getRecyclerViewImpressionPosition(view)?.let { position ->
                    val time = System.currentTimeMillis()
                    // The callback receives the stored attach time, not this detach time.
                    isSend(position, time) { key, time, value ->
                        onRecyclerViewImpressionSendItem(
                            key,
                            time,
                            value
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            exception()
        }
    }


    override fun restData() {
        /** 按各item的detachTime检查并发送所有记录的数据 */
        try {
            if (timer > 0) {
                // Checks each entry against its own stored detachTime, or against the current
                // time while it is still pending. A pending entry that is not sent stays pending.
                for (item in impressionItems) {
                    val entry = item.value
                    val pending = entry.detachTime == 0L
                    val checkTime = if (pending) System.currentTimeMillis() else entry.detachTime
                    isSend(item.key, checkTime) { key, time, value ->
                        onRecyclerViewImpressionSendItem(
                            key,
                            time,
                            value
                        )
                    }
                    // isSend wrote the check time into detachTime. Putting back the original entry
                    // keeps detachTime at 0, so a later real detach can still report the item.
                    if (pending && impressionItems[item.key]?.isSend == false) {
                        impressionItems[item.key] = entry
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            exception()
        }
    }
}
