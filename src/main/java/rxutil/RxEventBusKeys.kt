/*
 * Lists the keys that label values in maps sent through RxEventBus.
 */
package rxutil

enum class RxEventBusKeys {
    CAST_SCRIPT,
}
