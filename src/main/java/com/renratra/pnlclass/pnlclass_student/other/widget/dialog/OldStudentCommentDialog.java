/*
 * Shows one evaluation record as a bottom sheet: the student's comment text, a row of good and bad
 * tag chips, and a grade icon with a label. The private constructor is reached only through
 * Builder, whose setAccessList supplies the record the dialog reads; create() returns the instance
 * and the caller then calls show(). onCreate inflates the layout and captures the views, then
 * show() lets the base class run onCreate, builds the layout params shared by all chips, and fills
 * every view from the record. Tapping outside the sheet or the close icon dismisses it.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.TagListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;

import java.util.ArrayList;
import java.util.List;

public class OldStudentCommentDialog extends Dialog {

    private ImageView ivClose;
    private Context context;
    private List<TagListBean.GoodBean> tagGood = new ArrayList<TagListBean.GoodBean>();
    private List<TagListBean.BadBean> tagBad = new ArrayList<TagListBean.BadBean>();
    /**
     * Record the dialog renders; it must be set through Builder.setAccessList before show(),
     * because show reads its tag list, comment and grade without a null check on the record
     * itself.
     */
    private StudentRecordDetailBean.AccessListBean accessListBean;
    private TagsLayout tagsLayout;
    /**
     * Layout params shared by every chip added to tagsLayout; they are created in show(), so
     * addGoodTag and addBadTag depend on show() having run first.
     */
    private RelativeLayout.LayoutParams lp;
    private ImageView ivGrade;
    private TextView tvGrade;
    private TextView tvComment;

    private OldStudentCommentDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view spans the full display width and a fixed 374 dp height converted to
        // pixels; the window attributes below repeat that height so the window matches the
        // content.
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int heitht = AppUtil.dip2px(context, 374);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth,heitht);
        View yesTimeLayout = LayoutInflater.from(context).inflate(R.layout.layout_my_comment, null);
        setContentView(yesTimeLayout, params);
        //设置弹窗在底部
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = AppUtil.dip2px(context, 374);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //init view
        ivClose = (ImageView) yesTimeLayout.findViewById(R.id.ivClose);
        tagsLayout = (TagsLayout) yesTimeLayout.findViewById(R.id.tagsLayout);
        ivGrade = (ImageView) yesTimeLayout.findViewById(R.id.ivGrade);
        tvGrade = (TextView) yesTimeLayout.findViewById(R.id.tvGrade);
        tvComment = (TextView) yesTimeLayout.findViewById(R.id.tvComment);
        // Touching outside cancels the sheet, which also fires any cancel and dismiss listeners
        // passed in through Builder.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which inflates the
        // layout and assigns the views that are filled in below.
        super.show();
        // Chips are sized to their own text; the params are built here so they exist before the
        // tag methods use them.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        try {
            lp.addRule(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        show(this);
    }

    /**
     * Good tags are added before bad ones, so every good chip comes before every bad chip in the
     * layout; a null or empty list adds nothing, but getTagList() itself must not be null.
     */
    private void show(final OldStudentCommentDialog mDialog) {
        if (accessListBean.getTagList().getGood()!=null && accessListBean.getTagList().getGood().size()>0) {
            addGoodTag(accessListBean.getTagList().getGood());
        }
        if(accessListBean.getTagList().getBad() != null &&  accessListBean.getTagList().getBad().size() > 0) {
            addBadTag(accessListBean.getTagList().getBad());
        }
        tvComment.setText(accessListBean.getStudentComment());
        //点击关闭
        mDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The grade is a string code: "1" to "5" each set a fixed icon and label (for example "4"
        // sets ic_d2), while null or any other value leaves the icon and label as the layout
        // defines them.
        if (accessListBean.getTeacherGrade()!=null){
            if (accessListBean.getTeacherGrade().equals("1")){
                ivGrade.setImageResource(R.mipmap.ic_e2);
                tvGrade.setText("非常好");
            }else if (accessListBean.getTeacherGrade().equals("2")){
                ivGrade.setImageResource(R.mipmap.ic_c2);
                tvGrade.setText("尚可");
            }else if (accessListBean.getTeacherGrade().equals("3")){
                ivGrade.setImageResource(R.mipmap.ic_a2);
                tvGrade.setText("差评");
            }else if (accessListBean.getTeacherGrade().equals("4")){
                ivGrade.setImageResource(R.mipmap.ic_d2);
                tvGrade.setText("满意");
            }else if (accessListBean.getTeacherGrade().equals("5")){
                ivGrade.setImageResource(R.mipmap.ic_b2);
                tvGrade.setText("及格");
            }
        }
    }

    /**
     * Adds one centred chip per good tag in list order, with the good_tag_button background, text
     * colour #4A4A4A at 14sp, and padding of 14 horizontally and 3 vertically converted by
     * KeyWordUtil.sp2px. Each chip stores its list index under R.id.tagId, so the chip for the
     * third tag carries 2.
     */
    public void addGoodTag(List<StudentRecordDetailBean.AccessListBean.TagListBean.GoodBean> list){
        if(list!=null && list.size()>0) {
            for(int i=0;i<list.size();i++){
                TextView tv = new TextView(context);
                tv.setText(list.get(i).getTagName());
                tv.setBackgroundResource(R.drawable.good_tag_button);
                tv.setTextColor(Color.parseColor("#4A4A4A"));
                tv.setGravity(Gravity.CENTER);
                tv.setTag(R.id.tagId, i);
                tv.setPadding(KeyWordUtil.sp2px(context,14),KeyWordUtil.sp2px(context,3),KeyWordUtil.sp2px(context,14),KeyWordUtil.sp2px(context,3));
                tv.setTextSize(14f);
                tagsLayout.addView(tv, lp);
            }
        }
    }

    /**
     * Builds chips the same way as addGoodTag except for the bad_tag_button background; the index
     * under R.id.tagId restarts at 0, so a good chip and a bad chip can carry the same value.
     */
    public void addBadTag(List<StudentRecordDetailBean.AccessListBean.TagListBean.BadBean> list) {
        if (list!=null && list.size()>0) {
            for(int i=0;i<list.size();i++){
                TextView tv = new TextView(context);
                tv.setText(list.get(i).getTagName());
                tv.setBackgroundResource(R.drawable.bad_tag_button);
                tv.setTextColor(Color.parseColor("#4A4A4A"));
                tv.setGravity(Gravity.CENTER);
                tv.setTag(R.id.tagId, i);
                tv.setTextSize(14f);
                tv.setPadding(KeyWordUtil.sp2px(context,14),KeyWordUtil.sp2px(context,3),KeyWordUtil.sp2px(context,14),KeyWordUtil.sp2px(context,3));
                tagsLayout.addView(tv, lp);
            }
        }
    }

    /**
     * Each setter writes straight into the single instance made in the constructor, so calling
     * create() more than once returns the same dialog.
     */
    public static class Builder {
        private OldStudentCommentDialog mDialog;

        public Builder(Context context) {
            mDialog= new OldStudentCommentDialog(context);
        }

        /**
         * The record is only read when show() runs, so changes made to it before then appear in
         * the dialog.
         */
        public Builder setAccessList(StudentRecordDetailBean.AccessListBean accessListBean){
            mDialog.accessListBean = accessListBean;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public OldStudentCommentDialog create() {
            return mDialog;
        }
    }
}
