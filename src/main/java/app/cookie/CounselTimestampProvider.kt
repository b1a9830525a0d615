package app.cookie

import android.content.Context

/**
 * Returns 0L unless an implementer overrides it.
 */
interface CounselTimestampProvider {

    /**
     * 1:1상담 타임스탬프 제공
     * @return  타임스탬프
     */
    fun getMyPageCounselTimestamp(context: Context): Long { return 0L }
}
