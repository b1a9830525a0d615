/*
 * Routes start, error and success notifications for view-bound targets to TargetDispatch, which
 * receives them as plain image targets because every ViewTarget is an ImageTarget.
 */
package app.image

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

object ViewTargetDispatch {
  @MainThread
  fun notifyStart(target: ViewTarget<*>, drawable: Drawable?) =
    TargetDispatch.notifyStart(target, drawable)

  @MainThread
  fun notifyError(target: ViewTarget<*>, drawable: Drawable?) =
    TargetDispatch.notifyError(target, drawable)

  @MainThread
  fun notifySuccess(target: ViewTarget<*>, drawable: Drawable?) =
    TargetDispatch.notifySuccess(target, drawable)

  fun notifyStartUnchecked(target: ViewTarget<*>, drawable: Drawable?) =
    notifyStart(target, drawable)

  fun notifyErrorUnchecked(target: ViewTarget<*>, drawable: Drawable?) =
    notifyError(target, drawable)

  fun notifySuccessUnchecked(target: ViewTarget<*>, drawable: Drawable?) =
    notifySuccess(target, drawable)
}
