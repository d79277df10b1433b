/*
 * Shows the answer images from helpListSwitchBean as a bottom sheet that is held expanded, with a
 * height equal to the screen minus classHelp.getViewHeight. Callers set the bean, classHelp, a
 * start position and an optional selection before showing it. A null selection hides the need-help
 * and resolved buttons. With a selection, need-help passes it to EditMobilePhoneNumberDialog and
 * closes this sheet. Each list row is an ImageView created in code and filled through
 * GlideImageLoader.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseRecyclerViewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.util.Set;

/**
 * 问题快速解决办法弹窗
 */
public class QuestionSolveDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Kept as a field because onStart needs its parent to get the BottomSheetBehavior.
     */
    private View view;
    private RecyclerView receiveReward;
    private TextView tv_need_help, tv_resolved;
    private HelpListSwitchBean helpListSwitchBean;
    private ImageView iv_close;
    private LinearLayout rl_buttons;
    private Set<HelpListSwitchBean.HelpListBean> select;
    private IClassHelp classHelp;
    private BottomSheetBehavior mBehavior;

    public void setClassHelp(IClassHelp classHelp) {
        this.classHelp = classHelp;
    }

    public QuestionSolveDialog setHelpListSwitchBean(HelpListSwitchBean helpListSwitchBean) {
        this.helpListSwitchBean = helpListSwitchBean;
        return this;
    }

    /**
     * Index of the answer to scroll to after the sheet opens; it defaults to 0.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelect(Set<HelpListSwitchBean.HelpListBean> select) {
        this.select = select;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_room_question_solve, null);
        // Rebuilt by the system (a rotation, a restored process), the dialog has lost what its
        // caller handed in, so it closes; help is opened again from the room.
        if (helpListSwitchBean == null) {
            dismissAllowingStateLoss();
            return view;
        }
        iv_close = view.findViewById(R.id.iv_close);
        receiveReward = (RecyclerView) view.findViewById(R.id.receiveReward);
        tv_need_help = (TextView) view.findViewById(R.id.tv_need_help);
        tv_resolved = (TextView) view.findViewById(R.id.tv_resolved);
        rl_buttons = (LinearLayout) view.findViewById(R.id.rl_buttons);
        tv_need_help.setOnClickListener(this);
        tv_resolved.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        myAdapter myAdapter = new myAdapter(getContext());
        // helpListSwitchBean is set by the caller before showing.
        myAdapter.addData(helpListSwitchBean.getHelpList());
        // The manager is a local that the delayed scroll below captures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        receiveReward.setLayoutManager(linearLayoutManager);
        receiveReward.setAdapter(myAdapter);

        // The scroll waits 500 ms so the list has data and layout. Offset 0 puts the chosen row at
        // the top; for example, position 2 shows the third answer first.
        receiveReward.postDelayed(new Runnable() {
            @Override
            public void run() {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }, 500);

        // The selection only switches these buttons here and is forwarded unchanged to the phone
        // dialog.
        if(select == null){
            rl_buttons.setVisibility(View.GONE);
        }else{
            rl_buttons.setVisibility(View.VISIBLE);
        }
        // Taps outside do not close the sheet.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置弹窗高度并固定为展开状态
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the content behind to 0.68 on the 0 to 1 scale.
            params.dimAmount = .68f;
            // With a 1920-pixel screen and getViewHeight returning 1200, the sheet is 720 pixels
            // tall; classHelp must be set before the sheet starts.
            params.height = dm.heightPixels - classHelp.getViewHeight();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            mBehavior = BottomSheetBehavior.from((View) view.getParent());
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Peek height matches the window height and hiding is turned off, so the sheet cannot
            // be swiped away.
            mBehavior.setPeekHeight(params.height);
            mBehavior.setHideable(false);
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag, settle, collapse or hide is answered by setting the state back to
                    // expanded, which pins the sheet in place.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING ) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                            newState == BottomSheetBehavior.STATE_SETTLING ||
                            newState == BottomSheetBehavior.STATE_HIDDEN) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                classHelp.track("关闭快速解决办法");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_need_help:
                // The next dialog is shown through this fragment's manager before this sheet
                // dismisses itself, and it receives the same select set.
                showEditMobilePhoneNumberDialog();
                classHelp.track("需要帮助");
                dismissAllowingStateLoss();
                break;
            case R.id.tv_resolved:
                classHelp.track("已解决");
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * 显示提交弹窗
     */
    private void showEditMobilePhoneNumberDialog() {
        EditMobilePhoneNumberDialog aedit_media =new EditMobilePhoneNumberDialog();
        aedit_media.setClassHelp(classHelp);
        aedit_media.setSelect(select);
        // Shown with this sheet's class name as the tag.
        aedit_media.show(getFragmentManager(), QuestionSolveDialog.this.getClass().getName());
    }

    private class myAdapter extends BaseRecyclerViewAdapter<HelpListSwitchBean.HelpListBean>{

        public myAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // onCreateViewHolder below builds each item view in code, so no layout resource is
            // given here.
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The id is assigned so that bindData can look the ImageView up through
            // holder.getView.
            imageView.setId(R.id.question_solve_item);
            return new BaseViewHolder(imageView, mItemClickListener);
        }

        @Override
        protected void bindData(BaseViewHolder holder, int position) {
            ImageView imageView = holder.getView(R.id.question_solve_item,false);
            // Loads the image from each answer's getAnswerImg into its row, so a recycled row gets
            // the image for its new position.
            GlideImageLoader.display(QuestionSolveDialog.this.getContext(),imageView,getItem(position).getAnswerImg());
        }
    }


}
