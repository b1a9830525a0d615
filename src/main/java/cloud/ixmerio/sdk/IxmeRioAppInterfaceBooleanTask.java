/*
 * Wraps one boolean and a mode in a Runnable so a static IxmeRioAppInterface handler runs only
 * when run() is invoked; mode 0 sets the playing-video flag and every other mode sets video mute.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioAppInterfaceBooleanTask implements Runnable {

    public final int mode;
    public final IxmeRioAppInterface appInterface;
    public final boolean value;

    public IxmeRioAppInterfaceBooleanTask(IxmeRioAppInterface appInterface, boolean value, int mode) {
        this.mode = mode;
        this.appInterface = appInterface;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                IxmeRioAppInterface.runSetIsPlayingVideo(appInterface, value);
                break;
            case 1:
            default:
                IxmeRioAppInterface.runSetVideoMute(appInterface, value);
                break;
        }
    }
}
