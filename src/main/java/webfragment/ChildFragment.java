package webfragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that hosts content child fragments itself: a content-list host (BaseContentListActivity)
 * hands replaceChildFragment/getContentChildFragment on to the ChildFragment that owns the object.
 */
public abstract class ChildFragment extends Fragment implements ChildFragmentHost {
}
