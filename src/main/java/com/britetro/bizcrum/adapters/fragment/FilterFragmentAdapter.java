/*
 * Supplies a pager with filter fragments and their titles, held in two parallel lists that
 * addFragment fills in step, so index i of one matches index i of the other. Item ids are offset
 * by mBaseId, which removeAll raises by the number of fragments removed, so fragments added later
 * get ids the pager has not used before. notifyReset passes a reset to each held fragment.
 */
package com.britetro.bizcrum.adapters.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.britetro.bizcrum.fragments.BaseFilterFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterFragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseFilterFragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private long mBaseId = 0;

    public FilterFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseFilterFragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // After removeAll of three fragments mBaseId is 3, so a new fragment at position 0 gets id
        // 3 rather than 0.
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        // Fragments no longer held report POSITION_NONE, so the pager drops them after
        // notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    public void notifyReset() {
        BaseFilterFragment fragment;
        for (int i = 0; i < mFragmentList.size(); i++) {
            fragment = mFragmentList.get(i);
            if(fragment != null)
                fragment.onGetResetNotification();
        }
    }

    public void removeAll() {
        // The size is read before the lists are cleared; clearing first would add zero.
        mBaseId += mFragmentList.size();
        mFragmentList.clear();
        mFragmentTitleList.clear();
        notifyDataSetChanged();
    }

}
