/*
 * Process-wide singleton that fronts a RecentDataStore for recently viewed deals. init must run
 * first: it creates the store once and loads the saved list, and until then the data methods do
 * nothing or return an empty list, null or false. The manager keeps the CacheListener and hands it
 * to each store mutation that reports changes. It also keeps a dirty flag that updateRecentData
 * sets and callers clear once they have consumed the change.
 */
package app.recent;

import android.content.Context;
import android.text.TextUtils;

import com.renrito.wmpwebmanager.recent.RecentDealData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RecentDataManager {
    /**
     * Starts true so the first reader sees the data as changed; after clearDirtyFlag only
     * updateRecentData sets it again.
     */
    private boolean dirtyFlag = true;
    private static RecentDataManager instance = new RecentDataManager();
    private RecentDataStore.CacheListener listener = null;
    private RecentDataStore store;

    private RecentDataManager() {}

    public static RecentDataManager getInstance() {
        return instance;
    }

    public void clearDirtyFlag(){
        dirtyFlag = false;
    }

    /**
     * Removes by index through the store, which saves the list; unlike removeRecentData it reports
     * nothing to the listener.
     */
    public void delete(final Context ctx, int pos) {
        if (store != null) {
            ArrayList<Integer> orderDeleteList = new ArrayList<>();
            orderDeleteList.add(pos);
            store.removeAt(ctx, orderDeleteList);
        }
    }

    /**
     * Empty data yields a fresh ArrayList; otherwise a CopyOnWriteArrayList snapshot, so callers
     * may iterate while the store's list changes.
     */
    public List<RecentDealData> getCopyOnWriteRecentData() {
        List<RecentDealData> recentData = getRecentData();

        List<RecentDealData> result;
        if (recentData.isEmpty()) {
            result = new ArrayList<RecentDealData>();
        } else {
            result = new CopyOnWriteArrayList<>(recentData);
        }
        return result;
    }

    /**
     * @return 복사본을 반환 하지 않는다.
     */
    public ArrayList<RecentDealData> getRecentData() {
        if (store != null) {
            if (store.getRecentData() != null && store.getRecentData() != null) {
                return store.getRecentData();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 앞에서부터 최대 count 개의 복사본을 반환한다.
     */
    public List<RecentDealData> getRecentData(int count) {
        if (count <= 0) {
            return new ArrayList<>();
        }

        List<RecentDealData> result = null;
        List<RecentDealData> recentData = getRecentData();
        // Clamps count to the list size; e.g. with 5 items, count 3 copies items 0 to 2 and count
        // 10 copies all 5.
        if (recentData.size() >= count) {
            result = new CopyOnWriteArrayList<>(recentData.subList(0, count));
        } else {
            result = new CopyOnWriteArrayList<>(recentData.subList(0, recentData.size()));
        }
        return result;
    }

    public void init(final Context ctx) {
        // Guarded so repeated calls keep the existing store and do not reload from preferences.
        if (store == null) {
            store = new RecentDataStore(ctx);
            loadData(ctx);
        }
    }

    public boolean isDirtyFlag() {
        return dirtyFlag;
    }

    public ArrayList<RecentDealData> loadData(final Context ctx) {
        return store != null ? store.loadData(ctx) : null;
    }

    public boolean removeAllRecentData(final Context ctx) {
        return store != null && store.removeAllRecentData(ctx, listener);
    }

    public void removeRecentData(final Context ctx, final String dealId) {
        if (ctx != null && dealId != null && !TextUtils.isEmpty(dealId) && store != null) {
            List<RecentDealData> recentData = store.getRecentData();
            if (recentData != null) {
                RecentDealData curRecentData = null;
                // Finds the first entry whose id matches, then passes its mode and type so the
                // store's lookup, which compares a newly built RecentDealData, can match that
                // entry.
                for (RecentDealData data : recentData) {
                    if (data != null) {
                        String id = data.getDealId();
                        if (id != null && id.equals(dealId)) {
                            curRecentData = data;
                            break;
                        }
                    }
                }
                if (curRecentData != null) {
                    removeRecentData(ctx, dealId, curRecentData.getMode(), curRecentData.getType());
                }
            }
        }
    }

    public void removeRecentData(final Context ctx, final String dealId, int mode, int type) {
        if (store != null) {
            store.removeRecentData(ctx, dealId, mode, type, listener);
        }
    }

    /**
     * Persists the store's current in-memory list; false when init has not run or the commit
     * fails.
     */
    public boolean savePreference(final Context ctx) {
        return store != null && store.savePreference2(ctx);
    }

    public void setRecentDataCacheUpdateListener(RecentDataStore.CacheListener listener) {
        this.listener = listener;
    }

    public void updateRecentData(final Context ctx, final String dealId, final String imageUrl,
                                 int mode, int type, Boolean ai, long timestampMillis) {
        if (store != null) {
            // Marked dirty before the store call, even when the store then ignores an empty
            // dealId.
            dirtyFlag = true;
            store.updateRecentData(ctx, dealId, imageUrl, mode, type, ai, timestampMillis, listener);
        }
    }
}
