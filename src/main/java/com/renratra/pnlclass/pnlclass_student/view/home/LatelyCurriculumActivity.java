/*
 * Lists recent course requirements for the class whose id comes in the "classId" extra, and copies
 * a chosen one into that class. initEventData reads the id and sets up the list, loadData asks
 * RecentCurriculumPresenter for the data, and showRecentDetail fills the adapter. Tapping an
 * item's upload view starts ImportMark. Success closes the screen; failure shows a retry toast.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecentCurriculum;
import com.renratra.pnlclass.pnlclass_student.bean.newData;
import com.renratra.pnlclass.pnlclass_student.other.adapter.LatelyItemAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.RecentCurriculumPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IRecentDetailView;

public class LatelyCurriculumActivity extends AppBaseActivity implements IRecentDetailView {
    private RecyclerView rvCurriculum;
    private LatelyItemAdapter adapter;
    private TitleBar titleBar;
    private RecentCurriculumPresenter presenter;
    private String classId;
    /**
     * Holds the last response. Click positions index into its getNewData list, which is the same
     * list the adapter shows.
     */
    private RecentCurriculum Response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lately_curriculum);
    }

    @Override
    public void initView() {
        rvCurriculum=findViewById(R.id.rv_curriculum);
        titleBar=initTitle("最近的课程要求","");
       titleBar.setbgcolorColor(Color.parseColor("#ffffff"));
       titleBar.setTitleTextColor("#4A4A4A");
       titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
       // The presenter is made here, but GetRecent needs classId from initEventData, so
       // initEventData must run before loadData.
       presenter=new RecentCurriculumPresenter(this);
    }

    @Override
    public void initEventData() {
        classId= getIntent().getStringExtra("classId");
        adapter=new LatelyItemAdapter(this);
        rvCurriculum.setLayoutManager(new LinearLayoutManager(this));
        rvCurriculum.addItemDecoration(new SpaceItemDecoration(20));
        rvCurriculum.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
               // Tracking fires for a click on any part of the item. Only a click on tvUpload
               // starts an import.
               SensorsDataUtil.track("添加",LatelyCurriculumActivity.this,"最近的课程要求");
               if (view.getId()==R.id.tvUpload){
                   showProgressDialog(getString(R.string.Adding));
                   // Sends the tapped item's class id, the target classId from the intent, and the
                   // item's getMdUsrckOut value.
                   presenter.ImportMark(Response.getNewData().get(postion).getClassId(),classId,Response.getNewData().get(postion).getMdUsrckOut());
               }
            }
            });
    }

    @Override
    public void loadData() {
        presenter.GetRecent(classId);
    }

    @Override
    public void showRecentDetail(RecentCurriculum response) {
        // Any exception here is swallowed. A null getNewData leaves the adapter as it was.
        try {
            this.Response=response;
           if (Response.getNewData()!=null) {
               adapter.setDatas(Response.getNewData());
           }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoadFail(String pointMessage) {
        Toast.makeText(getApplicationContext(), pointMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void importSuccess(String message) {
        // Shows a fixed message and ignores the server's message, then closes the screen.
        Toast.makeText(getApplicationContext(), "课程要求已添加", Toast.LENGTH_SHORT).show();
        finishActivity();
    }

    @Override
    public void importFail(String pointMessage) {
        cancelProgressDialog();
        // The presenter's message is dropped in favour of a fixed retry prompt, and the screen
        // stays open so the user can tap again.
        Toast.makeText(LatelyCurriculumActivity.this, "添加失败，请重试！", Toast.LENGTH_SHORT).show();
    }
}
