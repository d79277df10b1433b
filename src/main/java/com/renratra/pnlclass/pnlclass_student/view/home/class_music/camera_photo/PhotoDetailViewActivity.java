/*
 * Shows a list of image URL strings as a full-screen horizontal pager, opening on a given page,
 * with either dot indicators or an "n/total" counter. The list, start page, indicator kind and
 * whether to return a result all arrive as intent extras, which the two static launchers pack.
 * Tapping any image posts "onClose" on the EventBus, calls AppUtil.full with false, and closes the
 * screen, returning the tapped index with code 2008 when returnValue is set.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.StringPhotoDetailVPAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.XCircleIndicator;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PhotoDetailViewActivity extends AppBaseActivity {
    private RecyclerViewPager recyclerPhoto;
    private XCircleIndicator circleIndicator;
    private StringPhotoDetailVPAdapter chatPhotoDetailVPAdapter;
    private List<String> chatMessageBeanList;
    private int currPage = 0;
    private boolean returnValue; //销毁后是否返回索引
    /**
     * Any value other than 0 selects the text counter.
     */
    private int indicatorType = 0;//指示器类型，0是圆点，1是数字。
    private TextView selected_num;//显示当前是第几张


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_view2);
    }

    @Override
    public void initView() {
        // Hides the status bar for as long as the viewer is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        circleIndicator = (XCircleIndicator) findViewById(R.id.circleIndicator);
        recyclerPhoto = (RecyclerViewPager) findViewById(R.id.recyclerPhoto);
        selected_num = (TextView) findViewById(R.id.selected_num);

        chatPhotoDetailVPAdapter = new StringPhotoDetailVPAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        recyclerPhoto.setLayoutManager(layoutManager);
        recyclerPhoto.setAdapter(chatPhotoDetailVPAdapter);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initEventData() {
        returnValue = getIntent().getBooleanExtra("returnValue", false);
        indicatorType = getIntent().getIntExtra("indicatorType", 0);
        // List of image URLs, as packed under "helpBean" by the launchers; loadData does nothing
        // if it is null or empty.
        chatMessageBeanList = getIntent().getStringArrayListExtra("helpBean");

        currPage = getIntent().getIntExtra("position", 0);

        // Only one of the two indicators is shown; loadData may hide both when there is a single
        // image.
        if (indicatorType == 0) {
            circleIndicator.setVisibility(View.VISIBLE);
            selected_num.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.GONE);
            selected_num.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void loadData() {
        AppLogUtil.i("获得的详细位置" + currPage);
        if (chatMessageBeanList != null && chatMessageBeanList.size() > 0) {

            // A single image needs no indicator, so both are hidden.
            if (chatMessageBeanList.size() > 1) {//大于1才可见
                circleIndicator.initData(chatMessageBeanList.size(), 0);
                circleIndicator.setRadius(10);
                circleIndicator.setSelectedRadius(12);
                circleIndicator.setCircleInterval(20);
                circleIndicator.setShowBorder(true);
                circleIndicator.setCurrentPage(0);
                circleIndicator.setBorderColor(Color.parseColor("#88FFFFFF"));
                circleIndicator.setFillColor(Color.parseColor("#FFFFFF"));
                circleIndicator.setStrokeColor(Color.parseColor("#88FFFFFF"));

                // Sets the counter before the first page change: opening on position 2 of 5 images
                // shows "3/5".
                selected_num.setText((currPage + 1) + "/" + chatMessageBeanList.size());
                recyclerPhoto.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                    @Override
                    public void OnPageChanged(int oldPosition, int newPosition) {
                        if (indicatorType == 0) {
                            // Only the visible indicator is updated on each page change.
                            circleIndicator.setCurrentPage(newPosition);
                        } else {
                            selected_num.setText(String.format("%d/%d", newPosition + 1, chatMessageBeanList.size()));
                        }
                    }
                });
            } else {
                circleIndicator.setVisibility(View.GONE);
                selected_num.setVisibility(View.GONE);
            }

            // The adapter is filled before the pager is scrolled to the start page, so that page
            // exists.
            chatPhotoDetailVPAdapter.addData(chatMessageBeanList);

            chatPhotoDetailVPAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    AppLogUtil.i("photoOnClick");

                    // Posted before the screen closes, on every tap, whether or not a result is
                    // returned.
                    EventBus.getDefault().post("onClose", "onClose");
                    AppUtil.full(PhotoDetailViewActivity.this, false);
                    if (returnValue) {
                        Intent intent = new Intent();
                        // The result carries the position of the tapped image with result code
                        // 2008.
                        intent.putExtra("index", position);
                        finishActivityResult(mContext, 2008, intent);
                    } else {
                        finishActivity();
                    }
                }
            });
            // Jumps straight to the start page; scrolling to it does not change the dot indicator,
            // which was set to page 0 above.
            recyclerPhoto.scrollToPosition(currPage);
        }
    }

    /**
     * Packs every setting as an extra and starts the viewer through BaseActivity.launcherResult
     * with request code 2008.
     */
    public static void launcherPhotoDetailView(ArrayList<String> chatMessageBeanList, int position, int indicatorType, boolean returnValue, AppBaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("helpBean", chatMessageBeanList);
        bundle.putInt("position", position);
        bundle.putInt("indicatorType", indicatorType);
        bundle.putBoolean("returnValue", returnValue);
        BaseActivity.launcherResult(2008, activity, PhotoDetailViewActivity.class, bundle);
    }

    /**
     * Opens a single URL on page 0; with no indicatorType or returnValue extra, the viewer uses
     * its defaults, 0 and false, so no result index is returned.
     */
    public static void launcherPhotoDetailView(String url, AppBaseActivity activity) {
        Bundle bundle = new Bundle();
        ArrayList<String> chatMessageBeanList = new ArrayList<>();
        chatMessageBeanList.add(url);
        bundle.putStringArrayList("helpBean", chatMessageBeanList);
        bundle.putInt("position", 0);

        BaseActivity.launcherResult(2008, activity, PhotoDetailViewActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
