/*
 * Supplies fragments and optional tab titles to a pager from two lists given at construction. The
 * two-argument constructor leaves the titles null.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public MyPagerAdapter(FragmentManager fm,List<Fragment> fragmentList,List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    public MyPagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields null here, which matches the count of 0 returned below.
        if (fragmentList == null || fragmentList.size()==0){
            return null;
        }else {
            return fragmentList.get(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList==null){
            return "";
        }else {
            // There may be fewer titles than fragments. For example, three fragments with two
            // titles give an empty title at position 2.
            return titleList.size()>position?titleList.get(position):"";
        }
    }

    @Override
    public int getCount() {
        return fragmentList==null?0:fragmentList.size();
    }
}
