/*
 * Holds the fragment tag name used for the favorite-category fragment.
 */
package app.category3

enum class CategoryFragmentTag(val fragmentTagName: String){
    Category("tag_favorite_category")
}
