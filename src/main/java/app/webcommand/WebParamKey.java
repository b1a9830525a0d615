/*
 * Anything identified by a name string, matched against URL query parameter names.
 */
package app.webcommand;

public interface WebParamKey {

    public String getName();
}
