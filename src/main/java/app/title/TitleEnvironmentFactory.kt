/*
 * The application object implements this to supply the title bar's environment.
 */
package app.title

interface TitleEnvironmentFactory {
    fun create(): TitleEnvironment
}
