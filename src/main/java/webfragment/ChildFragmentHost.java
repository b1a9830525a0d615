package webfragment;

import androidx.fragment.app.Fragment;

/**
 * Implemented by a host activity that shows a child (web) fragment over its content list.
 */
public interface ChildFragmentHost {
    boolean replaceChildFragment(String url, Object object);

    Fragment getContentChildFragment(Object object);
}
