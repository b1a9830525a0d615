/*
 * Lists the view types that separate the rows of a category list.
 */
package app.category3

enum class CategoryViewType { AddedInfo, AddedItem, CategoryMain, CategorySub }
