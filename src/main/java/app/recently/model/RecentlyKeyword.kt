package app.recently.model

/**
 * group과 같이 쓰려면 [TimeStamped]로 구성해야 함.
 */
data class RecentlyKeyword(val keyword: String? = null,
                           val date: String? = null,
                           override var timeStamp: Long? = null) : TimeStamped
