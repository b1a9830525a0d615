package app.mvi

import androidx.lifecycle.LiveData
import ka.e

/**
 * State is observed as LiveData, while intents and side effects both use the e type.
 */
interface Store2<S : AnimRes, I, SE : UiSideEffect> {
  val state: LiveData<S>
  val intents: e<I>
  val sideEffect: e<SE>
}
