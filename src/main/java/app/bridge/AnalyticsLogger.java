/*
 * Implements AnalyticsBridge by passing each request on to the app's analytics helpers. Action
 * events go through ActionEventBuilder, and the funnel value is read from and written to
 * CustomLogManager's shared state. Payment logs go to PurchaseTracker, and log-out builds a custom
 * log item queued on AnalyticsLogQueue. No method keeps state of its own, so calls can come in any
 * order.
 */
package app.bridge;

import android.content.Context;
import android.util.SparseArray;

import analytics.AnalyticsLogQueue;
import analytics.branch.mapping.BranchManager;
import analytics.event.ActionEventBuilder;

import app.analytics.customlog.CustomLogItem;
import app.analytics.customlog.CustomLogManager;
import app.analytics.customlog.Extend;
import app.analytics.customlog.ExtendParam;
import app.analytics.customlog.LogCode;
import app.analytics3.AnalyticsTracker;
import app.review.bridge.AnalyticsBridge;
import app.text.IndexedText;

import com.renrito.manager.PurchaseTracker;
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr;

import java.util.ArrayList;

public final class AnalyticsLogger implements AnalyticsBridge {
    @Override
    public String getFunnelValue() {
        return CustomLogManager.INSTANCE.getFunnel();
    }

    @Override
    public void requestEventAnalysLog(Context context, String ga, String event1, String event2) {
        // Builds one event from ga, with event1 as action and event2 as label, and sends it at
        // once.
        new ActionEventBuilder(ga).addAction(event1).addLabel(event2).send();
    }

    @Override
    public void requestGoogleAnalysLog(String ga, String event1, String event2) {
        new ActionEventBuilder(ga).addAction(event1).addLabel(event2).send();
    }

    @Override
    public void requestLogOut(Context context, int logOutType) {
        // Slot "11" is used for both confirmed and cancelled log out, "10" for any other type
        String slot = "11";
        String type;
        String value;
        // A logOutType of 1 also clears the signed-in session: the tracker user id is reset to
        // null, login info is refreshed, BranchManager gets an empty identity and all
        // Review3WriteTemporaryMgr entries are removed. Type 2 only logs, and any other number
        // takes slot "10" with type "lgx".
        switch (logOutType) {
            case 1:
                type = "Y";
                value = "logout-yes";
                AnalyticsTracker.INSTANCE.setUserId(context, null, null);
                app.telemetry.AnalyticsLogger.INSTANCE.setLoginInfo(context);
                BranchManager.getInstance().sendIdentity(context, "", false);
                Review3WriteTemporaryMgr.INSTANCE.removeAll();
                break;
            case 2:
                type = "N";
                value = "logout-no";
                break;
            default:
                slot = "10";
                type = "lgx";
                value = "log out";
                break;
        }
        // Every item is logged under page "006" and action "C"; for example logOutType 2 yields
        // slot "11", type "N" and value "logout-no".
        LogCode logCode = new LogCode();
        logCode.setPage("006");
        logCode.setSlot(slot);
        logCode.setAction("C");
        ExtendParam param = new ExtendParam();
        param.getParams().put("type", type);
        param.getParams().put("value", value);
        ArrayList<ExtendParam> extendParamArrayList = new ArrayList<>();
        extendParamArrayList.add(param);
        Extend extend = new Extend();
        extend.setCollectionsParam(extendParamArrayList);
        CustomLogItem customLogItem = new CustomLogItem();
        customLogItem.setCode(logCode);
        customLogItem.setExtend(extend);
        // Queued as a CustomLog entry, so the actual sending is left to AnalyticsLogQueue.
        AnalyticsLogQueue.INSTANCE.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLogItem);
    }

    @Override
    public void requestNpPaymentLog(Context context, String naverPayTid) {
        PurchaseTracker.requestNpPaymentLog(context, naverPayTid);
    }

    @Override
    public void setFunnelValue(String type) {
        CustomLogManager.INSTANCE.setFunnel(type);
    }

    @Override
    public void requestEventAnalysLog(Context context, String ga, String event1, String event2, SparseArray<String> values) {
        // Pairs are copied in SparseArray's ascending key order, so {3:"b", 1:"a"} becomes
        // IndexedText(1,"a") then IndexedText(3,"b"); an empty array adds no dimensions.
        ArrayList<IndexedText> indexedTexts = new ArrayList<>();
        int valueSize = values.size();
        for (int i = 0; i < valueSize; i++) {
            int key = values.keyAt(i);
            indexedTexts.add(new IndexedText(key, values.get(key)));
        }
        new ActionEventBuilder(ga).addAction(event1).addLabel(event2).addDimension(indexedTexts).send();
    }

    @Override
    public void requestGoogleAnalysLog(String ga, String event1) {
        new ActionEventBuilder(ga).addAction(event1).send();
    }
}
