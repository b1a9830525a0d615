/*
 * Two integer resource identifiers kept as compile-time constants.
 */
package app.resources2;

public final class ResourceIds {
    public static final int ga_ad_services_config = 2132148226;
    public static final int remote_config_defaults = 2132148227;
}
