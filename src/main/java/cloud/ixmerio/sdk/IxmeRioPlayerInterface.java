/*
 * Declares the callbacks a player implementation must provide: playback control and state queries,
 * video layout, stream, poster and sound setup, campaign and coupon events, sharing, navigation,
 * deep links and raw commands. It holds no state, so threading and behaviour belong to each
 * implementation.
 */
package cloud.ixmerio.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;

import cloud.ixmerio.sdk.common.IxmeRioCommonError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IxmeRioPlayerInterface {
    String getLibraryVersionName();
    void error(IxmeRioCommonError error);
    void customAction(JSONObject data);
    void setLiveStreamUrl(String url);
    void onCampaignStatusChanged(String status);

    void setScreenOrientation(String orientation);

    void setSwipeDown(boolean enable);

    /**
     * Takes position and size as four ints plus a flag for whether the change is animated.
     */
    void setVideoPosition(int top, int left, int width, int height,boolean animated);

    void setReplayVideoSize(int width, int height);

    void onClickShareButton(IxmeRioPlayerShareData playerShareData);

    void pause();

    void play();

    void setVideoMute(boolean mute);
    void setIsPlayingVideo(boolean isPlaying);
    boolean isMuted();
    boolean isPlaying();

    void setUserName(String userName);
    /**
     * Takes a float, so fractional playback rates can be requested; the same holds for seekTo
     * positions.
     */
    void setPlaybackSpeed(float playbackRate);
    void seekTo(float seekTime);

    void willRedirectCampaign(String location);
    void onSuccessCampaignJoin();

    void videoInitialized();
    void playVideoByWeb();

    void posterImageDownload(String url);

    /**
     * Returns a Kotlin Function1 with a Unit result. A Java implementation must return
     * Unit.INSTANCE from it, and callers pass one log string per call.
     */
    Function1<String, Unit> getWebLogCallback();

    void reloadVideo();

    /**
     * Declares the checked JSONException, so an implementation may read the array entries directly
     * and callers must catch or rethrow it.
     */
    void setSounds(Context context, JSONArray sounds) throws JSONException;
    void playSound(String key, String from);
    void stopSound(String key);

    void close();
    void openDeeplink(Uri deeplink);
    void onChatClicked();
    void onPIPClicked();
    void onChangedVideoExpanded(boolean isExpand);
    void navigation(String payload);
    void downloadCoupon(String payload);
    /**
     * Receives the duration as a String, so any numeric parsing and its failure handling belong to
     * the implementation.
     */
    void vibrate(String duration);
    void setConfiguration(String payload);
    void written(int playTime);

    void onConfigReceived(String payload);

    /**
     * Takes the command name and its JSON payload separately, together with a Context for work
     * that needs one.
     */
    void onReceivedCommand(Context context, String command, JSONObject data);
}
