/*
 * Serves fragments and their tab titles by index from two caller-supplied lists, held by reference
 * rather than copied.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public FragmentVPAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields a null fragment instead of an index lookup.
        return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives an empty title for the extra pages.
        return titleList.size() > position ? titleList.get(position) : "";
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

}
