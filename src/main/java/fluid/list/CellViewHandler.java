/*
 * Callbacks to build or reuse a cell view, then fill it or its sticky copy with an item.
 */
package fluid.list;

import android.view.View;

public interface CellViewHandler {
    View setView(int tag, View existedViewToUse, int position, boolean recycled);

    void setViewInfo(View layout, Object item, int tag, int position);

    void setStickyViewInfo(View layout, Object item, int tag, int position);
}
