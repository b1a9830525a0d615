/*
 * Supplies the row views for a list and stores the item list, three click listeners, padding,
 * divider, column count, background, selector and paging values. createLayout builds each row.
 * With one column a row is a single inflated cell passed through createViewHolder. With more
 * columns it is a horizontal LinearLayout of lineColumn equally weighted cells with divider views
 * between them. Subclasses choose how a cell is inflated through inflateLayoutId or inflateLayout,
 * wrap it in createViewHolder and name the cell kind in setCellType. The paging values and footer
 * flag are only stored and returned here.
 */
package app.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources.DrawableIds;

import fluid.list.LayoutCreator;

import java.util.List;

/**
 * 기본 셀 Adapter 컨테이너 클래스입니다.
 *
 */
public abstract class BaseCellAdapter implements LayoutCreator
{
	public static interface OnItemClickListener
	{
		void onItemClicked(int parentIndex, int index);
	}

	public static interface OnItemChildClickListener
	{
		void onItemClicked(View v, int parentIndex, int parentId, int index);
	}

	public static interface OnItemDeleteClickListener
	{
		void onItemDeleteClick(int position);
	}

	public Context mContext;
	protected LayoutInflater layoutInflater;
	protected OnItemClickListener onItemClickedListener;
	protected OnItemChildClickListener onItemChildClickedListener;
	protected OnItemDeleteClickListener onItemDeleteClickListener;
	/**
	 * Drawable resource id that the subclass applies as each bound cell's background; zero means
	 * no selector.
	 */
	protected int selector;
	protected List<? extends Object> list;
	protected Drawable divider;
	/**
	 * Null until setPaddings is first called, then holds left, top, right, bottom in that order;
	 * while it is null, cells keep their inflated padding.
	 */
	protected int[] paddings;
	/**
	 * Number of cells per row; a value of 1 or less builds single-cell rows, and anything higher
	 * builds a multi-column row.
	 */
	protected int lineColumn;
	/**
	 * When this is non-null, multi-column rows skip their default background, and the subclass
	 * applies this drawable to each row after binding.
	 */
	protected Drawable backgroundDrawable;
	/**
	 * Width in pixels of each separator between columns; the default of 0 means the separators
	 * take no space.
	 */
	protected int dividerWidth;
	private boolean showMoreFooter;
	protected int currentPage;
	protected int totalPage;
	private int countPerPage;

	public BaseCellAdapter(Context context)
	{
		this.mContext = context;
		this.layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The default divider is a solid colour drawable until setDivider replaces it.
		this.divider = new ColorDrawable(Color.parseColor("#c5cbd3"));
		this.lineColumn = 1;
		this.dividerWidth = 0;
	}

	public final Context getContext()
	{
		return mContext;
	}

	@Override
	public View createLayout(View convertView, ViewGroup parent)
	{
		// This form passes separatorOnTop as false, so a multi-column row gets a white background
		// when no backgroundDrawable is set.
		return createLayout(convertView, parent, false);
	}

	public View createStickyViewWithHolder()
	{
		// There is no sticky header view by default; subclasses override this and getStickyOffset
		// to provide one.
		return null;
	}

	public Drawable getBackgroundDrawable()
	{
		return backgroundDrawable;
	}

	public int getCountPerPage()
	{
		return countPerPage;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public Drawable getDivider()
	{
		return divider;
	}

	public int getDividerWidth()
	{
		return dividerWidth;
	}

	public int getLineColumn()
	{
		return lineColumn;
	}

	@SuppressWarnings("unchecked")
	public List<Object> getList()
	{
		// The unchecked cast returns the stored list itself with Object elements, so changes made
		// through it reach the adapter's list.
		return (List<Object>) list;
	}

	public OnItemChildClickListener getOnItemChildClickedListener()
	{
		return onItemChildClickedListener;
	}

	public OnItemClickListener getOnItemClickedListener()
	{
		return onItemClickedListener;
	}

	public OnItemDeleteClickListener getOnItemDeleteClickListener()
	{
		return onItemDeleteClickListener;
	}

	/**
	 * @return left, top, right, bottom
	 */
	public int[] getPaddings()
	{
		return paddings;
	}

	public int getSelector()
	{
		return selector;
	}

	public boolean getShowMoreFooter()
	{
		return showMoreFooter;
	}

	public int getStickyOffset()
	{
		return 0;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	public Object getType()
	{
		return setCellType();
	}

	public void setBackgroundDrawable(Drawable backgroundDrawable)
	{
		this.backgroundDrawable = backgroundDrawable;
	}

	public void setCountPerPage(int countPerPage)
	{
		this.countPerPage = countPerPage;
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public void setDivider(Drawable divider)
	{
		this.divider = divider;
	}

	public void setDividerWidth(int dividerWidth)
	{
		this.dividerWidth = dividerWidth;
	}

	public void setLineColumn(int lineColumn)
	{
		this.lineColumn = lineColumn;
	}

	public void setList(List<? extends Object> list)
	{
		this.list = list;
	}

	public void setOnItemChildClickedListener(OnItemChildClickListener onItemChildClickedListener)
	{
		this.onItemChildClickedListener = onItemChildClickedListener;
	}

	public void setOnItemClickedListener(OnItemClickListener onItemClickedListener)
	{
		this.onItemClickedListener = onItemClickedListener;
	}

	public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemClickedListener)
	{
		this.onItemDeleteClickListener = onItemClickedListener;
	}

	/**
	 * set paddings.
	 *
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setPaddings(int left, int top, int right, int bottom)
	{
		// The array is created once and then overwritten in place, so an array obtained earlier
		// from getPaddings also shows the later values.
		if (this.paddings == null)
		{
			this.paddings = new int[4];
		}
		this.paddings[0] = left;
		this.paddings[1] = top;
		this.paddings[2] = right;
		this.paddings[3] = bottom;
	}

	public void setSelector(int selector)
	{
		this.selector = selector;
	}

	public void setShowMoreFooter(boolean showMoreFooter)
	{
		this.showMoreFooter = showMoreFooter;
	}

	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}

	@Override
	public View createLayout(View view, ViewGroup parent, boolean separatorOnTop)
	{
		// A column count of zero or below is treated the same as one.
		if (this.lineColumn <= 1)
		{
			View child = null;
			int layoutId = inflateLayoutId();
			// ID로 계속 사용할 경우
			if (layoutId != 0)
			{
				// Inflating against parent without attaching keeps the layout's root LayoutParams
				// for the list.
				child = layoutInflater.inflate(layoutId, parent, false);
			}
			// 한 번 만들어놓고 재활용을 할 경우.
			else
			{
				child = inflateLayout(layoutInflater, parent);
			}

			if (this.paddings != null)
			{
				child.setPadding(this.paddings[0], this.paddings[1], this.paddings[2], this.paddings[3]);
			}

			// The row returned is whatever createViewHolder returns for this cell, which is given
			// column index 0.
			view = createViewHolder(child, 0);
		}
		else
		{
			LinearLayout layout = new LinearLayout(mContext);
			// The default background is used only when none is configured: the bottom-line
			// drawable if separatorOnTop is true, otherwise white.
			if (backgroundDrawable == null)
			{
				if (separatorOnTop)
				{
					layout.setBackgroundResource(DrawableIds.deal_list_bottom_line);
				}
				else
				{
					layout.setBackgroundColor(Color.WHITE);
				}
			}
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// One params object with weight 1 is shared by every cell, so each cell gets an equal
			// share of the row width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
			if (lineColumn > 0)
			{
				for (int i = 0; i < lineColumn; i++)
				{
					View child = null;
					int layoutId = inflateLayoutId();
					if (layoutId != 0)
					{
						// The cell is inflated without a parent, so the layout's own root size
						// attributes give way to the shared params.
						child = layoutInflater.inflate(layoutId, null);
					}
					else
					{
						child = inflateLayout(layoutInflater, parent);
					}
					if (this.paddings != null)
					{
						child.setPadding(this.paddings[0], this.paddings[1], this.paddings[2], this.paddings[3]);
					}

					// Only the holder's side effects matter here; its return value is ignored and
					// the inflated cell itself is added to the row.
					createViewHolder(child, i);

					layout.addView(child, params);
					// A separator follows every cell except the last, so cells sit at even child
					// indices and separators at odd ones. With 3 columns the row holds 5 children:
					// cell, separator, cell, separator, cell. StickyCellAdapter depends on this
					// order.
					if (i != lineColumn - 1)
					{
						// 칸 사이 구분선, divider를 배경으로 그린다.
						View separator = new View(mContext);
						if (this.divider != null)
						{
							separator.setBackground(divider);
						}

						layout.addView(separator, new LinearLayout.LayoutParams(this.dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
					}
				}
				view = layout;
			}
		}
		return view;
	}

	public void setBackgroundDrawable(Drawable backgroundDrawable, boolean isCache)
	{
		this.backgroundDrawable = backgroundDrawable;
	}

	public void setDivider(int color)
	{
		this.divider = new ColorDrawable(color);
	}

	/**
	 * Called for each new cell with its column index; in a single-column row, the view it returns
	 * becomes the row.
	 */
	public abstract View createViewHolder(View view, int index);

	public abstract View inflateLayout(LayoutInflater inflater, ViewGroup parent);

	/**
	 * 하나의 layoutId로 사용하는 경우, layout에서 계속 재활용 가능한 경우. 1. inflateLayoutId
	 * return 을 사용한다. 2. inflateLayout은 return null
	 * 한 번 만들어놓고 팩토리 등을 이용하여 쓰고, 리턴하는 경우 inflateLayoutId를 return 0을 하고 inflateLayout
	 * 에서 만들어야 한다.
	 */
	public abstract int inflateLayoutId();

	public abstract Object setCellType();
}
