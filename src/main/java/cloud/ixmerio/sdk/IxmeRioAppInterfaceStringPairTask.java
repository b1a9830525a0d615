/*
 * Defers a two-string call to IxmeRioAppInterface until run() is invoked: the constructor stores
 * the interface, both strings and a mode, and run() passes them to the static handler the mode
 * selects.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioAppInterfaceStringPairTask implements Runnable {
    public final int mode;
    public final IxmeRioAppInterface appInterface;
    /**
     * Passed by position: value1 becomes the handler's second argument and value2 its third, so
     * swapping them at the constructor swaps them in the handler.
     */
    public final String value1, value2;

    public IxmeRioAppInterfaceStringPairTask(IxmeRioAppInterface appInterface, String value1, String value2, int mode) {
        this.mode = mode;
        this.appInterface = appInterface;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final void run() {
        // Mode 0 reports an error; mode 1 and any other value deliver a Ixmerio event.
        switch (mode) {
            case 0:
                IxmeRioAppInterface.runError(appInterface, value1, value2);
                break;
            case 1:
            default:
                IxmeRioAppInterface.runReceiveIxmerioEvent(appInterface, value1, value2);
                break;
        }
    }
}
