package fluid.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Keeps header and footer views in two lists, each mirrored by a LinearLayout. Every add and
 * remove here updates both, so list order follows the layout's child order.
 */
public final class HeaderFooterManager {
    private FluidListControl fluidControl;
    private LinearLayout footerLayout;
    private ArrayList<View> footerViews; // footer header
    private LinearLayout headerLayout;
    private ArrayList<View> headerViews; // list header
    private final Context context;

    /**
     * 생성자
     *
     * @param context Context Layout 팽창 객체
     * @param control Fluid List Control 객체
     */
    public HeaderFooterManager(Context context, FluidListControl control) {
        this.context = context;
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.fluidControl = control;
    }

    /**
     * footer 에 뷰 추가
     *
     * @param footerView footer 뷰 객체
     */
    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        if (footerLayout == null) {
            footerLayout = new LinearLayout(context);
            // Footer orientation is set to vertical, like the header.
            footerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.addView(footerView);
    }

    /**
     * header 에 뷰 추가
     *
     * @param headerView header뷰 객체
     */
    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        if (headerLayout == null) {
            headerLayout = new LinearLayout(context);
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        headerLayout.addView(headerView);
    }

    /**
     * Footer Header 해제
     */
    public void clear() {
        // After clear, the control is null until setFluidControl is called. The next getHeaderView
        // or getFooterView then creates a new, empty layout.
        fluidControl = null;
        if (headerViews != null) {
            headerViews.clear();
        }
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
        }
        if (footerViews != null) {
            footerViews.clear();
        }
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            footerLayout = null;
        }
    }

    /**
     * Fluid List Control 매니저 객체
     *
     * @return Fluid List Control 객체
     */
    public FluidListControl getFluidListControl() {
        return fluidControl;
    }

    /**
     * footer layout 전체 개수
     *
     * @return footer list 사이즈
     */
    public int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    /**
     * 등록된 footer 의 뷰
     *
     * @param footerView 가져오려는 footer 뷰
     * @return footer 배열에 객체값
     * @exception IndexOutOfBoundsException footerView 가 -1 일경우
     * @see #getFooterCount()
     */
    public View getFooterView(int footerView) {
        return footerViews.get(footerView);
    }

    /**
     * header layout 전체 개수
     *
     * @return header list 사이즈값
     */
    public int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    /**
     * 등록된 header View
     *
     * @param headerPosition 가져오려는 header 뷰
     * @return header 배열에 객체값
     * @exception IndexOutOfBoundsException headerPosition 가 -1 일경우
     */
    public View getHeaderView(int headerPosition) {
        return headerViews.get(headerPosition);
    }

    /**
     * 등록된 header linearLayout 의 객체
     *
     * @return linearLayout 객체
     */
    public View getRawHeaderView() {
        return headerLayout;
    }

    /**
     * footer 배열의 등록된 view 삭제
     *
     * @param footerPosition delete index
     * @return 삭제한 view 객체
     */
    public View removeFooter(int footerPosition) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list before the
        // layout is touched.
        View footer = footerViews.remove(footerPosition);
        if (footer != null && footerLayout != null) {
            footerLayout.removeView(footer);
        }
        return footer;
    }

    /**
     * header 배열의 등록된 view 삭제
     *
     * @param headerPosition delete index
     * @return 지워진 inflate 객체
     */
    public View removeHeader(int headerPosition) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list before the
        // layout is touched.
        View header = headerViews.remove(headerPosition);
        if (header != null && headerLayout != null) {
            headerLayout.removeView(header);
        }
        return header;
    }

    /**
     * Fluid List Control 매니저 객체 설정
     *
     * @param fluidControl Fluid List Control 객체
     */
    public void setFluidControl(FluidListControl fluidControl) {
        this.fluidControl = fluidControl;
    }

    /**
     * footer 출력 레이아웃 값
     *
     * @return footerLayout 객체
     */
    public View getFooterView() {
        // A layout created here gets the same layout params and orientation as in
        // addFooterView, which reuses it as it is.
        if (footerLayout == null) {
            footerLayout = new LinearLayout(context);
            footerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return footerLayout;
    }

    /**
     * header 출력 레이아웃 값
     *
     * @return headerLayout 객체
     */
    public View getHeaderView() {
        // A layout created here gets the same layout params and orientation as in
        // addHeaderView, which reuses it as it is.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(context);
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return headerLayout;
    }

    /**
     * footer 에 등록된 view 삭제
     *
     * @param footer 삭제할 view 객체
     * @return 삭제했는지 유무값
     */
    public boolean removeFooter(View footer) {
        boolean isRemoved = footerViews.remove(footer);
        // The view is detached from the layout only when it was in the list.
        if (isRemoved && footer != null && footerLayout != null) {
            footerLayout.removeView(footer);
        }
        return isRemoved;
    }

    /**
     * header 에 등록된 view 삭제
     *
     * @param header 삭제할 view 객체
     * @return 삭제했는지 유무값
     */
    public boolean removeHeader(View header) {
        boolean isRemoved = headerViews.remove(header);
        // The view is detached from the layout only when it was in the list.
        if (isRemoved && header != null && headerLayout != null) {
            headerLayout.removeView(header);
        }
        return isRemoved;
    }
}
