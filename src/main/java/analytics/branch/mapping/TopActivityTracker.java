package analytics.branch.mapping;

import log.Logger;
public final class TopActivityTracker {

    public final static synchronized TopActivityTracker getInstance() {
        if (instance == null) instance = new TopActivityTracker();
        return instance;
    }

    /**
     * 이전 및 현재 상위 엑티비티의 이름을 ClassName 이름값으로 관리
     * 초기값은 null 값
     */
    private String topActivity = null, previousActivity = null;
    private Object lock = new Object();

    private TopActivityTracker(){}

    /**
     * 1. topActivity 가 null 이거나 isForceTopUpdate 이면 topActivity 및 previousActivity 를 모두 topActivityName 값으로 세팅. -> case 1)
     * 2. previousActivity == topActivityName or topActivity == topActivityName 이면 리턴 true, -> case 2)
     * 3. 그외 리턴 false, -> case 3)
     */
    public final boolean updateTopActivity(String topActivityName, boolean isForceTopUpdate) {

        // A null name returns false and leaves both tracked names unchanged.
        if(topActivityName == null) return false;

        boolean isTop = false;

        // After case 1 both fields are non-null, so the equals calls below cannot fail. With
        // topActivity "A": "A" gives true, then "B" gives false, then "B" again gives true because
        // previousActivity is now "B".
        synchronized (lock) {

            //case 1, new topActivity
            if(this.topActivity == null || isForceTopUpdate) {
                this.topActivity = topActivityName;
                this.previousActivity = topActivityName;
            }

            //case 2
            if(this.previousActivity.equals(topActivityName) || this.topActivity.equals(topActivityName))
                isTop = true;

            //case 3, new previousActivity
            this.previousActivity = topActivityName;
        }

        Logger.e(BranchManager.TAG, "<updateTopActivity> : " + topActivityName + ", isForegrounded: " + isTop);

        return isTop;
    }

    private static TopActivityTracker instance;

}
