package app.homefeed

/**
 * Callable that does nothing, for slots needing an action without effect.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
