/*
 * Builds the sections of a profile and settings screen, where every row uses one holder and layout
 * and its content is picked by the runtime class of the row object. Each supported class gets its
 * own nested RecyclerView setup, and each is filled by a new AboutMyChildAdapter. The four setups
 * are a four-column grid, a two-column grid with side spacing, a single column on a rounded
 * background, and a settings list with one-dp dividers. The constructor used matters: the first
 * three setups hand the child adapter the fragment, the settings setup hands it the activity, and
 * whichever field the constructor did not set stays null.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserCenter;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration;

public class AboutMyAdapter extends RecyclerArrayAdapter<Object> {

    public AboutMyAdapter(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    public AboutMyAdapter(Activity mainActivity) {
        super(mainActivity);
        this.activity=mainActivity;
    }

    private Fragment fragment;
    private Activity activity;
    private UserSetting.OrganInfoBean organBean;

    /**
     * Must be called before the settings rows are bound, because it is copied into the child
     * adapter only during binding and only when it is not null.
     */
    public void setOrganInfo(UserSetting.OrganInfoBean organBean) {
        this.organBean = organBean;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherViewHolder(parent);
    }

    public class OtherViewHolder extends BaseViewHolder<Object> {

        private TextView tvTitle = $(R.id.tvTitle);
        private RecyclerView rvCon = $(R.id.rvCon);
        private TextView tv_placeholder = $(R.id.tv_placeholder);

        public OtherViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_about_othre);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Clears the decorations left on this recycled holder before any branch adds its own.
            while (rvCon.getItemDecorationCount() > 0) {
                rvCon.removeItemDecorationAt(0);
            }
            //如果是第一个
            tv_placeholder.setVisibility(getDataPosition() == 0 ? View.GONE : View.VISIBLE);
            //布局的是一行4个
            if (data instanceof UserCenter.MyMoreMenusBean) {
                // The four checks are separate ifs; an object matching none of them keeps the
                // title and child list of whatever this recycled holder showed before.
                UserCenter.MyMoreMenusBean itemData = (UserCenter.MyMoreMenusBean) data;
                tvTitle.setText(itemData.getTitle());
                rvCon.setLayoutManager(new GridLayoutManager(getContext(), 4));
                AboutMyChildAdapter childAdapter = new AboutMyChildAdapter(fragment);
                childAdapter.addAll(itemData.getMenuList());
                rvCon.setAdapter(childAdapter);
                rvCon.setBackground(null);
            }
            //布局的是一行2个
            if (data instanceof UserCenter.MyFindBean) {
                UserCenter.MyFindBean itemData = (UserCenter.MyFindBean) data;
                tvTitle.setText(itemData.getTitle());
                rvCon.setLayoutManager(new GridLayoutManager(getContext(), 2));
                AboutMyChildAdapter childAdapter = new AboutMyChildAdapter(fragment);
                childAdapter.addAll(itemData.getMenuList());
                // addItemDecoration adds to existing ones, so earlier decorations are removed at
                // the start of every bind and offsets do not add up. The same applies to the
                // settings branch.
                rvCon.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Offsets are in raw pixels: the even column gets 15 on its right and the
                        // odd column 15 on its left. Two cells in a row, positions 0 and 1, are
                        // therefore 30 pixels apart, with no added outer edges.
                        int margin = 15;
                        int position = parent.getChildAdapterPosition(view); //获取当前item的位置
                       if(position%2==0){ //设置右边间距
                           outRect.right= margin;
                       }else{
                           outRect.left= margin;
                       }

                    }
                });
                rvCon.setAdapter(childAdapter);
                rvCon.setBackground(null);
            }
            //工具管理布局
            if (data instanceof UserCenter.MyToolsBean) {
                UserCenter.MyToolsBean itemData = (UserCenter.MyToolsBean) data;
                tvTitle.setText(itemData.getTitle());
                rvCon.setLayoutManager(new LinearLayoutManager(getContext()));
                // Only this setup sets a background; the other branches reset it to null, so a
                // recycled holder does not keep it.
                rvCon.setBackgroundResource(R.drawable.bg_about_fillet_f9);
                AboutMyChildAdapter childAdapter = new AboutMyChildAdapter(fragment);
                childAdapter.addAll(itemData.getMenuList());
                rvCon.setAdapter(childAdapter);
            }

            //设置菜单布局
            if(data instanceof UserSetting.MyMoreMenusBean){
                UserSetting.MyMoreMenusBean itemData=(UserSetting.MyMoreMenusBean ) data;
                tvTitle.setVisibility(View.GONE);
                tv_placeholder.setVisibility(View.GONE);
                rvCon.setLayoutManager(new LinearLayoutManager(getContext()));
                rvCon.setBackground(null);
                // Adds a divider of 1 dp, converted to pixels, between the settings items.
                rvCon.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(getContext(),1)));
                // Uses the activity from the Activity constructor, unlike the branches above,
                // which use the fragment.
                AboutMyChildAdapter childAdapter = new AboutMyChildAdapter(activity);
                if(organBean!=null){
                    childAdapter.setOrganInfo(organBean);
                }
                childAdapter.addAll(itemData.getMenuList());
                rvCon.setAdapter(childAdapter);
            }
        }
    }
}
