/*
 * Shows the photos of a chat in a swipeable full-screen pager, opened at a given photo, and lets
 * the user save the photo on screen to the gallery. loadData reads the photo list and start index
 * from the intent and builds the pager, and a page listener keeps currPage on the visible photo.
 * The save button in bindEvent reads currPage when it saves. bindEvent uses the button that
 * initView looks up, so initView has to run first. Tapping a photo shows the status bar again and
 * closes the screen.
 */
package com.renratra.pnlclass.pnlclass_student.view.chat;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.bean.PhotoDetailHelpBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ChatPhotoDetailVPAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IPhotoClick;

import java.util.List;

/**
 * 聊天图片查看器
 */
public class ChatPhotoDetailActivity extends AppBaseActivity {
    private DoodleViewPager viewpager;
    private TextView ivSave;

    private PhotoDetailHelpBean photoDetailHelpBean;
    private List<ChatMessageBean> chatMessageBeanList;
    private ChatPhotoDetailVPAdapter chatPhotoDetailVPAdapter;

    /**
     * Index of the photo on screen. It starts from the intent's "position" extra, or 0 if there is
     * none, and onPageSelected updates it on every swipe.
     */
    private int currPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_photo_detail);
    }

    @Override
    public void loadData() {
        // Both extras come from the caller. With no "helpBean" the bean is null and the screen
        // stays empty.
        photoDetailHelpBean = (PhotoDetailHelpBean) getIntent().getSerializableExtra("helpBean");
        currPage = getIntent().getIntExtra("position",0);

        AppLogUtil.i("获得的详细位置"+currPage);

        if (photoDetailHelpBean != null){
            chatMessageBeanList =  photoDetailHelpBean.getChatMessageBeanList();
            viewpager = (DoodleViewPager) findViewById(R.id.viewpager);
            chatPhotoDetailVPAdapter = new ChatPhotoDetailVPAdapter();
            // A null or empty list leaves the pager with no adapter, so nothing is shown and
            // saving does nothing.
            if (chatMessageBeanList != null && chatMessageBeanList.size() > 0){
                chatPhotoDetailVPAdapter.setViewContainter(chatMessageBeanList, this, new IPhotoClick() {
                    @Override
                    public void photoOnClick() {
                        AppUtil.full(ChatPhotoDetailActivity.this,false );// 显示状态栏
                        finishActivity();
                    }
                });

                // Without this listener currPage would keep the start index, and saving after a
                // swipe would store the wrong photo.
                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        currPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                viewpager.setAdapter(chatPhotoDetailVPAdapter);
                // This must come after setAdapter, because the pager has no pages to jump to until
                // it has an adapter. For example, a "position" of 2 opens on the third photo.
                viewpager.setCurrentItem(currPage);
            }

        }

    }

    @Override
    public void initView() {
        // Hides the status bar while viewing. The photo click handler turns it back on before
        // finishing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ivSave = (TextView) findViewById(R.id.ivSave);

    }

    @Override
    public void initEventData() {

    }

    @Override
    public void bindEvent() {
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is null until loadData has built it, so taps before that, or with no
                // bean, are ignored.
                if (chatPhotoDetailVPAdapter != null && chatPhotoDetailVPAdapter.getCurrImg() != null){
                    // saveImageToGallery reports success as a boolean, and the toast is picked
                    // from it. The bitmap saved is the one at currPage.
                    if (AppImageUtil.saveImageToGallery(ChatPhotoDetailActivity.this,chatPhotoDetailVPAdapter.getCurrBitmap(currPage))){
                        showDialogToast("已保存");
                    }else{
                        showDialogToast("保存出错,请重试");
                    }
                }
            }
        });

    }


}
