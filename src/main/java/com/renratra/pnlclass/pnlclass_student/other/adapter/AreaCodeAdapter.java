/*
 * Feeds an expandable list of area codes in which each group is an AreaCodeBean whose type is the
 * header text. Each child is one of that group's list entries, shown as its name followed by its
 * code. The caller hands in the whole list through setList, and every group and child lookup
 * indexes straight into it. Child rows are highlighted from each entry's own select flag, so
 * changing the selection means updating the beans and refreshing. getPositionForSection maps a
 * type string back to a group index.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AreaCodeBean;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeAdapter extends BaseExpandableListAdapter  {
    Context context;
    /**
     * Starts empty so every count is 0 before setList runs; setList swaps in the caller's list
     * reference and triggers a redraw.
     */
    List<AreaCodeBean> list=new ArrayList<AreaCodeBean>();
    public AreaCodeAdapter(Context context){
        this.context=context;
    }

    public void setList(List<AreaCodeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override  //获得父选项的数量
    public int getGroupCount() {
        return list.size();
    }

    @Override  //获得子选项的数量
    public int getChildrenCount(int groupPosition) {
        // Each group's inner list must be non-null, or counting its children fails.
        return list.get(groupPosition).getList().size();
    }

    @Override  //获得某个父选项的数据
    public AreaCodeBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override  //获得某个子选项的数据
    public AreaCodeBean.ListBean getChild(int groupPosition, int childPosition) {
        return  list.get(groupPosition).getList().get(childPosition);
    }

    @Override  //获得某个父选项的id
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override  //获得某个子选项的id
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids only need to be unique within one group, so the child position is enough here.
        return childPosition;
    }

    @Override  //是否具有稳定的id
    public boolean hasStableIds() {
        return false;
    }

    @Override  //获取显示父选项的View
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A fresh row is inflated and its TextView cached in the tag, while a recycled row reads
        // that holder back instead of searching again.
        if(convertView==null){
            holder=new GroupHolder();
            convertView=View.inflate(context, R.layout.list_item_area_code_type,null);
            holder.typeTv = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        }else{
            holder=(GroupHolder) convertView.getTag();
        }
        holder.typeTv.setText(list.get(groupPosition).getType());
        return convertView;
    }

    @Override  //获取显示子选项的View
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if(convertView==null){
            holder=new ChildHolder();
            convertView=View.inflate(context, R.layout.list_item_area_code_name,null);
            holder.codeTv= (TextView) convertView.findViewById(R.id.title);
            holder.allBg= (RelativeLayout) convertView.findViewById(R.id.all_bg);
            convertView.setTag(holder);
        }else{
            holder=(ChildHolder) convertView.getTag();
        }
        holder.codeTv.setText(list.get(groupPosition).getList().get(childPosition).getName()+" "+list.get(groupPosition).getList().get(childPosition).getCode());
        // Both colours are set explicitly because rows are recycled: a selected entry gets light
        // grey #F4F4F4 and the others get white.
        if (list.get(groupPosition).getList().get(childPosition).isSelect()){
            holder.allBg.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }else {
            holder.allBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

    @Override   //子选项是否可选中，如果需要设置子选项点击事件，需要返回true
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder{
        TextView typeTv; }
    class ChildHolder{
        TextView codeTv;
        RelativeLayout allBg;
    }
    /**
     * Searches linearly for the first group whose type equals selectId and returns its index, or
     * -1 when none matches. selectId must not be null, since equals is called on it.
     */
    public int getPositionForSection(String selectId) {
        for (int i = 0; i < getGroupCount(); i++) {
            AreaCodeBean sortStr =list.get(i);
            if (selectId.equals(sortStr.getType())) {
                return i;
            }
        }

        return -1;
    }
}
