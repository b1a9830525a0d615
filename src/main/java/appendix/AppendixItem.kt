package appendix

import com.renrito.search.appendix.data.NpSearchAppendixItemType

/**
 * One section of the search appendix (the keyword page under the search field): which section it
 * is, and whether loading it failed.
 */
interface AppendixItem {
    var type: NpSearchAppendixItemType

    var isOccurredError: Boolean
}
