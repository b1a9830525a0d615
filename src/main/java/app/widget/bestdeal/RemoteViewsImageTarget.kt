/*
 * Glide target that loads an image into one view of an app widget's RemoteViews and puts a fixed
 * default drawable there when loading starts.
 */
package app.widget.bestdeal

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget

class RemoteViewsImageTarget internal constructor(
    context: Context,
    private val viewId: Int,
    private val remoteViews: RemoteViews,
    ids: IntArray
) : AppWidgetTarget(context, viewId, remoteViews, *ids) {

    // Shows the default image while the real one is loading
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // The placeholder argument is ignored; this fixed resource is set on the same RemoteViews
        // after the superclass call.
        remoteViews.setImageViewResource(viewId, R.drawable.widget_nowon_default_pd)
    }
}
