/*
 * Shows sheet-music pictures in a horizontal pager with a current/total counter. The pictures come
 * either from a list passed in the Intent or, when the "type" extra is 0, from the server by class
 * id and self name through MusicBookModel. initEventData reads the extras and builds the title
 * bar. bindEvent wires the page counter, the right title-bar button that opens
 * ReSortMusicActivity, and the retry after a load error. loadData picks the picture source by
 * type.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SelfEditorPhotoAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.ReSortMusicActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadMusicDetailActivity extends AppBaseActivity {

    private RecyclerViewPager recyclerPhoto;     //图片Recycler
    private SelfEditorPhotoAdapter selfEditorPhotoAdapter;  //图片适配器

    private TextView selectedNum;

    private TitleBar titleBar;

    private ArrayList<PictureRotateBean> pictureData = new ArrayList<PictureRotateBean>(); //已选图集

    private int position = 0;         //传过来的当前点土图的位置

    private String bookName;

    private String classId, titel = "", selfName;
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_music_detail);
        // This is only a default: initEventData overwrites it with the "titel" extra, which is
        // null when that extra is absent.
        titel = getString(R.string.upload_sheet_music_manually);
    }

    @Override
    public void initView() {
        recyclerPhoto = (RecyclerViewPager)findViewById(R.id.recyclerPhoto);
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        selectedNum = (TextView)findViewById(R.id.selected_num);

        selfEditorPhotoAdapter = new SelfEditorPhotoAdapter(this);
        recyclerPhoto.setAdapter(selfEditorPhotoAdapter);

        pictureData.clear();

    }


    @Override
    public void initEventData() {

        // Defaults to 1, so only an explicit 0 makes loadData fetch from the server.
        type = getIntent().getIntExtra("type",1);
        pictureData = getIntent().getParcelableArrayListExtra("picData");
        position = getIntent().getIntExtra("position", position);
        titel = getIntent().getStringExtra("titel");
        selfName = getIntent().getStringExtra("selfName");
        classId = getIntent().getStringExtra("classId");
        bookName = getIntent().getStringExtra("bookName");
        // bindEvent attaches the right-button listener to this title bar, so it must be created
        // before bindEvent runs.
        titleBar = initTitle(titel);
    }

    @Override
    public void bindEvent() {
        // 图集页面改变监听回调
        recyclerPhoto.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // 设置当前选中 / 共 张图片
                selectedNum.setText((newPosition+1) + "/" + selfEditorPhotoAdapter.getItemCount());
            }
        });

        titleBar.setRightButtonClickListener(new IRightButtonClickListener(){
            @Override
            public void right(View view) {
                super.right(view);
                // Sends type 0, the class and self-name keys, the book name as "showName" and the
                // current picture list to the reorder screen, which is started with request code
                // 10000.
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("classId",classId);
                bundle.putString("selfName",selfName);
                bundle.putString("showName",bookName);
                bundle.putParcelableArrayList("picData",pictureData);
                BaseActivity.launcherResult(10000,mContext,ReSortMusicActivity.class,bundle);

            }
        });

        // After a failed fetch shows the load-error view, reloading repeats the same server
        // request.
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                getZizhuUploadImgeData();
            }
        });

    }

    @Override
    public void loadData() {
        // Type 0 fetches the pictures and shows the book name as the title with an edit label on
        // the right. Any other type shows the Intent's list directly.
        if(type == 0){
            getZizhuUploadImgeData();
            initTitle(bookName,getString(R.string.edit));
        }else{
            //设置自编相册图片显示内容数据
            selfEditorPhotoAdapter.setDatas(pictureData);

            selectedNum.setText((position+1) + "/" + selfEditorPhotoAdapter.getItemCount());

            // 默认显示位置
            recyclerPhoto.scrollToPosition(position);
        }
    }


    /**
     * 获取自编相册内容
     */
    private void getZizhuUploadImgeData() {
        showDialogToast(getString(R.string.loading));
        // The callback cancels the loading dialog on both success and failure.
        MusicBookModel.getInstance().getMusicBookFromSelf(classId,selfName, new DataListResponseCallback<PictureRotateBean>() {
            @Override
            public void onResponseSuccess(List<PictureRotateBean> data) {
                dismissLoadErrorView();
                cancelProgressDialog();
                AppLogUtil.i("获得数据");
                if(data!=null){
                    // The fetched list replaces pictureData, so a later press of the right button
                    // sends the server's list to the reorder screen.
                    pictureData = (ArrayList<PictureRotateBean>) data;
                    selfEditorPhotoAdapter.setDatas(pictureData);
                    // Reuses the position from the Intent: with position 0 and 4 fetched pictures,
                    // the counter reads "1/4".
                    selectedNum.setText((position+1) + "/" + selfEditorPhotoAdapter.getItemCount());
                    recyclerPhoto.scrollToPosition(position);
                }
                // Null and empty results both mean the music is gone. The notice stays up in the
                // progress dialog, and finishThisActivity closes the screen two seconds later.
                if(data==null||data.size()<=0)
                {
                    showProgressDialog(getString(R.string.music_was_deleted));
                    finishThisActivity();
                }

            }

            @Override
            public void onResponseFail(String errorMessage) {
                cancelProgressDialog();
                // The error view is placed 44 dp from the top, converted to pixels for this
                // screen's density.
                showLoadErrorView(AppUtil.dip2px(UploadMusicDetailActivity.this,44),0);
                showToast(errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. When the child finishes with 10000, this screen passes
        // the same code to its own caller and closes, so both screens unwind together.
        if (resultCode == 10000) {
            setResult(10000);
            finishActivity();
        }
    }

    /**
     * 关闭该界面
     */
    public void finishThisActivity(){
        // Delays closing by 2000 ms so the message shown by showProgressDialog stays readable
        // before the dialog is cancelled and the screen finishes.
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
