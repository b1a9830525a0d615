/*
 * Maps each category screen tab to the title text it displays.
 */
package app.category3

enum class CategoryTabType(val title: String) {
    Category("카테고리"),
    Store("스토어")
}
