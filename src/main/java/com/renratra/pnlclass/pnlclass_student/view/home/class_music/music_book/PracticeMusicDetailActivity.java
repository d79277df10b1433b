/*
 * Shows the pictures passed in the launching Intent in a horizontal full-screen pager, with a
 * current/total counter and the book name as the title. initEventData reads the list, start
 * position and book name from the Intent. loadData fills the adapter, sets the counter and scrolls
 * to the start page. bindEvent updates the counter on each page change and closes the screen from
 * the left icon.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SelfEditorPhotoAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.ArrayList;

/**
 * 点击图片 大图浏览界面
 */

public class PracticeMusicDetailActivity extends AppBaseActivity {

    private RecyclerViewPager recyclerPhoto;     //图片Recycler
    private SelfEditorPhotoAdapter selfEditorPhotoAdapter;  //图片适配器

    private TextView selectedNum;

    private ArrayList<PictureRotateBean> pictureData = new ArrayList<PictureRotateBean>(); //已选图集

    private int position = 0;         //传过来的当前点土图的位置

    private String bookName;
    private ImageView ivLeft;
    private TextView title;

    private String classId, titel = "", selfName;
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_music_detail);
    }

    @Override
    public void initView() {
        title = (TextView)findViewById(R.id.title);
        ivLeft = (ImageView)findViewById(R.id.ivLeft);

        recyclerPhoto = (RecyclerViewPager)findViewById(R.id.recyclerPhoto);
        // A horizontal, non-reversed layout lets the pager move between pictures from left to
        // right.
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        selectedNum = (TextView)findViewById(R.id.selected_num);


        selfEditorPhotoAdapter = new SelfEditorPhotoAdapter(this);
        recyclerPhoto.setAdapter(selfEditorPhotoAdapter);

        pictureData.clear();
    }


    @Override
    public void initEventData() {
        // Replaces the initial empty list with the Intent's list; Android returns null here when
        // no "picData" extra was sent.
        pictureData = getIntent().getParcelableArrayListExtra("picData");
        // Keeps the current value, 0, when no "position" extra is present.
        position = getIntent().getIntExtra("position", position);

        bookName = getIntent().getStringExtra("bookName");

    }

    @Override
    public void bindEvent() {
        // 图集页面改变监听回调
        recyclerPhoto.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            // Page indices start at zero, so the counter adds one: moving to index 2 of 5 pictures
            // shows "3/5".
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // 设置当前选中 / 共 张图片
                selectedNum.setText((newPosition+1) + "/" + selfEditorPhotoAdapter.getItemCount());
            }
        });

        // 设置标题
        title.setText(bookName);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The total comes from the adapter after setDatas, so the counter and the pager both reflect
     * the passed list.
     */
    @Override
    public void loadData() {

        //设置自编相册图片显示内容数据
        selfEditorPhotoAdapter.setDatas(pictureData);

        // 设置当前选择图集张数
        selectedNum.setText((position+1) + "/" + selfEditorPhotoAdapter.getItemCount());

        // 默认显示位置
        recyclerPhoto.scrollToPosition(position);
    }


    /**
     * 关闭该界面
     */
    public void finishThisActivity(){
        // Waits 2000 ms before cancelling the progress dialog and finishing, so a message shown
        // just before stays visible for about two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭提醒框
                cancelProgressDialog();
                // 销毁该界面
                finishActivity();
            }
        }, 2000);
    }

}
