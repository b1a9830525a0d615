/*
 * Callbacks to build or reuse a parent row view and fill it with an item at a column.
 */
package fluid.list;

import android.view.View;

abstract public interface ParentViewHandler {
    View setParentView(int position, View view, int columnPosition, boolean recycled);

    void setParentViewInfo(int position, View view, Object info, int columnPosition, boolean recycled);
}
