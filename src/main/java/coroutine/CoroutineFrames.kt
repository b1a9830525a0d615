/*
 * Builds synthetic stack trace elements that mark a coroutine's creation or a coroutine boundary.
 * Each class name is the "_COROUTINE" prefix joined to a marker class's simple name, and each
 * method name is "_".
 */
package coroutine

import coroutine.ArtificialFrames.ARTIFICIAL_FRAME_PACKAGE_NAME

class CoroutineFrames {
    fun coroutineCreation(): StackTraceElement {
        // Index 0 is this method's own frame, so the file name and line number point here.
        val frame = Exception().stackTrace[0]

        return StackTraceElement(
            "$ARTIFICIAL_FRAME_PACKAGE_NAME.${CoroutineCreationFrame::class.java.simpleName}",
            "_",
            frame.fileName,
            frame.lineNumber
        )
    }

    fun coroutineBoundary(): StackTraceElement {
        val frame = Exception().stackTrace[0]

        // Class name becomes, for example, "_COROUTINE.CoroutineBoundary".
        return StackTraceElement(
            "$ARTIFICIAL_FRAME_PACKAGE_NAME.${CoroutineBoundary::class.java.simpleName}",
            "_",
            frame.fileName,
            frame.lineNumber
        )
    }
}
