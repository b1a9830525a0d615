package coloradjust

/** Told once the photo editor's crop view has set the image's first matrix (its 9 values). */
interface InitSetMatrixListener {
    fun onSetInitMatrix(initMatrix: FloatArray)
}
