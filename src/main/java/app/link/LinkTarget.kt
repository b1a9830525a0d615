/*
 * Defines a link target that exposes a value; its type mapping defaults to null.
 */
package app.link

/**
 * 링크 유형
 */
interface LinkTarget{
    fun getLinkValue(): String
    fun getLinkToNPLinkType(linkType: String): String? = null
}
