/*
 * Callbacks to build or reuse a child row view, fill it with an item, and hide its bottom line.
 */
package fluid.list;

import android.view.View;

public interface ChildViewHandler {
    void hideChildBottomLine(View view);

    View setChildView(int parentPosition, View view, int pagePosition, int columnPosition, boolean recycled);

    void setChildViewInfo(int parentPosition, View view, Object info, int pagePosition, int columnPosition, boolean recycled);
}
