/*
 * Holds a two-argument click callback whose result may be null.
 */
package app.ui.common

class TwoParamClickHandler<PARAM_TYPE1, PARAM_TYPE2>(val onClickFunc: (PARAM_TYPE1, PARAM_TYPE2) -> Any?)
