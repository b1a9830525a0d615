/*
 * Defers a single-string call to one of nine static IxmeRioAppInterface handlers until run()
 * executes. The mode chosen at construction picks the handler: custom action, stream or poster
 * URL, campaign status, debug log, configuration, user name, navigation or coupon download.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioAppInterfaceStringTask implements Runnable {

    public final int mode;
    public final IxmeRioAppInterface appInterface;
    public final String value;

    public IxmeRioAppInterfaceStringTask(IxmeRioAppInterface appInterface, String value, int mode) {
        this.mode = mode;
        this.appInterface = appInterface;
        this.value = value;
    }

    @Override
    public final void run() {
        // Modes 0 through 8 each map to one handler. A mode outside that range, whether negative
        // or above 8, reaches the coupon-download handler through default, so an unknown mode
        // still calls a handler rather than being ignored.
        switch (mode) {
            case 0:
                IxmeRioAppInterface.runCustomAction(appInterface, value);
                break;
            case 1:
                IxmeRioAppInterface.runSetLiveStreamUrl(appInterface, value);
                break;
            case 2:
                IxmeRioAppInterface.runSetPosterUrl(appInterface, value);
                break;
            case 3:
                IxmeRioAppInterface.runCampaignStatusChanged(appInterface, value);
                break;
            case 4:
                IxmeRioAppInterface.runDebugLog(appInterface, value);
                break;
            case 5:
                IxmeRioAppInterface.runSetConfiguration(appInterface, value);
                break;
            case 6:
                IxmeRioAppInterface.runSetUserName(appInterface, value);
                break;
            case 7:
                IxmeRioAppInterface.runNavigation(appInterface, value);
                break;
            case 8:
            default:
                IxmeRioAppInterface.runDownloadCoupon(appInterface, value);
                break;
        }
    }
}
