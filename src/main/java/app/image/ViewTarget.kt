/*
 * Image target that also exposes the View it loads into.
 */
package app.image

import android.view.View

interface ViewTarget<T : View> : ImageTarget {
  val view: T
}
