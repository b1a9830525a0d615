/*
 * Handles clicks on a single-cell row and passes each click to one of the owner adapter's
 * listeners, looked up at click time.
 */
package app.cell;

import android.view.View;

final class CellClickListener implements View.OnClickListener
{
	final int rowIndex;
	final int offset;
	final int groupIndex;
	final StickyCellAdapter owner;

	CellClickListener(StickyCellAdapter owner2, final int groupIndex, final int rowIndex, final int offset)
	{
		this.owner = owner2;
		this.groupIndex = groupIndex;
		this.rowIndex = rowIndex;
		this.offset = offset;
	}

	@Override
	public void onClick(View v)
	{
		final int groupIndex = this.groupIndex;
		final int rowIndex = this.rowIndex;
		final int offset = this.offset;
		final BaseCellAdapter adapter = this.owner;
		// A group index of -1 marks a parent or plain row and goes to the item listener; any other
		// index is a child row and goes to the child listener along with the clicked view.
		if (-1 < groupIndex)
		{
			final BaseCellAdapter.OnItemChildClickListener l = adapter.onItemChildClickedListener;
			if (l != null)
			{
				l.onItemClicked(v, groupIndex, rowIndex, offset);
			}
			return;
		}
		final BaseCellAdapter.OnItemClickListener l = this.owner.onItemClickedListener;
		if (l != null)
		{
			l.onItemClicked(rowIndex, offset);
		}
	}
}
