/*
 * Receives the outcome of the login check that BaseWebClient.requestLoginCheck starts, and acts on
 * the client that started it. On failure it may finish the web screen. On success it sets the
 * activity result to OK and then either finishes the screen or records a close command.
 */
package app.webcommand;

import app.login.AppLoginManager;
import app.login.AppSession;
import android.content.Intent;

final class LoginCallback implements AppLoginManager.LoginResultListener {

    final BaseWebClient client;
    final boolean finishActivityAfterLoadingFinish;

    LoginCallback(UrlCommandHandler webClient, boolean finishActivityAfterLoadingFinish) {
        this.client = webClient;
        this.finishActivityAfterLoadingFinish = finishActivityAfterLoadingFinish;
    }

    @Override
    public void onLoginFail() {

        // Finishing needs both the flag given at construction and a non-null activity; otherwise a
        // failure does nothing.
        if (finishActivityAfterLoadingFinish) {
            if (BaseWebClient.readActivity(client) != null) {
                AppSession.getInstance().getWebCommandCallback().finishWeb(BaseWebClient.readActivity(client));
            }
        }
    }

    @Override
    public void onLoginSusses(boolean closeCommand) {
        Intent outData = client.getActivityIntent();

        if (outData == null) {
            outData = new Intent();
        }

        BaseWebClient.setActivityResult(client, outData);

        // 닫기 명령이 아니면 요청된 경우 웹 화면을 종료하고, 닫기 명령이면 상태만 기록한다.
        if (closeCommand == false) {
            if (finishActivityAfterLoadingFinish) {
                if (BaseWebClient.readActivity(client) != null) {
                    AppSession.getInstance().getWebCommandCallback().finishWeb(BaseWebClient.readActivity(client));
                }
            }
        } else {
            client.setCloseCommand();
        }
    }
}
