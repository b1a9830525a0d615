package fluid.list;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.cell.StickyCellAdapter;
import log.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fluid List View 제어 클래스
 *
 */
public final class FluidListControl {
    private int maxCellTypeCount;

    /**
     * 작성된 cell Listener 객체 배열
     */
    private SparseArray<StickyCellAdapter> cells;
    /**
     * 줄바꿈(페이지) 된 Line 개수
     */
    private int lineCount;
    /**
     * 각 아이템들의 첫번째 Line 값
     */
    private ArrayList<Integer> firstPositions;
    /**
     * 각 Cell의 타입 값
     */
    private HashMap<Object, Integer> typeIndexes;
    /**
     * List 아이템들의 Cell 타입 값
     */
    private SparseArray<Object> listTypes;

    private AbsListView.OnScrollListener onScrollListener;

    /**
     * 기본 생성자
     */
    public FluidListControl() {
        this.cells = new SparseArray<>();
        this.firstPositions = new ArrayList<Integer>();
        this.listTypes = new SparseArray<Object>();
        this.typeIndexes = new HashMap<Object, Integer>();
    }

    /**
     * Cell Listener 강제설정
     *
     * @param cellAdapter 셀 어댑터 객체
     */
    public void addListCell(StickyCellAdapter cellAdapter) {
        // The key after the largest existing key is used, so when the keys are 0..n-1 the cell is
        // added at key n.
        cells.put(cells.size() == 0 ? 0 : cells.keyAt(cells.size() - 1) + 1, cellAdapter);
    }

    /**
     * 모든 Cell Listener 삭제
     */
    public void clearListCellAll(boolean needsExceptCell) {
        // Line positions are reset in both branches, but the type tables are left as they are.
        clearListCount();
        // true removes every cell, even those whose getExceptClear is true; false keeps those
        // cells.
        if (needsExceptCell) {
            cells.clear();
        } else {
            for (int index = 0; index < cells.size(); index++) {
                int key = cells.keyAt(index);
                if (!cells.get(key).getExceptClear()) {
                    // Removing shifts later entries down in keyAt order, so the scan restarts from
                    // position 0 instead of skipping the next cell.
                    cells.remove(key);
                    // 삭제 후 처음부터 다시 검사
                    index = -1;
                }
            }
        }
    }

    /**
     * 기존 Cell의 line Count값 삭제
     */
    public void clearListCount() {
        if (firstPositions != null) {
            firstPositions.clear();
        }
        this.lineCount = 0;
    }

    /**
     * 기존 Cell의 타입 값 삭제
     */
    public void clearListType() {
        if (typeIndexes != null) {
            typeIndexes.clear();
        }
        if (listTypes != null) {
            listTypes.clear();
        }
    }

    /**
     * 아이템 클릭 레이아웃 생성
     *
     * @return View xml 레이아웃 객체
     */
    public View createStickyViewWithHolder(int index) {
        return cells.get(index).createStickyViewWithHolder();
    }

    /**
     * xml 레이아웃 생성
     *
     * @param index            레이아웃을 생성할 Cell Index
     * @param existedViewToUse 기존 Cell m_View 객체
     * @param root             해당 뷰 부모 객체
     * @return View xml 레이아웃 객체
     */
    public View createView(int index, View existedViewToUse, ViewGroup root) {
        return cells.get(index).createLayout(existedViewToUse, root);
    }

    /**
     * Index값으로 Cell 객체 가져오기
     *
     * @param index 객체 index
     * @return cell 객체
     */
    public StickyCellAdapter getCell(int index) {
        return cells.get(index);
    }

    /**
     * 현재 저장된 Cell의 길이 값
     */
    public int getCellListSize() {
        return cells.size();
    }

    /**
     * 현재 Listview 에서 해당 index가 가진 Cell의 형태 값
     *
     * @param line 가상의 list 좌표(위치 값)
     * @return List 좌표가 가진 Cell type index 값
     */
    public int getCellType(int line) {
        // line must already be registered by getLineCountAll, because a missing entry makes the
        // map return null, which fails when unboxed to int.
        return typeIndexes != null && listTypes != null ? typeIndexes.get(listTypes.get(line)) : -1;
    }

    public int getCellTypeSize() {
        return typeIndexes != null ? typeIndexes.size() : 0;
    }

    /**
     * Cell 의 List 크기를 column 수로 나눈 line 개수 (나머지가 있으면 올림)
     */
    public int getCountPerColumn(StickyCellAdapter cellAdapter) {
        int count = 0;
        // This is ceiling division, giving 0 when the column count is 0 or less or the list is
        // null. Example: 7 items in 3 columns give 3 lines.
        if (cellAdapter.getLineColumn() > 0 && cellAdapter.getList() != null) {
            count = cellAdapter.getList().size() / cellAdapter.getLineColumn() + count;
            if (cellAdapter.getList().size() % cellAdapter.getLineColumn() != 0) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 설정한 Cell 이 이미 등록되어 었는지 확인 (등록 됬다면 해당 Cell 객체 반환, 등록 안됬다면 null)
     *
     * @param cellClass 확인하려는 Cell 클래스
     * @return 확인할 Cell 객체
     */
    public StickyCellAdapter getFindCell(Class cellClass) {
        StickyCellAdapter cellAdapter;
        for (int index = 0, size = cells.size(); index < size; index++) {
            cellAdapter = cells.get(cells.keyAt(index));
            // Only an exact class match is found; a subclass of cellClass is not returned.
            if (cellAdapter.getClass().equals(cellClass)) {
                return cellAdapter;
            }
        }
        return null;
    }

    /**
     * position값 가져오기
     *
     * @param line position 값을 가져올 index, 즉 몇번째 라인인지
     * @return index번째 Position 값
     * @throws IndexOutOfBoundsException
     */
    public int getFirstPosition(int line) throws IndexOutOfBoundsException {
        // The table is empty until getLineCountAll builds it; line is a cell position, not a list
        // row.
        return firstPositions.get(line);
    }

    /**
     * 가상의 List에서 line 번째 포지션의 객체 Cell index 값
     *
     * @param line 가상의 List에서 곱해지기 전의 좌표 값
     * @return Cell index 값
     */
    public int getKey(int line) {
        int count = 0;
        int index = 0;
        StickyCellAdapter cell;
        // Walks cells in key order, summing line counts. Returns the position (not the key) of the
        // first cell whose running total exceeds line, and 0 when line is past the end.
        for (int key = 0; key < cells.size(); key++) {
            cell = cells.get(cells.keyAt(key));
            count += getCountPerColumn(cell);
            if (line < count) {
                index = key;
                break;
            }
        }
        return index;
    }

    /**
     * 현재 저장된 Cell Type의 Index 값
     *
     * @param key Cell Type의 Value
     * @return 해당 Cell Index 값
     */
    public int getKeyInvolvedType(int key) {
        if (typeIndexes != null && listTypes != null) {
            for (Map.Entry<Object, Integer> entry : typeIndexes.entrySet()) {
                // Returns the first list position whose type maps to key, or -1 if there is none.
                if (entry.getValue() == key) {
                    for (int index = 0; index < listTypes.size(); index++) {
                        if (listTypes.get(index).equals(entry.getKey())) {
                            return index;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 전체 아이템 개수 값 (라인값)
     */
    public int getLineCountAll() {
        if (firstPositions != null && typeIndexes != null && listTypes != null) {
            // Tables are rebuilt only when one of them is empty; otherwise the cached lineCount is
            // returned unchanged. After cells change, clearListCount and clearListType must run
            // first, since lineCount is only added to here.
            if (firstPositions.size() == 0
                    || typeIndexes.size() == 0
                    || listTypes.size() == 0) {

                int key;
                int cellLineCount;
                StickyCellAdapter cell;
                StickyCellAdapter preCell;
                Object type;
                // Example: cell 0 with 5 items in 2 columns takes 3 lines, and cell 1 with 4 items
                // in 1 column takes 4, so firstPositions becomes [0, 3] and lineCount becomes 7.
                for (int index = 0; index < cells.size(); index++) {
                    key = cells.keyAt(index);
                    preCell = index > 0 ? cells.valueAt(index - 1) : null;
                    if (preCell != null && index != 0) {
                        // cell's absolute line count
                        cellLineCount = firstPositions.get(index - 1);
                        firstPositions.add(cellLineCount + getCountPerColumn(preCell));
                    } else {
                        firstPositions.add(0);
                    }
                    cell = cells.get(key);
                    this.lineCount = lineCount + getCountPerColumn(cell);
                    // The type key is the explicit getType, else the layout id plus column count,
                    // else the class plus column count. So one layout used with two column counts
                    // gets two types.
                    if (cell.getType() != null) {
                        type = cell.getType();
                    } else if (cell.inflateLayoutId() != 0) {
                        type = cell.inflateLayoutId() + "_" + cell.getLineColumn();
                    } else {
                        type = cell.getClass() + "_" + cell.getLineColumn();
                    }

                    // 현재 listview 좌표값이 가지는 Cell 타입 값
                    listTypes.put(index, type);

                    // 타입 배열에 값이 없다면 추가
                    if (!typeIndexes.containsKey(type)) {
                        // Type indexes are handed out as 0, 1, 2... in order of first appearance,
                        // and cells with equal type keys share one index.
                        int typeValue = typeIndexes.size();
                        Logger.d(FluidListControl.class.getSimpleName(), "Cell Type = " + typeValue + " : Cell = " + cell + " : Type value = " + type);
                        typeIndexes.put(type, typeValue);
                    }
                }
            }
        }
        return lineCount;
    }

    /**
     * 전체 아이템(List)의 개수 값 (모든 Cell의 사이즈 더하기)
     */
    public int getListCountAll() {
        if (cells != null) {
            List<Object> list;
            int count = 0;
            for (int index = 0; index < cells.size(); index++) {
                list = cells.get(cells.keyAt(index)).getList();
                // A cell with a null list counts as zero items.
                if (list != null) {
                    count = count + list.size();
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * List 좌표가 가진 Cell type value 값
     *
     * @param line 현재 List의 좌표
     * @return 현재 list의 좌표가 가지는 타입 값
     */
    public Object getListType(int line) {
        // Returns a boxed -1 when the table is absent.
        return listTypes != null ? listTypes.get(line) : -1;
    }

    /**
     * 최대 cell type 개수 확인
     *
     * @return 최대 Cell type 개수
     */
    public int getMaxCellTypeCount() {
        return maxCellTypeCount;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /**
     * 모든 Item 삭제
     *
     * @param needExceptCell item 객체 처리하지 않습니다 (어뎁터로 처리하고자 하는 경우에 사용한다.)
     */
    public void removeListAll(boolean needExceptCell) {
        // Type tables are cleared as well, so the next getLineCountAll rebuilds all three tables.
        clearListType();
        clearListCellAll(needExceptCell);
    }

    /**
     * Cell Listener 삭제
     *
     * @param index delete index
     */
    public void removeListCell(int index) {
        cells.remove(index);
    }

    /**
     * Child 뷰 셋팅
     *
     * @param index            Cell index 값
     * @param existedViewToUse 기존 layout 객체
     * @param groupPosition    그룹 아이템의 좌표 값
     * @param position         하위 아이템의 좌표 값
     * @param recycled         레이아웃의 재활용 유무 값
     * @return Child Layout 객체
     */
    public View setChildView(int index, View existedViewToUse, int groupPosition, int position,
                             boolean recycled) {
        // A cell that is not a ChildViewHandler falls back to setView, with position passed as the
        // column and recycled forced to false.
        return cells.get(index) instanceof ChildViewHandler ? cells.get(index).setChildView(index,
                existedViewToUse, groupPosition, position, recycled) : cells.get(index).setView(index, existedViewToUse, position, false);
    }

    /**
     * 재활용 view 유지할 개수 셋팅
     *
     * @param count 최대 유지할 재활용 view 개수
     * @see #getMaxCellTypeCount()
     */
    public void setMaxCellTypeCount(int count) {
        this.maxCellTypeCount = count;
    }

    /**
     * OnScrolllistener 객체 셋팅
     *
     * @param onScrolllistener 스크롤 리스너 객체
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrolllistener) {
        this.onScrollListener = onScrolllistener;
    }

    /**
     * Parent 뷰 셋팅
     *
     * @param index        Cell index 값
     * @param groupPosition 기존 layout 객체
     * @param columnIndex   Parent 아이템의 column 좌표 값
     * @param recycled        Parent layout 재활용 여부값
     * @return Parent Layout 객체
     */
    public View setParentView(int index, View groupPosition, int columnIndex, boolean recycled) {
        // A cell that is not a ParentViewHandler falls back to setView, with recycled forced to
        // false.
        return cells.get(index) instanceof ParentViewHandler ? cells.get(index).setParentView(
                index, groupPosition, columnIndex, recycled) : cells.get(index).setView(index,
                groupPosition, columnIndex, false);
    }

    /**
     * 레이아웃을 모아서 한 레이아웃으로 만드는 작업을 한다.
     *
     * @param index            Cell index 값
     * @param existedViewToUse 기존 m_View 객체
     * @param columnIndex      List view 부모의 column 좌표 값
     * @param recycled         레이아웃 재활용 유무 값
     * @return List<Object> list의 값을 설정한 view
     */
    public View setView(int index, View existedViewToUse, int columnIndex, boolean recycled) {
        return cells.get(index).setView(index, existedViewToUse, columnIndex, recycled);
    }

    /**
     * Cell Listener 셋팅
     *
     * @param index    Cell Listener의 Key
     * @param listener Cell Listener 객체
     */
    public void addListCell(int index, StickyCellAdapter listener) {
        cells.put(index, listener);
    }

    /**
     * 클릭 가능 레이아웃 생성
     *
     * @param index            Cell index 값
     * @param existedViewToUse 기존 layout 객체
     * @param root             해당 레이아웃의 상위 객체
     * @param rootClickable    체크할 스위치 값
     * @return View 클릭 가능 레이아웃 생성
     * @see #getCellListSize()
     */
    public View createView(int index, View existedViewToUse, ViewGroup root, boolean rootClickable) {
        return cells.get(index).createLayout(existedViewToUse, root, rootClickable);
    }

    public HashMap<Object, Integer> getCellType() {
        return typeIndexes;
    }

    /**
     * 주어진 아이템 개수를 index 번째 Cell 의 column 수로 나눈 line 개수 (나머지가 있으면 올림)
     */
    public int getCountPerColumn(int index, int list) {
        int count = 0;
        // This is the same ceiling division as the adapter overload, but for a given item count;
        // index is a cell key.
        if (cells.get(index).getLineColumn() > 0) {
            count = list / cells.get(index).getLineColumn() + count;
            if (list % cells.get(index).getLineColumn() != 0) {
                count += 1;
            }
        }
        return count;
    }

    public FluidListControl(int maxTypeCount) {
        setMaxCellTypeCount(maxTypeCount);
        this.cells = new SparseArray<StickyCellAdapter>();
        this.firstPositions = new ArrayList<Integer>();
        this.listTypes = new SparseArray<Object>();
        // Here maxCellTypeCount only sets the initial capacity of the type map.
        this.typeIndexes = new HashMap<Object, Integer>(this.maxCellTypeCount);
    }
}
