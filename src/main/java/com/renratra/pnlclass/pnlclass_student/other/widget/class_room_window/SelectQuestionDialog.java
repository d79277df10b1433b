/*
 * Shows a checklist of help questions from a HelpListSwitchBean, lets the student tick one or
 * more, and on Next hands the ticked set to a QuestionSolveDialog. The caller supplies the bean
 * and an IClassHelp before showing. onCreateView fills a RecyclerView through the inner adapter,
 * whose constructor also creates the shared select set. Each tick or untick updates select and
 * switches the Next button between an inactive background with no listener and an active one that
 * routes clicks to onClick. On Next, the lowest index among the ticked items is computed and
 * passed on with the same bean, set and tracker.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

//选择问题类型
public class SelectQuestionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives a track call from both buttons, so it must be set before either is clicked; it is
     * also forwarded to the next dialog.
     */
    private IClassHelp classHelp;

    public void setClassHelp(IClassHelp classHelp) {
        this.classHelp = classHelp;
    }

    private ImageView iv_close;
    private TextView bt_next;
    private RecyclerView question_list;
    private HelpListSwitchBean helpListSwitchBean;
    private myAdapter adapter;
    /**
     * Ticked questions. The set is created in the adapter's constructor, so it is null until
     * onCreateView has built the adapter, and each new view starts with an empty set.
     */
    public Set<HelpListSwitchBean.HelpListBean> select;
    /**
     * Starts at the list size in showQuestionSolve and is lowered from there; this class sets it
     * nowhere else.
     */
    public int position; //选中问题中最小的下标

    /**
     * Returns this so the call can be chained before show().
     */
    public SelectQuestionDialog setHelpListSwitchBean(HelpListSwitchBean helpListSwitchBean) {
        this.helpListSwitchBean = helpListSwitchBean;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_selelct_question, null);
        // Rebuilt by the system (a rotation, a restored process), the dialog has lost what its
        // caller handed in, so it closes; help is opened again from the room.
        if (helpListSwitchBean == null) {
            dismissAllowingStateLoss();
            return view;
        }
        iv_close = view.findViewById(R.id.iv_close);
        // bt_next gets no listener here; it only becomes clickable once the checkbox listener sees
        // a non-empty selection.
        bt_next = view.findViewById(R.id.bt_next);
        question_list = view.findViewById(R.id.question_list);
        iv_close.setOnClickListener(this);
        adapter = new myAdapter(getContext());
        // helpListSwitchBean is set by the caller before the dialog is shown.
        adapter.addData(helpListSwitchBean.getHelpList());
        question_list.setLayoutManager(new LinearLayoutManager(getContext()));
        question_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取Dialog窗体
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);//点击外部不可以取消
        //获得屏幕参数
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //获得屏幕宽高度
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        //窗体背景透明
        window.getDecorView().setBackgroundResource(R.color.transparent);
        //获取Dialog参数
        WindowManager.LayoutParams Params = window.getAttributes();
        //设置宽高属性
        Params.width = (screenWidth - (screenWidth / 375) / 50);
        // The product is cast down to int, e.g. 1920 * 0.67616194 gives about 1298.2, stored as
        // 1298.
        Params.height = (int) (screenHeight * 0.67616194F);
        //设置挂载
        window.setAttributes(Params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing only reports the event; nothing selected is passed on.
            case R.id.iv_close:
                dismissAllowingStateLoss();
                classHelp.track("关闭请选择问题类型");

                break;
            case R.id.bt_next:
                // The follow-up dialog is shown from this fragment's manager before this one is
                // dismissed.
                showQuestionSolve();
                classHelp.track("请选择问题类型下一步");
                dismissAllowingStateLoss();
                break;
        }
    }

    private void showQuestionSolve() {
        // Seeding with the list size, one past the last index, means any ticked item is smaller.
        // Next is only clickable with at least one tick, so the result is a real index. Example:
        // ticked items at 4 and 1 give 1.
        position = helpListSwitchBean.getHelpList().size();
        for (HelpListSwitchBean.HelpListBean helpListBean : select) {
            if (helpListBean.getPosition() < position) {
                position = helpListBean.getPosition();
            }
        }
        QuestionSolveDialog questionSolveDialog = new QuestionSolveDialog();
        questionSolveDialog.setHelpListSwitchBean(helpListSwitchBean);
        questionSolveDialog.setPosition(position);
        // Hands over this dialog's own set object, not a new set.
        questionSolveDialog.setSelect(select);
        questionSolveDialog.setClassHelp(classHelp);
        questionSolveDialog.show(getFragmentManager(),getClass().getName());
    }

    /**
     * Binds each HelpListBean to a CheckBox whose checked state comes from select rather than from
     * whatever the recycled view last showed.
     */
    private class myAdapter extends BaseRecyclerViewAdapter<HelpListSwitchBean.HelpListBean> {

        public myAdapter(Context context) {
            super(context);
            select = new HashSet<>();
        }

        @Override
        protected void bindData(BaseViewHolder holder, final int position) {
            CheckBox cb_question = (CheckBox) holder.getView(R.id.cb_question, false);
            HelpListSwitchBean.HelpListBean helpListBean = getDatas().get(position);
            cb_question.setText(helpListBean.getQuestionDesc());
            cb_question.setOnCheckedChangeListener(null);
            cb_question.setChecked(select.contains(helpListBean));
            // The listener is attached after the checked state is restored from the selection set,
            // so a recycled CheckBox does not report the restore as a user change.
            cb_question.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The adapter index is stored on the bean so that showQuestionSolve can
                        // find the smallest ticked index from the set alone.
                        getItem(position).setPosition(position);
                        select.add(getItem(position));
                    } else {
                        select.remove(getItem(position));
                    }
                    // Checked after every change, so unticking the last item makes Next inactive
                    // again.
                    if (select.size() == 0) {
                        bt_next.setBackgroundResource(R.drawable.bg_class_next_no);
                        bt_next.setOnClickListener(null);
                    } else {
                        bt_next.setBackgroundResource(R.drawable.bg_class_next);
                        bt_next.setOnClickListener(SelectQuestionDialog.this);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_room_question;
        }
    }
}
