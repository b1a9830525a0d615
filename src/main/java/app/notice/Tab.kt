/*
 * Holds one tab's numeric value, optional query string and label.
 */
package app.notice

data class Tab(
  val value: Int,
  val queryString: String?,
  val label: String?
)
