package R

import coil.request.Options

/**
 * A fun interface, so a lambda can implement it. Models must be non-null.
 */
fun interface ValueMapper<Model : Any, Data> {
    /**
     * Maps [model] to another value using the given [options].
     *
     * @param model A model object.
     */
    fun map(model: Model, options: Options): Data
}
