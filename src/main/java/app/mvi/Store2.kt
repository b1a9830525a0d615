package app.mvi

import androidx.lifecycle.LiveData
import kotlinx.coroutines.channels.Channel

/**
 * State is observed as LiveData, while intents and side effects both use channels; a store without
 * side effects holds none.
 */
interface Store2<S : AnimRes, I, SE : UiSideEffect> {
  val state: LiveData<S>
  val intents: Channel<I>
  val sideEffect: Channel<SE>?
}
