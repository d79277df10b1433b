/*
 * Shows a bottom-anchored, fixed-height dialog presenting one appraisal: a time and class line, a
 * remark naming the person, a description, a grade with an icon, and a four-column grid of tags.
 * The Builder creates the dialog and copies the appraisal data and listeners into it, and create
 * returns that same instance. The layout is inflated and the views are found in onCreate, which
 * the platform runs during the first super.show. For that reason the private show that fills the
 * views must run after super.show. setAccessList must be called first, because filling the views
 * reads the appraisal bean without a null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AppraiseListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySpaceItemDecoration;

public class StudentCommentDialog extends Dialog {

    private ImageView ivClose, ivGrade;
    private TextView tvGrade, tvTime, tvRemark, tvComment;

    private String time1, time2, name, className;
    private AppraiseBean accessListBean;
    private RecyclerView tagsLayout;
    private AppraiseListAdapter appraiseListAdapter;

    private Context context;

    private RelativeLayout.LayoutParams lp;


    private StudentCommentDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();      //宽度测量
        // The same AppUtil.dip2px(context, 374) value sizes both the content view and the window
        // height below, so the two stay equal.
        int screenHeight = AppUtil.dip2px(context, 374);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_my_comment, null);
        setContentView(v, params);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp;
        lp = mWindow.getAttributes();
        // The window spans the full screen width and is anchored to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = AppUtil.dip2px(context, 374);
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);

        appraiseListAdapter = new AppraiseListAdapter(context);

        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        tagsLayout = v.findViewById(R.id.tagsLayout);
        // Tags flow four per row, and MySpaceItemDecoration is given the
        // DensityUtil.dp2px(context, 8) value as its spacing.
        tagsLayout.setLayoutManager(new GridLayoutManager(context,4));
        tagsLayout.addItemDecoration(new MySpaceItemDecoration(DensityUtil.dp2px(context,8)));
        tagsLayout.setAdapter(appraiseListAdapter);
        ivGrade = (ImageView) v.findViewById(R.id.ivGrade);
        tvGrade = (TextView) v.findViewById(R.id.tvGrade);
        tvComment = (TextView) v.findViewById(R.id.tvComment);
        tvTime = (TextView) v.findViewById(R.id.tvTime);
        tvRemark = (TextView) v.findViewById(R.id.tvRemark);


        // Tapping outside the window cancels the dialog, which also fires any cancel and dismiss
        // listeners set through the Builder.
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        super.show();
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        try {

            lp.addRule(RelativeLayout.END_OF);
        } catch (Exception e) {
            e.printStackTrace();
        }


        show(this);
    }


    private void show(final StudentCommentDialog mDialog) {
        // Example: time1 "09:00", time2 "10:00" and className "Math" give "09:00-10:00 Math". A
        // null argument is printed as the text null.
        tvTime.setText(String.format("%s-%s %s", time1, time2, className));
        tvRemark.setText(String.format("我对%s的评价", name));
        tvComment.setText(accessListBean.getDesc());
        // The bean's tags are handed to the adapter, and notifyDataSetChanged then makes the grid
        // rebind its cells.
        appraiseListAdapter.setDatas(accessListBean.getTag());
        appraiseListAdapter.notifyDataSetChanged();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Grade text and icon are set only when the bean has a name. Levels 1 to 5 each pick a
        // different mipmap, and any other level leaves the icon as it was.
        if (accessListBean.getName() != null) {
            tvGrade.setText(accessListBean.getName());
            if (accessListBean.getLevel() == 1) {
                ivGrade.setImageResource(R.mipmap.ic_e2);
            } else if (accessListBean.getLevel() == 2) {
                ivGrade.setImageResource(R.mipmap.ic_c2);
            } else if (accessListBean.getLevel() == 3) {
                ivGrade.setImageResource(R.mipmap.ic_a2);
            } else if (accessListBean.getLevel() == 4) {
                ivGrade.setImageResource(R.mipmap.ic_d2);
            } else if (accessListBean.getLevel() == 5) {
                ivGrade.setImageResource(R.mipmap.ic_b2);
            }
        }
    }

    public static class Builder {
        private StudentCommentDialog mDialog;

        public Builder(Context context) {
            mDialog = new StudentCommentDialog(context);
        }

        /**
         * Cancelable and both listeners are applied to the dialog at once, so they take effect
         * whatever their call order relative to setAccessList.
         */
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


        /**
         * Stores the time range, the name for the remark, the class name and the appraisal bean.
         * show reads all five, so this call is required before display.
         */
        public Builder setAccessList(String time1, String time2, String name, String className, AppraiseBean bean) {
            mDialog.accessListBean = bean;
            mDialog.time1 = time1;
            mDialog.time2 = time2;
            mDialog.name = name;
            mDialog.className = className;
            return this;
        }

        public StudentCommentDialog create() {
            return mDialog;
        }
    }
}
