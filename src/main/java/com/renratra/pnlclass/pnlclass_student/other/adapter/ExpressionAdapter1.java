/*
 * Adapts a list of FaceEmojiBean entries to rows of an emoji grid. Each row shows a drawable
 * looked up by name from the entry; the entry whose description is delete_expression shows the
 * delete icon instead.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.FaceEmojiBean;

import java.util.List;

public class ExpressionAdapter1 extends ArrayAdapter<FaceEmojiBean> {
    private Context context;

    public ExpressionAdapter1(Context context, int textViewResourceId, List<FaceEmojiBean> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as is; only a null one is inflated from
            // layout_row_expression.
            convertView = View.inflate(getContext(), R.layout.layout_row_expression, null);
        }
        TextView iv = convertView.findViewById(R.id.iv_expression);
        FaceEmojiBean emojicon = getItem(position);
        ImageView mImage = convertView.findViewById(R.id.iv_Emoji);
        if (!emojicon.getDescrp().equals("delete_expression")){
            // getResourse holds a drawable resource name, which is resolved to an id in this app's
            // own package at runtime.
            int resId = context.getResources().getIdentifier(emojicon.getResourse(), "drawable", context.getPackageName());
            mImage.setImageDrawable(context.getResources().getDrawable(resId));
        }else{
            // The delete entry is recognised by its description text, not by its position in the
            // list.
            mImage.setImageResource(R.drawable.ic_del);
        }

        return convertView;
    }
}
