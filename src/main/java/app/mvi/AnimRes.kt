package app.mvi

/** A screen state that a Store2 holds and a Renderer2 renders. */
interface AnimRes
