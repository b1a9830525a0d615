package app.recently.model

/**
 * 그룹으로 나눠지는 최근 본 아이템과 타이틀
 */
data class RecentlyViewedGroup(val date: String? = null,
                               val items: MutableList<TimeStamped>? = null) : ListItem2
