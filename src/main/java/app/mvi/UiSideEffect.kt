package app.mvi

/** A one-off effect that a Store2 sends and a Renderer2 acts on. */
interface UiSideEffect
