/*
 * A Caller that throws UnsupportedOperationException on every call and reports no member, no
 * parameters and a void return type.
 */
package annotation

import java.lang.reflect.Type

internal object UnsupportedCaller : Caller<Nothing> {
    override fun call(args: Array<Any?>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }

    override val member: Nothing? get() = null
    override val parameterTypes: List<Type> get() = emptyList()
    override val returnType: Type get() = Void.TYPE
}
