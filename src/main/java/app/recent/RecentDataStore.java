/*
 * Holds the in-memory list of recently viewed deals, newest first, and mirrors it to preferences
 * as JSON under KEY_RECENT. loadData refills the list from the stored, de-duplicated copy;
 * updateRecentData moves or inserts a deal at the front and trims the list to MAXIMUM_SAVE_COUNT;
 * removeRecentData, removeAt and removeAllRecentData delete entries. Each of these writes the list
 * back after a change and, where a CacheListener is passed, reports the deal id and, for moves and
 * deletes, the position. getRecentData hands out the list object itself, so readers see later
 * changes.
 */
package app.recent;

import android.content.Context;
import android.text.TextUtils;

import com.renrito.wmpwebmanager.recent.RecentDealData;

import log.Logger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 최근 본 상품 관련 데이터 관리하는 클래스
 */
public final class RecentDataStore {

    /**
     * Receives list changes; the positions given are the indexes the deal held before the change.
     */
    public interface CacheListener {
        void onAdd(String dealId);

        void onChangePosition(int position, String dealId);

        void onDelete(int position, String dealId);

        void onDeleteAll();
    }

    public static final int MAXIMUM_SAVE_COUNT = 60;
    private static final String KEY_RECENT = "KEY_RECENT";
    /**
     * The same list object serves for the store's whole life; loadData clears and refills it
     * rather than replacing it.
     */
    private ArrayList<RecentDealData> recentData = new ArrayList<>();

    public RecentDataStore(final Context ctx) { }

    protected final void removeAt(final Context ctx, final ArrayList<Integer> orderDeleteList) {
        if (orderDeleteList.size() > 0) {
            // Indexes are removed from highest to lowest so earlier removals do not shift the ones
            // still pending; e.g. [1, 4] removes index 4 and then index 1. Indexes at or past the
            // end are skipped.
            Collections.sort(orderDeleteList);
            Collections.reverse(orderDeleteList);

            for (int i = 0; i < orderDeleteList.size(); i++) {
                Integer index = orderDeleteList.get(i);
                if (index != null) {
                    int realIndex = index;
                    if (recentData != null && realIndex < recentData.size()) {
                        recentData.remove(realIndex);
                    }
                }
            }
            // Saved through the manager singleton, which writes its own store's list.
            RecentDataManager.getInstance().savePreference(ctx);
        }
    }

    protected final ArrayList<RecentDealData> getRecentData() {
        return recentData;
    }

    protected final ArrayList<RecentDealData> loadData(final Context ctx) {
        if (recentData != null) {
            recentData.clear();

            // Passing true drops repeated entries, keeping the first of each in its order; a null
            // result leaves the list empty.
            List recentDealData = PreferenceJson.loadList(ctx,
                    KEY_RECENT,
                    RecentDealData[].class,
                    true);
            if (recentDealData instanceof ArrayList) {
                recentData.addAll((ArrayList<RecentDealData>) recentDealData);
                Logger.d(RecentDataStore.class.getName(), "Load Recent Data Size = " + recentData.size());
            }

            // null 항목은 모두 삭제
            boolean invalidDataFlag = false;

            // Walks backward so removing an index does not skip the element after it; the list is
            // rewritten only if a null was dropped.
            for (int i = recentData.size() - 1; i >= 0; i--) {
                RecentDealData data = recentData.get(i);
                if (data == null) {
                    recentData.remove(i);
                    invalidDataFlag = true;
                }
            }

            if (invalidDataFlag) {
                savePreference2(ctx);
            }
        }
        return recentData;
    }

    protected final void removeRecentData(final Context ctx, final String dealId, int mode, int type, CacheListener listener) {
        Logger.e(RecentDataStore.class.getName(), "Remove Recent DealId = " + dealId);
        if (TextUtils.isEmpty(dealId)) {
            Logger.d(RecentDataStore.class.getName(), "Remove RecentData Deal Id Empty");
            return;
        }

        // A probe carrying the id, mode and type; indexOf finds the first stored entry equal to it
        // by RecentDealData.equals.
        RecentDealData recentData = new RecentDealData(dealId);
        recentData.setMode(mode);
        recentData.setType(type);
        if (this.recentData != null) {
            int position = this.recentData.indexOf(recentData);
            Logger.e(RecentDataStore.class.getName(), "Remove Recent Data Position = " + position);
            if (-1 < position) {
                ArrayList<Integer> orderDeleteList = new ArrayList<>();
                orderDeleteList.add(position);
                removeAt(ctx, orderDeleteList);

                if (listener != null) {
                    try {
                        // position is where the deal sat before removal, and a failing listener is
                        // only logged, so the removal and save still stand.
                        listener.onDelete(position, dealId);
                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                }
            }
        }
    }

    protected final boolean savePreference2(final Context ctx) {
        return PreferenceJson.save(ctx, KEY_RECENT, recentData);
    }


    protected final void updateRecentData(final Context ctx,
                                          final String dealId, final String imgUrl, int mode, int type, Boolean ai, long timestampMillis, CacheListener listener) {
        Logger.i(RecentDataStore.class.getName(), "Update RecentData");
        Logger.d(RecentDataStore.class.getName(), "Update RecentData Deal Id         = " + dealId);
        Logger.d(RecentDataStore.class.getName(), "Update RecentData ImgUrl          = " + imgUrl);

        if (TextUtils.isEmpty(dealId)) {
            Logger.d(RecentDataStore.class.getName(), "Update RecentData Deal Id Empty");
            return;
        }

        if (recentData != null) {
            RecentDealData recentDealData = new RecentDealData(dealId);
            recentDealData.setImageUrl(imgUrl);
            recentDealData.setMode(mode);
            recentDealData.setType(type);
            recentDealData.setAI(ai);
            recentDealData.setTimeStamp(timestampMillis);
            // An equal entry is replaced by the new object at the front, so the new image URL and
            // timestamp take effect; e.g. an entry at position 3 moves to 0 and onChangePosition
            // reports 3.
            if (recentData.contains(recentDealData)) {
                int position = recentData.indexOf(recentDealData);
                if (-1 < position) {
                    recentData.remove(recentDealData);
                    recentData.add(0, recentDealData);
                    if(listener != null) listener.onChangePosition(position, recentDealData.getDealId());
                }
            } else {
                recentData.add(0, recentDealData);

                // e.g. with 60 entries stored, the insert makes 61 and the last, oldest entry is
                // dropped to leave 60.
                if (MAXIMUM_SAVE_COUNT < recentData.size()) {
                    Logger.d(RecentDataStore.class.getName(), "Update RecentData Last Data Delete");
                    RecentDealData lastData = recentData.get(recentData.size() - 1);
                    recentData.remove(lastData);

                }
                if(listener != null) listener.onAdd(recentDealData.getDealId());
            }
            // Written on both paths, after the listener has been notified.
            PreferenceJson.save(ctx, KEY_RECENT, recentData);
        }
    }

    //최근 본 상품이 없으면 삭제 할 수 없다. - true : 삭제 할 수 있음 , false : 삭제할 수 없음
    public boolean removeAllRecentData(final Context ctx, CacheListener listener){
        boolean isRmoveRecentDataPossible = true;

        if(recentData != null && !recentData.isEmpty()){
            recentData.clear();
            // Saved as an empty JSON array so a later loadData finds nothing; onDeleteAll fires
            // only when something was cleared.
            PreferenceJson.save(ctx, KEY_RECENT, recentData);
            if(listener != null) listener.onDeleteAll();
        }else{
            isRmoveRecentDataPossible = false;
        }

        return isRmoveRecentDataPossible;
    }
}
