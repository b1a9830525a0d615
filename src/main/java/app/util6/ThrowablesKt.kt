/*
 * Throwable helpers: a check by class name for a process-cancellation exception type, and a
 * rethrow helper.
 */
package app.util6

fun Throwable.isProcessCanceledException(): Boolean {
    // 类名判断
    var c: Class<*>? = javaClass
    // Walks from the exact class up through every superclass, so subclasses match too; comparing
    // names needs no reference to that class.
    do {
        if (c!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        c = c.superclass
    } while (c != null)
    return false
}

/**
 * Throws e unchanged and never returns. The declared RuntimeException result only lets a call be
 * used as an expression, such as after throw.
 */
fun rethrow(e: Throwable): RuntimeException {
    throw e
}
