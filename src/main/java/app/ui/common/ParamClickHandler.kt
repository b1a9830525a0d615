/*
 * Holds a click callback taking one argument of type PARAM_TYPE.
 */
package app.ui.common

class ParamClickHandler<PARAM_TYPE>(val onClickFunc: (PARAM_TYPE) -> Any)
