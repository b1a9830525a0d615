/*
 * Defines three signals, Start, Stop and Cancel, each a singleton object.
 */
package network2

sealed class Signal {
    object Start:Signal()
    object Stop : Signal()
    object Cancel : Signal()
}
