/*
 * Gives a view a settable presenter of any type T.
 */
package base

interface PresenterView<T> {
    var presenter: T
}
