/*
 * Holds a no-argument click callback returning any non-null value.
 */
package app.ui.common

class ClickHandler(val onClickFunc: () -> Any)
