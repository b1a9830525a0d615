/*
 * Wraps a reflected Method so it can be called through the Caller interface. UnboundMethodCaller
 * takes the receiver from the first argument, and BoundMethodCaller uses a receiver fixed at
 * construction. Both call checkArguments and then invokeMethod, which spreads a copy of the
 * arguments into Method.invoke.
 */
package annotation

import java.lang.reflect.Method
import java.lang.reflect.Type

internal abstract class MethodCaller(
    private val method: Method,
    final override val parameterTypes: List<Type>,
) : Caller<Method> {
    private val resultClass = method.returnType

    protected fun invokeMethod(instance: Any?, args: Array<out Any?>): Any? {
        @Suppress("SpreadOperator")
        return method.invoke(instance, *args.copyOf())
    }

    /**
     * member reports null even though a Method is held, so callers cannot reach the reflected
     * method through this property.
     */
    final override val member: Method? get() = null

    final override val returnType: Type get() = resultClass

    abstract override fun call(args: Array<Any?>): Any?

    class UnboundMethodCaller(unboxMethod: Method) : MethodCaller(
        unboxMethod,
        parameterTypes = listOf(unboxMethod.declaringClass),
    ) {
        override fun call(args: Array<Any?>): Any? {
            checkArguments(args)
            val instance = args[0]
            // Strips the receiver from the arguments; for example, args of size 3 leaves args[1]
            // and args[2].
            val rest = if (args.size <= 1) emptyArray() else args.copyOfRange(1, args.size)

            return invokeMethod(instance, rest)
        }
    }

    class BoundMethodCaller(unboxMethod: Method, private val receiver: Any?) : MethodCaller(
        unboxMethod,
        parameterTypes = emptyList(),
    ), BoundCaller {
        override fun call(args: Array<Any?>): Any? {
            checkArguments(args)

            return invokeMethod(receiver, args)
        }
    }

}
