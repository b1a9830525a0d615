/*
 * Binds data to the rows built by BaseCellAdapter. The list hooks setView, setParentView and
 * setChildView all go through bindCell. bindCell sets a click listener when an item listener is
 * registered, then passes each cell and its view tag to setViewInfo, setStickyViewInfo,
 * setParentViewInfo or setChildViewInfo, and finally applies the selector and background. Parent
 * and plain rows carry group index -1, so their clicks reach OnItemClickListener, while child rows
 * carry their group index and reach OnItemChildClickListener. In multi-column rows, cells beyond
 * the end of the list are made invisible.
 */
package app.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import fluid.list.CellViewHandler;
import fluid.list.ChildViewHandler;
import fluid.list.ParentViewHandler;

import app.wpick.WPickLogData;

/**
 * CellViewHandler, ParentViewHandler, ChildViewHandler를 구현하는 Adapter입니다.
 *
 */
public abstract class StickyCellAdapter extends BaseCellAdapter implements CellViewHandler, ParentViewHandler, ChildViewHandler
{
	public final static int CELL_TYPE_NORMAL = 1000;
	public final static int CELL_TYPE_STICKY = 1001;
	public final static int CELL_TYPE_STICKY_DIFFSTYLE = 1002;

	boolean exceptClear = false;

	private WPickLogData wpickLogData = null;

	public enum ViewLevel
	{
		Parent, Child, None
	}

	public StickyCellAdapter(Context context)
	{
		super(context);
	}

	public boolean getExceptClear()
	{
		return exceptClear;
	}

	public boolean getExcludeNothingList()
	{
		return false;
	}

	public WPickLogData getWpickLogData()
	{
		return wpickLogData;
	}

	/**
	 * Called for each cell that is hidden past the end of the list; it does nothing by default.
	 */
	@Override
	public void hideChildBottomLine(View childView)
	{
	}

	@Override
	public View setChildView(int rowIndex, View convertView, int groupIndex, int childIndex, boolean isLastChild)
	{
		bindCell(rowIndex, convertView, groupIndex, childIndex, ViewLevel.Child, isLastChild, false);
		return convertView;
	}

	@Override
	public void setChildViewInfo(int rowIndex, View convertView, Object data, int groupIndex, int childIndex, boolean isLastChild)
	{
	}

	public void setExceptClear(boolean exceptClear)
	{
		this.exceptClear = exceptClear;
	}

	@Override
	public View setParentView(int rowIndex, View convertView, int offset, boolean isLastParent)
	{
		bindCell(rowIndex, convertView, -1, offset, ViewLevel.Parent, isLastParent, false);
		return convertView;
	}

	@Override
	public void setParentViewInfo(int rowIndex, View v, Object data, int offset, boolean isLastParent)
	{
	}

	@Override
	public View setView(int rowIndex, View v, int offset, boolean isStickyCell)
	{
		bindCell(rowIndex, v, -1, offset, ViewLevel.None, false, isStickyCell);
		return v;
	}

	public void setWpickLogData(WPickLogData wpickLogData)
	{
		this.wpickLogData = wpickLogData;
	}

	@Override
	public abstract void setStickyViewInfo(final View v, Object data, final int rowIndex, final int offset);

	/**
	 * 바인드 ViewInfo 입니다
	 */
	@Override
	public abstract void setViewInfo(final View v, final Object data, final int rowIndex, final int offset);

	private void bindCell(int rowIndex, View view, int dataIndex, int offset, ViewLevel viewLevel, boolean isLastChild, boolean isStickyCell)
	{
		// offset counts rows, so column is the list index of the row's first cell; with 3 columns,
		// row offset 2 starts at index 6.
		int column = offset * getLineColumn();
		// A view that is not a ViewGroup is bound as a plain or sticky cell with the raw offset,
		// and gets no click listener or selector.
		if (!(view instanceof ViewGroup))
		{
			bindViewInfo(view, view.getTag(), rowIndex, offset, ViewLevel.None, false, isStickyCell);
		}
		else if (lineColumn <= 1)
		{
			// The list must be set before binding; when it is empty, the view is left as it was.
			if (0 < list.size())
			{
				// When neither listener is set, the view's existing click listener is left
				// unchanged.
				if (onItemClickedListener != null || onItemChildClickedListener != null)
				{
					view.setOnClickListener(new CellClickListener(this, dataIndex, rowIndex, column));
				}
				bindViewInfo(view, view.getTag(), rowIndex, dataIndex, column, viewLevel, isLastChild, isStickyCell);
				if (selector != 0)
				{
					Drawable dw = mContext.getResources().getDrawable(selector);
					if (dw != null)
					{
						view.setBackground(dw);
					}
				}
				view.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			ViewGroup row = (ViewGroup) view;
			int count = row.getChildCount();
			// Stepping by 2 visits only the cells and skips the separators between them.
			for (int i = 0; i < count; i += 2)
			{
				View child = row.getChildAt(i);
				// child의 개수가 현재 리스트보다 넘어서면 안됨
				if (0 < list.size())
				{
					// Example: with 7 items, 3 columns and row offset 2, column is 6. Child 0
					// binds item 6, while children 2 and 4 point past the end and are hidden.
					// INVISIBLE keeps their space, so the bound cell keeps its width.
					if (list.size() > (column + (i / 2)))
					{
						if (onItemClickedListener != null || onItemChildClickedListener != null)
						{
							child.setOnClickListener(new ChildCellClickListener(this, dataIndex, rowIndex, column, i));
						}
						bindViewInfo(child, child.getTag(), rowIndex, dataIndex, column + (i / 2), viewLevel, isLastChild, isStickyCell);
						if (selector != 0)
						{
							Drawable dw = mContext.getResources().getDrawable(selector);
							if (dw != null)
							{
								child.setBackground(dw);
							}
						}
						child.setVisibility(View.VISIBLE);
						// The separator after each bound cell is shown, so the separator following
						// the last bound cell stays visible as well.
						if (row.getChildAt(i + 1) != null)
						{
							row.getChildAt(i + 1).setVisibility(View.VISIBLE);
						}
						continue;
					}
					else if (row.getChildAt(i + 1) != null)
					{
						row.getChildAt(i + 1).setVisibility(View.INVISIBLE);
					}
					child.setVisibility(View.INVISIBLE);
					hideChildBottomLine(child);
				}
			}
		}
		// This is applied last to the whole row, so in a single-column row it replaces the
		// selector background set above.
		Drawable backgroundDrawable = this.backgroundDrawable;
		if (backgroundDrawable != null)
		{
			view.setBackground(backgroundDrawable);
		}
	}

	/**
	 * Sticky binding takes priority over the view level; after that come Parent, then Child, and
	 * finally the plain setViewInfo hook.
	 */
	private void bindViewInfo(View view, Object tag, int rowIndex, int offset, ViewLevel viewLevel, boolean isLastChild, boolean isStickyCell)
	{
		if (isStickyCell)
		{
			setStickyViewInfo(view, tag, rowIndex, offset);
		}
		else if (viewLevel == ViewLevel.Parent)
		{
			setParentViewInfo(rowIndex, view, tag, offset, isLastChild);
		}
		else if (viewLevel == ViewLevel.Child)
		{
			setChildViewInfo(rowIndex, view, tag, rowIndex, offset, isLastChild);
		}
		else
		{
			setViewInfo(view, tag, rowIndex, offset);
		}
	}

	private void bindViewInfo(View view, Object tag, int rowIndex, int groupIndex, int offset, ViewLevel viewLevel, boolean isLastChild, boolean isStickyCell)
	{
		// Child cells bound from a row receive their group index; every other case falls through
		// to the shorter overload.
		if (!isStickyCell && viewLevel == ViewLevel.Child)
		{
			setChildViewInfo(rowIndex, view, tag, groupIndex, offset, isLastChild);
			return;
		}
		bindViewInfo(view, tag, rowIndex, offset, viewLevel, isLastChild, isStickyCell);
	}
}
