/*
 * Handles the agree button of the suggestion confirmation dialog. It posts the values snapshotted
 * by Act_Suggest.submit to the proposal URL from app init info and reports the outcome with a
 * toast. The request runs on the io scheduler and its reply is handled on the main thread.
 */
package com.renrito.setup;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.SingleObserver;

import android.text.TextUtils;
import android.view.View;

import com.renrito.data.init.Mypage;
import com.renrito.manager.PrefsStore;
import com.renrito.network.ApiWizard;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.service.ServiceProvider;
import app.util3.JsonUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import log.Logger;

import toast.IconToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

final class SendSuggestClickListener implements View.OnClickListener {

    final Act_Suggest activity;

    SendSuggestClickListener(Act_Suggest act_Suggest) {
        this.activity = act_Suggest;
    }

    @Override
    public void onClick(View dialog) {
        // For guests, the typed email is saved before sending, whether or not the send later
        // succeeds, and Act_Suggest.loadEmail restores it next time.
        if (!PrefsStore.getPref_IsLogin(activity)) {
            PrefsStore.setPref_SuggestEmail(activity, Act_Suggest.getEmailView(activity).getText().toString() );
        }
        final Mypage.Proposal proposal = ApiWizard.getInstance().getAppInitInfo().getMypage().getProposal();
        // Without a proposal or its URL, nothing is sent and the user sees no message.
        if (proposal != null && !TextUtils.isEmpty(proposal.getUrl())) {
            // The parameter values come from the fields submit filled in, not from the live text
            // fields. The app version is the one exception, read here.
            final HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("app_version", ApiWizard.getInstance().getAppVersion());
            paramMap.put("m_id", Act_Suggest.getMemberId(activity));
            paramMap.put("idea_type", Act_Suggest.getIdeaType(activity));
            paramMap.put("email", Act_Suggest.getEmail(activity));
            paramMap.put("content", Act_Suggest.getContent(activity));
            paramMap.put("mobile_name", Act_Suggest.getMobileName(activity));
            paramMap.put("mobile_os", Act_Suggest.getMobileOs(activity));

            ServiceProvider.INSTANCE
                    .getMyPage()
                    .suggest(proposal.getUrl(), paramMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        // Network or HTTP failures show the retry message, and the screen stays
                        // open with the text intact.
                        @Override
                        public void onError(Throwable e) {
                            IconToastUtil.showToast(Act_Suggest.getSelfRef(activity), "일시적인 오류가 발생하였습니다. 다시 시도해 주시기 바랍니다.", Boolean.TRUE);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(ResponseBody t) {
                            try {
                                final String jsonResponse = t.string();
                                // Success requires a JSON "msg" equal to "success", ignoring case.
                                // A missing "msg" defaults to "" and counts as failure.
                                boolean successFlag = JsonUtils.getJsonString(new JSONObject(jsonResponse), "msg", "").equalsIgnoreCase("success");
                                if(successFlag){
                                    IconToastUtil.showToast(activity, "접수되었습니다. 소중한 의견 감사합니다.", Boolean.TRUE);
                                    // The screen is closed only on success, so a failed reply
                                    // leaves the text in place for another try.
                                    activity.finish();
                                }else{
                                    IconToastUtil.showToast(activity, "일시적인 오류가 발생하였습니다. 다시 시도해 주시기 바랍니다.", Boolean.TRUE);
                                }
                            } catch (JSONException | IOException e) {
                                // A body that cannot be read or parsed is logged and shows the
                                // same message as a non-success reply.
                                Logger.printStackTrace(e);
                                IconToastUtil.showToast(activity, "일시적인 오류가 발생하였습니다. 다시 시도해 주시기 바랍니다.", Boolean.TRUE);
                            }
                        }
                    });

        }
    }
}
