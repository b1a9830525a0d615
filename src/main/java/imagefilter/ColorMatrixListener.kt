/*
 * Callback for receiving an initial color matrix as a float array.
 */
package imagefilter

interface ColorMatrixListener {
    fun onSetInitMatrix(matrix: FloatArray)
}
