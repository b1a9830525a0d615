/*
 * A command is itself a named key and lists the parameter keys it reads from the URL.
 */
package app.webcommand;

public interface WebCommand extends WebParamKey {

    public WebParamKey[] getCommandName();

    @Override
    public String getName();
}
