/*
 * Creates a cell's layout, given a view to reuse and the parent container.
 */
package fluid.list;

import android.view.View;
import android.view.ViewGroup;

public interface LayoutCreator {
    View createLayout(View convertView, ViewGroup container);

    View createLayout(View convertView, ViewGroup container, boolean recycled);
}
