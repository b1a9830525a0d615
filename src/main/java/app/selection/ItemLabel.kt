/*
 * Holds a mutable name and slug pair with no further behaviour.
 */
package app.selection

class ItemLabel(var name: String,var slug: String) {


}
