package app.review.filter

/**
 * Each filter exposes an Int bitmask of fully excluded descriptor kinds; ExcludeNothing's mask is
 * zero.
 */
abstract class DescriptorKindFilter {
    abstract val fullyExcludedDescriptorKinds: Int

    override fun toString(): String = javaClass.simpleName

    object ExcludeFunctionsAndVariables : DescriptorKindFilter() {
        /**
         * ANDing ALL_KINDS_MASK with the inverted functions-or-variables mask sets every kind bit
         * except those two.
         */
        override val fullyExcludedDescriptorKinds: Int =
            DescriptorKinds.ALL_KINDS_MASK and (DescriptorKinds.FUNCTIONS_MASK or DescriptorKinds.VARIABLES_MASK).inv()
    }

    object ExcludeNothing : DescriptorKindFilter() {
        override val fullyExcludedDescriptorKinds: Int
            get() = 0
    }
}
