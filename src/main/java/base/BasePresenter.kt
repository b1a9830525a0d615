/*
 * Declares a presenter with paired subscribe and unsubscribe calls.
 */
package base

interface BasePresenter {
    fun subscribe()
    fun unsubscribe()
}
