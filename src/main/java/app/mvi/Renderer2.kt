/*
 * Receives each new state to draw and each one-off side effect.
 */
package app.mvi

interface Renderer2<S : AnimRes, SE : UiSideEffect> {
  fun render(state: S)
  fun action(sideEffect: SE)
}
