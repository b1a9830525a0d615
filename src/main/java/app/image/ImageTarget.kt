/*
 * Main-thread callbacks for an image load's start, failure and success, each optional to override.
 */
package app.image

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

interface ImageTarget {
  @MainThread fun onStart(placeholder: Drawable?) {}
  @MainThread fun onError(error: Drawable?) {}
  @MainThread fun onSuccess(result: Drawable) {}
}
