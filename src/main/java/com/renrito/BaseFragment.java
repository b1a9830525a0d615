/*
 * Base fragment that reads its page number from its arguments and runs add, replace and back-stack
 * clearing on the child manager of the outermost fragment in its parent chain. Each transaction
 * first calls prepareTransaction, which records the current back-stack depth, reports it to the
 * page listener and hands that listener to a child BaseFragment, so nested screens share one
 * listener. getView returns rootView, which subclasses assign and which is detached from its
 * parent when the view is destroyed.
 */
package com.renrito;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseFragment extends Fragment {

	public interface OnFragmentPageListener {
		void onFragmentPageListener(int page);
	}

	public static final String FRAGMENT_ARG_PAGE = "fragment_arg_page";

	protected FragmentActivity mContext;
	protected int page;
	protected int backStackCount;
	protected View rootView = null;

	protected OnFragmentPageListener pageListener;

	/**
	 * Walks up the parent fragments recursively and returns the top-level fragment's child
	 * manager, not the activity's manager.
	 */
	protected static FragmentManager findRootFragmentManager(Fragment fragment) {
		Fragment parentFragment = fragment.getParentFragment();
		if (parentFragment != null) {
            return findRootFragmentManager(parentFragment);
		}

		return fragment.getChildFragmentManager();
	}

	public static final BaseFragment newInstance(int page, BaseFragment fragment) {

		Bundle bundle = new Bundle(1);
		bundle.putInt(FRAGMENT_ARG_PAGE	, page);
		fragment.setArguments(bundle);

		return fragment;
	}

	public static final BaseFragment newInstance(Bundle bundle, BaseFragment fragment) {

		fragment.setArguments(bundle);

		return fragment;
	}

	public void addFragment(Fragment fragment) {
		// The tag suffix is the back-stack depth read in prepareTransaction, so at a depth of 2
		// the tag is innerfragment2.
		prepareTransaction(fragment)
				.beginTransaction()
				.add(R.id.main_container, fragment, "innerfragment" + backStackCount)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	public void replaceFragment(Fragment fragment) {
		prepareTransaction(fragment)
				.beginTransaction()
				.replace(R.id.main_container, fragment, "innerfragment" + backStackCount)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	public void replaceFragment(Fragment fragment, int containerId, String tag) {
		prepareTransaction(fragment)
				.beginTransaction()
				.replace(containerId, fragment, tag + backStackCount)
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	protected final FragmentManager prepareTransaction(Fragment fragment) {

		FragmentManager fragmentManager = findRootFragmentManager(this);
		backStackCount = fragmentManager.getBackStackEntryCount();

		if (pageListener != null) {
			pageListener.onFragmentPageListener(backStackCount);

			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).setOnFragmentPageListener(pageListener);
			}
		}

		return fragmentManager;
	}

	public void clearBackStack(Fragment fragment) {
		prepareTransaction(fragment).popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void clearStack(FragmentManager fm) throws IllegalStateException {
		int backStackEntryCount = fm.getBackStackEntryCount();
		// The loop starts at 1, so one entry stays on the stack: with 3 entries only 2 are popped.
		for(int i=1; i<backStackEntryCount;++i){
			fm.popBackStackImmediate();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		if (getArguments() != null) {
			page = getArguments().getInt(FRAGMENT_ARG_PAGE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the kept rootView lets it be added to a new container when the view is created
		// again.
		if (rootView != null) {
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(rootView);
			}
		}
	}

	public void setOnFragmentPageListener(OnFragmentPageListener listener) {
		pageListener = listener;
	}
	
	public int getPage() {
		return page;
	}

	@Override
	public View getView() {
		return rootView;
	}

}
