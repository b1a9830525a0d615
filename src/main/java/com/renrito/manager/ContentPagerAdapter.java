/*
 * Supplies one content fragment per CategoryItem2 to a view pager and remembers each page's list
 * position. Subclasses build the fragment in createFragment; getItem wraps it with arguments from
 * newInstance and, when it is an InitPositionHolder, registers the adapter as its position
 * listener and restores any saved position. Positions arrive through onContentSaveListPosition and
 * are dropped on notifyDataSetChanged.
 */
package com.renrito.manager;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.category2.CategoryItem2;

import java.util.ArrayList;

public abstract class ContentPagerAdapter extends FragmentStatePagerAdapter implements InitPositionHolder.ContentSaveListener {

    private FragmentManager fragmentManager;
    private ArrayList<CategoryItem2> items;
    private boolean animLayout;
    private boolean gnbMenuVisible;
    /**
     * Saved first visible row per page index; created on the first save and set back to null when
     * cleared.
     */
    private SparseArray<Integer> listPositions;
    private String tag;

    /**
     * @param fm The FragmentManager that will be used to manipulate the Fragments.
     * @param fragment if it is a Fragment, its tag is passed to the created fragments.
     */
    public ContentPagerAdapter(FragmentManager fm, Object fragment) {
        super(fm);
        fragmentManager = fm;
        if (fragment instanceof Fragment) {
            tag = ((Fragment) fragment).getTag();
        } else {
            // A host that is not a Fragment, null included, gives an empty tag.
            tag = "";
        }
    }

    public void removeListPosition(int position) {
        if (listPositions != null) {
            listPositions.remove(position);
        }
    }

    public void clearListPosition() {
        if (listPositions != null) {
            listPositions.clear();
            listPositions = null;
        }
    }

    public void setAnimLayout(boolean animLayout) {
        this.animLayout = animLayout;
    }

    public void setGnbMenuVisible(boolean gnbMenuVisible) {
        this.gnbMenuVisible = gnbMenuVisible;
    }

    public void setItems(ArrayList<CategoryItem2> items) {
        this.items = items;
    }

    public FragmentManager getChild() {
        return fragmentManager;
    }

    @Override
    public void notifyDataSetChanged() {
        // Saved positions are discarded before pages are rebuilt, so a rebuilt page starts without
        // a restored position.
        clearListPosition();
        super.notifyDataSetChanged();
    }

    @Override
    public void onContentSaveListPosition(int position, int lastListPosition) {
        if (listPositions == null) {
            listPositions = new SparseArray<>();
        }

        listPositions.put(position, lastListPosition);
    }

    abstract Fragment createFragment(CategoryItem2 item);

    /**
     * @param item PagerItem 정보.
     * @param gnbMenuVisible GNB 에 메뉴가 존재하는지 여부.
     * @param tag Fragment 의 Tag.
     */
    public static Fragment newInstance(int position, boolean animLayout, CategoryItem2 item, boolean gnbMenuVisible, String tag, Fragment fragment) {
        // A null fragment is replaced with a plain Fragment so the arguments always have a target;
        // the category type is stored only for a non-null item.
        if (fragment == null) {
            fragment = new Fragment();
        }

        Bundle args = new Bundle();
        args.putInt("CONTENT_FRAGMENT_POSITION", position);
        args.putBoolean("CONTENT_FRAGMENT_ANIM_LAYOUT", animLayout);
        args.putBoolean("CONTENT_FRAGMENT_GNB_STATE", gnbMenuVisible);
        if (item != null) {
            args.putInt("CONTENT_FRAGMENT_CATEGORY_ITEM_TYPE", item.getType());
        }
        args.putString("CONTENT_FRAGMENT_TAG", tag);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // Without items the pager still shows one page, built by getItem with a null item.
        return items != null ? items.size() : 1;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryItem2 item = null;
        if (items != null) {
            item = items.get(position);
        }

        Fragment fragment = newInstance(position, animLayout, item, gnbMenuVisible, tag, createFragment(item));

        if (fragment instanceof InitPositionHolder) {
            InitPositionHolder holder = (InitPositionHolder) fragment;
            holder.setOnContentInitPositionListener(this);

            // Only pages that reported a position get one back; others keep the fragment's
            // default.
            if (listPositions != null && listPositions.get(position) != null) {
                holder.setInitListPosition(listPositions.get(position));
            }
        }

        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter hands no saved fragment state back to restoreState.
        return null;
    }

}
