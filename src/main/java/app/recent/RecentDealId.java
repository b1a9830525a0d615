/*
 * Wraps a deal id as a value whose equality and hash follow the id, so it can serve as a key in
 * sets and maps.
 */
package app.recent;

import androidx.annotation.Nullable;

public class RecentDealId {
    private String dealId;

    public RecentDealId(String dealId) {
        this.dealId = dealId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RecentDealId) {
            RecentDealId recentDealData = (RecentDealId) o;
            // A null id never matches by value; such objects fall back to identity comparison.
            if (dealId != null && dealId.equals(recentDealData.dealId)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Nullable
    public String getDealId() {
        return dealId;
    }

    @Override
    public int hashCode() {
        return dealId != null ? dealId.hashCode() : 0;
    }
}
