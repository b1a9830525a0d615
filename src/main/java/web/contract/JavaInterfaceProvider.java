/*
 * Declares one method that supplies a name string.
 */
package web.contract;

public interface JavaInterfaceProvider {
    /**
     * WmpInterfaces looks up a method of this name by reflection and passes its result to
     * addJavascriptInterface as the name.
     */
    String getJavaInterfaceName();
}
