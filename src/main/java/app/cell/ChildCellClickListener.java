/*
 * Handles clicks on one cell of a multi-column row and turns the cell's child index into a list
 * position.
 */
package app.cell;

import android.view.View;

final class ChildCellClickListener implements View.OnClickListener
{
	final int rowIndex;
	final int offset;
	final int groupIndex;
	final int childIndex;
	final StickyCellAdapter owner;

	ChildCellClickListener(StickyCellAdapter owner, final int groupIndex, final int rowIndex, final int offset, final int childIndex)
	{
		this.owner = owner;
		this.groupIndex = groupIndex;
		this.rowIndex = rowIndex;
		this.offset = offset;
		this.childIndex = childIndex;
	}

	@Override
	public void onClick(View v)
	{
		final int childIndex = this.childIndex;
		final int offset = this.offset;
		final int rowIndex = this.rowIndex;
		final BaseCellAdapter adapter = this.owner;
		final int groupIndex = this.groupIndex;
		if (-1 < groupIndex)
		{
			final BaseCellAdapter.OnItemChildClickListener listener = adapter.onItemChildClickedListener;
			if (listener != null)
			{
				// Cells sit at even child indices with separators between them, so childIndex / 2
				// is the column; with offset 6 and childIndex 4, the position is 8. A group index
				// of -1 sends the click to the item listener instead.
				listener.onItemClicked(v, groupIndex, rowIndex, (childIndex / 2) + offset);
			}
			return;
		}
		final BaseCellAdapter.OnItemClickListener listener = adapter.onItemClickedListener;
		if (listener != null)
		{
			listener.onItemClicked(rowIndex, (childIndex / 2) + offset);
		}
	}
}
