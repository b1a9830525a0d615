package menu

import com.renrito.data.NPLink

/**
 * One my-page menu entry as MyPageLinkDispatcher takes it: a menu type (the menu location id)
 * or an NP link. Built with Builder(menuType) or Builder(npLink); the other field stays -1/null.
 * A menu cell also carries its comment and badge flag.
 */
class MenuItem private constructor(val menuType: Int, val npLink: NPLink?, val comment: String?, val isBadge: Boolean) {

    class Builder private constructor(private val menuType: Int, private val npLink: NPLink?) {
        constructor(menuType: Int) : this(menuType, null)
        constructor(npLink: NPLink?) : this(-1, npLink)

        var comment: String? = null
        var isBadge: Boolean = false

        fun build(): MenuItem = MenuItem(menuType, npLink, comment, isBadge)
    }
}
