package res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class IdResources {
    private IdResources() {}

    public static final int btSend = R.id.btSend;
    public static final int etChat = R.id.etChat;
    public static final int image916 = R.id.image916;
    public static final int imageFull = R.id.imageFull;
}
