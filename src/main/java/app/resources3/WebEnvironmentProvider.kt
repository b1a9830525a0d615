package app.resources3

/**
 * Implemented by the Application; web screens read their app-specific settings through it.
 */
interface WebEnvironmentProvider {
    val webEnvironment: WebEnvironment?
}
