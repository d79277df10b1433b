/*
 * Serves pages from a list of fragments the adapter holds itself, which updateData replaces in
 * place before notifying the pager. getItemPosition reports POSITION_NONE for any fragment no
 * longer in the list or not added, so the pager drops and re-creates that page. instantiateItem
 * and destroyItem compare against the list to add or remove fragments directly through the
 * FragmentManager. Saved pager state is disabled by returning null.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按当前Fragment列表管理页面的FragmentPagerAdapter
 */
public class FragmentStateViewPager2Adapter extends FragmentPagerAdapter {
    /**
     * The adapter fills this list with its own copy of the entries, so later changes to the
     * caller's list do not reach the pager until updateData is called.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public FragmentStateViewPager2Adapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        // A null list leaves the adapter empty, with a count of 0.
        if (fragments == null) {
            return;
        }
        mFragments.addAll(fragments);
    }

    public void updateData(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        // A null argument is ignored and keeps the current pages. Otherwise the list is replaced
        // and the pager is told to re-query positions.
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    // 覆写这个方法，将其内容置空。
    @Override
    public Parcelable saveState() {
        // Returning null means the pager restores no fragment state of its own.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment still in the list keeps its current index. Any other fragment gets
        // POSITION_NONE, which makes the pager destroy it and call instantiateItem again.
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass looks up a fragment by its position-based tag. After updateData, that can
        // be a fragment other than the one now at this position in the list.
        Fragment SuperFragment = (Fragment) super.instantiateItem(container, position);
        final Fragment fragment=mFragments.get(position);
        if (SuperFragment == fragment)return SuperFragment;
        // The listed fragment is added under a timestamp tag and committed immediately, so it is
        // attached before being returned to the pager.
        if (!fragment.isAdded()){
            // 列表中的Fragment尚未添加时，手动添加到容器
            mFragmentManager
                    .beginTransaction()
                    .add(container.getId(), fragment, System.currentTimeMillis() + "").commitNowAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            Fragment frag = (Fragment) object;
            // Listed fragments go through the superclass. Fragments no longer listed are removed
            // from the manager outright.
            if (mFragments.contains(frag)){
                super.destroyItem(container, position, frag);
            }else{
                mFragmentManager.beginTransaction().remove(frag).commitNowAllowingStateLoss();
            }
        }catch (Exception | Error e){
            // Any Exception or Error raised while tearing down is only logged, so the pager keeps
            // running.
            LogUtils.d(e.getMessage());
        }
    }

}
