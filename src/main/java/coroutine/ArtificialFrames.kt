/*
 * Holds the package prefix used for synthetic stack frames in CoroutineFrames.
 */
package coroutine

object ArtificialFrames {
    val ARTIFICIAL_FRAME_PACKAGE_NAME = "_COROUTINE"
}
