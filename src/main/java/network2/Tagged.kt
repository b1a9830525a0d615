/*
 * Implemented by the Result states that carry a string tag.
 */
package network2

interface Tagged {
    val tag:String
}
