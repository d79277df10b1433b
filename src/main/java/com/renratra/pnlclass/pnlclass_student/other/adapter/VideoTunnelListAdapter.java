/*
 * Binds the student entries of a class to video-tunnel rows, one row per student with head icon,
 * name and a video container. When a student bean carries a surface view, setData moves that view
 * into the row's container, unless the public isfull flag is set. When there is no surface view,
 * only the first row keeps a visible background of zcWidth, and the others collapse. Taps on the
 * video, agree, refuse and more controls are forwarded to the single onShowListener with the bean
 * and its data position. The two public fields are read only when a row is bound, so a change
 * shows only on rows bound after it.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

/**
 * 视频通道的教师端的学生列表
 */
public class VideoTunnelListAdapter extends RecyclerArrayAdapter<ClassStudentInBean.StudentListBean> {

    /**
     * While true, setData never attaches a student's surface view to its row, so the view stays in
     * whichever container currently holds it.
     */
    public boolean isfull;//当前是不是全屏
    /**
     * Width given to allBg in every row that has video, and in row 0 when it has none.
     */
    public int zcWidth;//占位宽度

    public VideoTunnelListAdapter(Context context) {
        super(context);
    }

    /**
     * Every click handler calls this without a null check, so it must be set through
     * setOnClickListener before any row can be tapped.
     */
    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ViewHolder(parent);
    }

    /**
     * Each field is looked up once per holder from the inflated layout, and the holder is reused
     * for other students as the list scrolls.
     */
    public class ViewHolder extends BaseViewHolder<ClassStudentInBean.StudentListBean> {
        ConstraintLayout allBg = $(R.id.allBg);
        ConstraintLayout nameOrMoreCl = $(R.id.nameOrMoreCl);
        ConstraintLayout raiseHandCl = $(R.id.raiseHandCl);
        TextView speakingTv = $(R.id.speakingTv);//正在连麦
        ImageView netIv = $(R.id.netIv);//连麦网络信号
        TextView nameTv = $(R.id.nameTv);//姓名
        ImageView moreIv = $(R.id.moreIv);//更多
        TextView raiseHandName = $(R.id.raiseHandName);//名字
        TextView refusedToTv = $(R.id.refusedToTv);
        TextView agreeTv = $(R.id.agreeTv);
        RelativeLayout surfaceView = $(R.id.surface);
        ImageView icon = $(R.id.icon);
        TextView TeacherCamera = $(R.id.TeacherCamera);//老师禁了摄像头
        View CameraZwt = $(R.id.CameraZwt);//占位

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_tunnel);
        }


        @Override
        public void setData(ClassStudentInBean.StudentListBean person) {
            // The icon is loaded on every bind, even when it is later hidden behind video.
            GlideImageLoader.display(getContext(), icon, person.getStudentHeadIcon());
            nameTv.setText(person.getStudentName());

            // Only data position 1 shows the more button: positions 0, 2, 3 and so on hide it.
            if (getDataPosition() == 1) {
                moreIv.setVisibility(View.VISIBLE);
            } else {
                moreIv.setVisibility(View.GONE);
            }

            // With no video, the container is emptied so that a surface view from an earlier
            // student bound to this reused holder does not linger.
            if (person.getSurfaceView() == null) {
                surfaceView.removeAllViews();
                icon.setVisibility(View.VISIBLE);
                TeacherCamera.setVisibility(View.GONE);
                CameraZwt.setVisibility(View.GONE);
                // Row 0 keeps its width as a placeholder, while any other row gets width 0 and
                // GONE, so a list of three students with no video shows just one empty slot.
                if (getDataPosition() == 0) {
                    allBg.getLayoutParams().width = zcWidth;
                    allBg.setVisibility(View.VISIBLE);
                } else {
                    allBg.getLayoutParams().width = 0;
                    allBg.setVisibility(View.GONE);
                }

            } else {
                // Only the value 1 shows the camera-disabled notice and its placeholder over the
                // video, and any other value hides both.
                if (person.getIsDisableCamera() == 1) {
                    TeacherCamera.setVisibility(View.VISIBLE);
                    CameraZwt.setVisibility(View.VISIBLE);
                } else {
                    TeacherCamera.setVisibility(View.GONE);
                    CameraZwt.setVisibility(View.GONE);
                }
                icon.setVisibility(View.GONE);
                allBg.setVisibility(View.VISIBLE);
                // The width is written straight into the existing layout params rather than
                // replacing them.
                allBg.getLayoutParams().width = zcWidth;
                // A surface view can have only one parent. It is detached from any previous
                // container before being added here, since adding a view that still has a parent
                // throws. In full screen it is left where it is, in the full-screen container.
                surfaceView.removeAllViews();
                if (!isfull && person.getSurfaceView().getParent() != null) {
                    ((ViewGroup) person.getSurfaceView().getParent()).removeView(person.getSurfaceView());
                }

                if (!isfull) {
                    surfaceView.addView(person.getSurfaceView());
                }
            }

            // Listeners are set again on each bind so they capture this bean, while
            // getDataPosition is read at tap time.
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's container is passed so the listener can work with the view that
                    // showed the video.
                    onShowListener.onFullScreen(surfaceView, person, getDataPosition());
                }
            });

            refusedToTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onNo(v, person, getDataPosition());
                }
            });

            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onYes(v, person, getDataPosition());
                }
            });

            moreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onMore(v, person, getDataPosition());
                }
            });

        }
    }

    //自定义监听
    public interface onShowListener {
        /**
         * Receives the tapped video container, the bound bean and its data position.
         */
        void onFullScreen(RelativeLayout surfaceView, ClassStudentInBean.StudentListBean person, int position); //放大全屏

        /**
         * Called from the agree control with that control as the view.
         */
        void onYes(View view, ClassStudentInBean.StudentListBean person, int position); //同意连麦
        void onNo(View view, ClassStudentInBean.StudentListBean person, int position); //拒绝连麦

        /**
         * Only reachable from position 1, the only row whose more button is visible.
         */
        void onMore(View view, ClassStudentInBean.StudentListBean person, int position); //更多
    }

}
