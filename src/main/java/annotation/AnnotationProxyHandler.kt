/*
 * Answers calls on a dynamic proxy that stands in for an annotation instance, serving each member
 * from a name-to-value map. annotationType, hashCode and toString come from the stored class and
 * the two lazy values, so each lazy value is computed only on first request. equals compares
 * against another annotation of the same class member by member. Any other name must be a key in
 * the map, or the call throws AnnotationFormatException.
 */
package annotation

import reflect.AnnotationFormatException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Only members in the methods list are compared by equals; each is looked up in values by name, so
 * a member absent from values counts as null on this side.
 */
internal class AnnotationProxyHandler(
    private val annotationClass: Class<Annotation>,
    private val values: Map<String, Any?>,
    private val toStringDelegate: Lazy<String>,
    private val hashCodeDelegate: Lazy<Int>,
    private val methods: List<Method>
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        when(method.name){
            "annotationType" -> {
                return annotationClass
            }
            "hashCode" -> {
                return hashCodeDelegate.value
            }
            "toString" -> {
                return toStringDelegate.value
            }
            "equals" -> {
                // An equals call whose args are null or not exactly one falls through to the
                // values lookup below.
                if (args != null && args.size == 1) {
                    val v = args.single()
                    val target  = (v as? Annotation)
                    // A null argument or an annotation of another class gives false.
                    if (target?.annotationClass?.java == annotationClass) {
                        // Equal when every member value matches; arrays are compared by content
                        return methods.all {
                            val vOther = values[it.name]
                            // The other side is read by reflection, e.g. stored IntArray [1, 2]
                            // against [1, 2] gives true through contentEquals, where == would
                            // compare references.
                            val vSource = it.invoke(target)
                            when(vOther) {
                                is BooleanArray -> vOther.contentEquals(vSource as BooleanArray)
                                is CharArray ->  vOther.contentEquals(vSource as CharArray)
                                is ByteArray -> vOther.contentEquals(vSource as ByteArray)
                                is ShortArray -> vOther.contentEquals(vSource as ShortArray)
                                is IntArray -> vOther.contentEquals(vSource as IntArray)
                                is FloatArray -> vOther.contentEquals(vSource as FloatArray)
                                is LongArray -> vOther.contentEquals(vSource as LongArray)
                                is DoubleArray -> vOther.contentEquals(vSource as DoubleArray)
                                is Array<*> -> vOther.contentEquals(vSource as Array<*>)
                                else -> vOther == vSource
                            }
                        }
                    }
                    return false
                }
            }
        }

        // The check is on the key, so a member stored as null is still returned.
        if (!values.containsKey(method.name)) {
            throw AnnotationFormatException("Method is not supported: $method (args: ${(args ?: arrayOf<Any?>()).toList()})")
        }
        return values[method.name]
    }


}
