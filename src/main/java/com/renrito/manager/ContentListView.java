package com.renrito.manager;

import android.view.View;

import fluid.list.FluidListControl;

/**
 * Contract a list host delegates to its content fragment. BaseListFragment implements it and
 * ContentListHost extends it.
 */
public interface ContentListView {
    /** FluidList Host(Activity, Fragment) 가 ContentListFragment 에게 createContentList 기능 위임을 위한 인터페이스 정의
     * @param list FluidListControl 에 set 되기전 추가 Adapter 설정 가능
     */
    public void createContentList(ContentListBuilder list);

    /** FluidList Host(Activity, Fragment) 가 ContentListFragment 에게 clearList 기능 위임을 위한 인터페이스 정의
     * @descr ContentList 를 초기화한다.
     */
    public void clearList(boolean clearAll, Object arg);
    
    /** FluidList Host(Activity, Fragment) 가 ContentListFragment 에게 getProgress 기능 위임을 위한 인터페이스 정의
     * @descr ContentListFragment 에서 사용중인 ProgressBar 뷰 반환
     * @param arg KEY 값
     */
    public View getProgress(Object arg);
    
    /** FluidList Host(Activity, Fragment) 가 ContentListFragment 에게 getFluidListControl 기능 위임을 위한 인터페이스 정의
     * @descr ContentListFragment 에서 FluidListControl Instance 반환
     * @param arg KEY 값
     */
    public FluidListControl getFluidListControl(Object arg);
}
