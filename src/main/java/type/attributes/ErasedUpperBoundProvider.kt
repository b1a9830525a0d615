/*
 * Computes a type parameter's erased upper bound on demand. Each invoke hands the parameter to the
 * owner's type eraser. The attributes it passes carry the constructor's default type and are
 * marked raw when the Java type is raw.
 */
package type.attributes

import descriptors.TypeParameter
import javamodel.JavaType
import types.KotlinType
import types.TypeConstructor

internal class ErasedUpperBoundProvider(
    private val owner: TypeParameterOwner,
    private val typeParameter: TypeParameter,
    private val attributes: TypeAttributes,
    private val typeConstructor: TypeConstructor,
    private val javaType: JavaType,
) : () -> KotlinType {
    override fun invoke(): KotlinType = owner.typeEraser
        .getErasedUpperBound(
            typeParameter,
            attributes.withDefaultType(typeConstructor.declarationDescriptor?.defaultType).markIsRaw(javaType.isRaw),
        )
}
