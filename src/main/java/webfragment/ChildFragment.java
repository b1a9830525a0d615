package webfragment;

/**
 * A fragment that hosts content child fragments itself: a content-list host (BaseContentListActivity)
 * hands replaceChildFragment/getContentChildFragment on to the ChildFragment that owns the object.
 */
public interface ChildFragment extends ChildFragmentHost {
}
