/*
 * Gives descriptors structural equality and hashing from their serial name, type parameters and
 * each element's serial name and kind. Nested elements are compared only by name and kind, not
 * recursively.
 */
package serial.primitives

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

internal inline fun <reified SD : SerialDescriptor> SD.equalsImpl(other: Any?, typeParamsAreEqual: (other: SD) -> Boolean): Boolean {
  if (this === other) return true
  // The reified SD makes this check the concrete descriptor type, so different descriptor classes
  // with equal names stay unequal.
  if (other !is SD) return false
  if (serialName != other.serialName) return false
  if (!typeParamsAreEqual(other)) return false
  if (elementsCount != other.elementsCount) return false
  for (index in 0 until elementsCount) {
    if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
    if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
  }
  return true
}

internal fun SerialDescriptor.hashCodeImpl(typeParams: Array<SerialDescriptor>): Int {
  val nameHash = serialName.hashCode()
  val typeParamsHash = typeParams.contentHashCode()
  val elementDescriptors = this.elementDescriptors
  // Each fold starts at 1 and multiplies by 31 per element, so element order affects the hash,
  // matching the index-by-index comparison in equalsImpl.
  val elementNamesHash = elementDescriptors.fold(1) { hash, descriptor -> 31 * hash + descriptor.serialName.hashCode() }
  val elementKindsHash = elementDescriptors.fold(1) { hash, descriptor -> 31 * hash + descriptor.kind.hashCode() }
  return ((nameHash * 31 + typeParamsHash) * 31 + elementNamesHash) * 31 + elementKindsHash
}
