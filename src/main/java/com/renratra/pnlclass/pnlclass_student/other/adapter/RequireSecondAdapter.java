/*
 * Lists the answer options of one question as checkboxes and keeps at most one of them checked. A
 * row tap posts an empty event tagged "RequireBtn" on the default EventBus. It then stores a
 * choice in the bean at count: the option's type, or "0" when the tapped row was already checked.
 * Finally it redraws all rows. Until the first tap, rows are checked from the stored choice in
 * newFourChoiceQuestion at count; after that, only IsOnClick, IsChoice and index decide.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.Content;
import com.renratra.pnlclass.pnlclass_student.bean.RequireBean;
import com.renratra.pnlclass.pnlclass_student.bean.newFourChoiceQuestion;

import java.util.List;

import org.simple.eventbus.EventBus;

public class RequireSecondAdapter extends RecyclerView.Adapter<RequireSecondAdapter.MyViewHolder> {
    private Context context;

    private List<newFourChoiceQuestion> newFourChoiceQuestion;
    private List<RequireBean>  beans ;
    private int index=-1;


    private List<Content> secondList;
    /**
     * Index of the current question in both newFourChoiceQuestion and beans; it must be a valid
     * index in both lists, since binding and tapping read them with it.
     */
    private int count;
    /**
     * Set on the first tap and never cleared here, so every later bind ignores the stored choice.
     */
    private Boolean IsOnClick=false;
    /**
     * True before any tap or after a tap that cleared a selection, false after a tap that picked a
     * row.
     */
    private Boolean IsChoice=true;

    public RequireSecondAdapter(List<newFourChoiceQuestion> newFourChoiceQuestion,Context context, List<Content> secondList,int count,List<RequireBean> beans) {
        this.context = context;
        this.secondList = secondList;
        this.count=count;
        this.newFourChoiceQuestion=newFourChoiceQuestion;
        this.beans= beans;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_radio, null);
        RequireSecondAdapter.MyViewHolder holder = new RequireSecondAdapter.MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RequireSecondAdapter.MyViewHolder holder, final int position) {
        holder.tv_question_item.setText(secondList.get(position).getAnswer());
        holder.btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsOnClick=true;
                EventBus.getDefault().post("","RequireBtn");
                // Tapping a checked row deselects it: the bean gets "0" and the redraw unchecks
                // every row. Otherwise the tapped row is selected; for example, tapping row 1
                // while it is unchecked stores secondList.get(1).getType(), and the redraw checks
                // row 1 alone.
                if(holder.rb_question_item.isChecked()){
                    IsChoice=true;
                    index=position;
                    beans.get(count).setChoice("0");
                    notifyDataSetChanged();
                } else {
                    IsChoice=false;
                    index=position;
                    beans.get(count).setChoice(secondList.get(position).getType());
                    notifyDataSetChanged();
                }
            }
        });
        if(IsChoice){
            if(IsOnClick){
                holder.rb_question_item.setChecked(false);
            } else {
                // getChoice() must not be null, since equals is called on it; only a matching row
                // is touched here.
                if(newFourChoiceQuestion.get(count).getChoice().equals(secondList.get(position).getType())){
                    holder.rb_question_item.setChecked(true);
                }
            }
        } else {
            if(IsOnClick){
                if(index==position){
                    holder.rb_question_item.setChecked(true);
                }else {
                    holder.rb_question_item.setChecked(false);
                }

            } else {
                if(newFourChoiceQuestion.get(count).getChoice().equals(secondList.get(position).getType())){
                    holder.rb_question_item.setChecked(true);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return secondList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox rb_question_item;
        TextView tv_question_item;
        LinearLayout btnItem;
        public MyViewHolder(View itemView) {
            super(itemView);
            rb_question_item = itemView.findViewById(R.id.rb_question_item);
            tv_question_item = itemView.findViewById(R.id.tv_question_item);
            btnItem= itemView.findViewById(R.id.btn_item);
        }
    }

}
