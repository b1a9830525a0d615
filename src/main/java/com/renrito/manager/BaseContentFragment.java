/*
 * Base fragment for one content page that hands GNB work to two helpers. Height and selector
 * queries go to the host activity when it implements GnbLayoutProvider; otherwise they return 0 or
 * null. Animation, clear and gone-state calls go to gnbAnimationManager, which subclasses must
 * assign; until then those calls do nothing and isGnbGone reports false. The arguments bundle
 * carries shared state: onCreate reads the anim-layout flag, onGnbState writes the GNB state, and
 * toString reads the tag and position.
 */
package com.renrito.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.fluidlist.layout.GnbAnimator;

import gnb.GnbLayoutProvider;
import log.Logger;

@SuppressWarnings("SameParameterValue")
public abstract class BaseContentFragment extends Fragment implements GnbAnimatable, ContentRefreshListener {
	
	
	
    /**
     * Request keys sent with a page number. BaseListFragment uses DEFAULT for the first load and
     * PROGRESS_REFRESH on refresh.
     */
    public static final int KEY_REQUEST_DEFAULT = -1;
    public static final int KEY_REQUEST_PULL_TO_REFRESH = -2;
    public static final int KEY_REQUEST_PROGRESS_REFRESH = -3;
    
    /**
     * Argument bundle keys: ANIM_LAYOUT is read in onCreate, GNB_STATE is written in onGnbState,
     * and TAG and POSITION are read in toString.
     */
    public static final String CONTENT_FRAGMENT_ANIM_LAYOUT = "CONTENT_FRAGMENT_ANIM_LAYOUT";
    public static final String CONTENT_FRAGMENT_GNB_STATE = "CONTENT_FRAGMENT_GNB_STATE";
    
    public static final String CONTENT_FRAGMENT_CATEGORY_ITEM_TYPE = "CONTENT_FRAGMENT_CATEGORY_ITEM_TYPE";
    
    public static final String CONTENT_FRAGMENT_TAG 	= "CONTENT_FRAGMENT_TAG";
    public static final String CONTENT_FRAGMENT_POSITION = "CONTENT_FRAGMENT_POSITION";
    
    /**
     * Stays false when the fragment has no arguments bundle; BaseListFragment checks it before
     * adding the title height to the scroll offset.
     */
    protected boolean animLayoutEnabled;
    /**
     * Taken from the runtime class, so log tags name the concrete subclass.
     */
    private final String className = getClass().getName();

	/**
	 * Never assigned here; every delegating method null-checks it, so calls made before a subclass
	 * sets it are ignored.
	 */
	protected GnbAnimator gnbAnimationManager;
    /**
     * Starts true; setHideProgress is the only writer here, and nothing turns it back on.
     */
    protected boolean showProgress = true;
    
	public BaseContentFragment() {
        super();
	}

	@Override
	public void clear(Object arg) {
		if(gnbAnimationManager != null) {
		    gnbAnimationManager.clear(arg);
		}
	}
	
	public GnbAnimator getGnbAnimationManager() {
	    return gnbAnimationManager;
	}

	@Override
	public int getGnbScrollHeight(Object arg) {
	    // Falls back to 0 when there is no activity or it does not implement GnbLayoutProvider.
	    if(getActivity() instanceof  GnbLayoutProvider) {
	        return ((GnbLayoutProvider) getActivity()).getGnbScrollHeight(arg);
	    }
	    
		return 0;
	}

	@Override
	public View getGnbScrollSelector(Object arg) {
	    // Same delegation as the height queries, but the fallback is null, so callers must handle
	    // a missing selector.
	    if(getActivity() instanceof  GnbLayoutProvider) {
            return ((GnbLayoutProvider) getActivity()).getGnbScrollSelector(arg);
        }
        
        return null;
	}

	@Override
	public int getGnbTitleHeight(Object arg) {
	    if(getActivity() instanceof  GnbLayoutProvider) {
            return ((GnbLayoutProvider) getActivity()).getGnbTitleHeight(arg);
        }

        return 0;
	}

	@Override
	public int getMainTabHeight(Object arg) {
	    if(getActivity() instanceof  GnbLayoutProvider) {
            return ((GnbLayoutProvider) getActivity()).getMainTabHeight(arg);
        }

        return 0;
	}
	
	@Override
	public void onGnbState(int state, Object arg) {
	    // 0 이면 GNB 노출 상태
	    if(state == 0) {
	    	// Requires an arguments bundle, unlike onCreate and toString which check for null. Any
	    	// nonzero state, not only 1, takes the else branch and stores true.
	    	getArguments().putBoolean(CONTENT_FRAGMENT_GNB_STATE, false);
	    	if(gnbAnimationManager != null) {
	            gnbAnimationManager.setGnbGone(false);
	        }
	    } else {
	    	getArguments().putBoolean(CONTENT_FRAGMENT_GNB_STATE, true);
	    	if(gnbAnimationManager != null) {
	            gnbAnimationManager.setGnbGone(true);
	        }
	    }
	}
	
	@Override
	public boolean isGnbGone() {
	    // With no manager the GNB is reported as shown.
	    if(gnbAnimationManager != null) {
	        return gnbAnimationManager.isGnbGone();
	    }
	    
	    return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only logs; handling results is left to overrides that call super.
	    Logger.d(className, "#####onActivityResult = " + getTag());
	    Logger.i(className, "#####requestCode = " + requestCode);
	    Logger.i(className, "#####resultCode = " + resultCode);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(getArguments() != null) {
            animLayoutEnabled = getArguments().getBoolean(CONTENT_FRAGMENT_ANIM_LAYOUT, false);
        }
    }
	
	@Override
    public void onPause() {
        super.onPause();
	    Logger.d(className, "#####onPause = " + getTag());
    }
	
	@Override
    public void onResume() {
        super.onResume();
	    Logger.d(className, "#####onResume = " + getTag());
    }
	
	@Override
	public abstract void onRefresh();
	
	public abstract void initSwipeRefreshCircle();
	
	/** 
	 * 하단 프로그래스바를 더이상 노출시키지 않는다.
	 */
	public void setHideProgress() {
	    this.showProgress = false;
    }
	
	@Override
	public void startGnbAnimation(View selector, int absListItemDiff, FluidRecyclerLayout.GnbPosition gnbPosition) { 
        // All three overloads forward their arguments unchanged and are silently dropped when
        // there is no manager.
        if(gnbAnimationManager != null) {
            gnbAnimationManager.startGnbAnimation(selector, absListItemDiff, gnbPosition);
        }
    }
	
	@Override
	public void startGnbAnimation(View selector, int absListItemDiff, int absTrackDiff, FluidRecyclerLayout.GnbPosition gnbPosition) {
	    if(gnbAnimationManager != null) {
            gnbAnimationManager.startGnbAnimation(selector, absListItemDiff, absTrackDiff, gnbPosition);
        }
	}
	
	@Override
	public void startGnbAnimation(View selector, int absListItemDiff, int absTrackDiff, int pagerHeight, FluidRecyclerLayout.GnbPosition gnbPosition) {
	    if(gnbAnimationManager != null) {
            gnbAnimationManager.startGnbAnimation(selector, absListItemDiff, absTrackDiff, pagerHeight, gnbPosition);
        }
	}
	
	@Override
	public String toString() {
	    // Example: tag "home" at position 2 gives super.toString() + " #home(2)". A missing
	    // position reads as 0 and a missing tag appends "null".
	    if(getArguments() != null) {
	        String tabTag = getArguments().getString(CONTENT_FRAGMENT_TAG);
	        int position = getArguments().getInt(CONTENT_FRAGMENT_POSITION);
	        
	        StringBuilder sb = new StringBuilder();
	        sb.append(super.toString());
	        sb.append(" #");
	        sb.append(tabTag);
	        sb.append("(");
	        sb.append(position);
	        sb.append(")");
	        
	        return sb.toString();
	    }
	    
	    return super.toString();
	}
	
	
}
