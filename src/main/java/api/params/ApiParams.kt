/*
 * Shared string constants naming request parameters for platform and app version.
 */
package api.params

public object ApiParams {

    public val API_PARAM_NAME_OS: String = "os"

    public val API_PARAM_VALUE_ANDROID: String = "android"

    public val API_PARAM_NAME_APP_VERSION: String = "app_version"

}
