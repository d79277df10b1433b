/*
 * Shows a monthly class-attendance ranking: a list of children, a notice, the month, and a header
 * card for the signed-in user with their class count and rank. Pull-to-refresh, the base class's
 * reload hook and onNewIntent all go through loadData. loadData clears the screen, shows a
 * progress dialog and asks the presenter for the ranking. Both callbacks stop the refresh spinner
 * and the dialog. When no user is signed in, the header card becomes a login prompt.
 */
package com.renratra.pnlclass.pnlclass_student.view.class_pld;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RankingListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.RankingListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.presenter.RankingListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

public class RankingListActivity extends AppBaseActivity {

    private ListView rankingLv;
    private TextView rankingTv;
    private ImageView headIv;
    private TextView nameTv;
    private TextView distanceTv;
    private TextView classNumberTv;
    private ImageView rankingIv;
    private SwipeRefreshView swipeRefresh;
    private TextView informationTv;
    private ConstraintLayout layout;

    private RankingListAdapter rankingListAdapter;
    /**
     * Created in initEventData. loadData uses it, so that method must run before any load.
     */
    private RankingListPresenter rankingListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
    }

    @Override
    public void initView() {
        rankingLv = findViewById(R.id.rankingLv);
        rankingTv = findViewById(R.id.rankingTv);
        headIv = findViewById(R.id.headIv);
        nameTv = findViewById(R.id.nameTv);
        distanceTv = findViewById(R.id.distanceTv);
        classNumberTv = findViewById(R.id.classNumberTv);
        rankingIv = findViewById(R.id.rankingIv);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        informationTv = findViewById(R.id.informationTv);
        layout = findViewById(R.id.layout);


        initTitle("勤奋榜");

        rankingListAdapter = new RankingListAdapter(this);
        rankingLv.setAdapter(rankingListAdapter);
    }

    @Override
    public void initEventData() {
        rankingListPresenter = new RankingListPresenter();
    }

    @Override
    public void bindEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadData stops the spinner itself in both callbacks, so nothing more is needed
                // here.
                loadData();
            }
        });

        informationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRankingDesDialog();
            }
        });

        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user counts as logged out if the user info is null, the uid is null or the
                // uid is empty. Only then does it open registration, tagged with this screen's
                // name as "jumpType".
                if (UserInfoUtil.getUserInfo(mContext)==null || UserInfoUtil.getUserInfo(mContext).getUid()==null || UserInfoUtil.getUserInfo(mContext).getUid().equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("jumpType","RankingListActivity");
                    BaseActivity.launcher(mContext,RegisterUserActivity.class,bundle);
                }
                // The tracking event fires on every tap, logged in or not. Any failure is only
                // printed so the tap never crashes.
                try {
                    SensorsDataUtil.track("clickdl_nickName_login",null);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused, so the data is fetched again to match the new intent.
        loadData();
    }

    @Override
    public void loadData() {
        // The progress dialog goes up and the error view is hidden before the request. That way a
        // retry after a failure starts from a loading state.
        showProgressDialog(getString(R.string.loading));
        dismissLoadErrorView();
        // Blanks the old values first, so a failed or empty response never leaves stale rankings
        // on screen.
        reSetView();
        rankingListPresenter.getRankingList(new IBaseView<RankingListBean>() {


            @Override
            public void succeed(RankingListBean rankingListBean) {
                showData(rankingListBean);
                swipeRefresh.setRefreshing(false);
                cancelProgressDialog();
            }

            @Override
            public void error(String error) {
                showToast(error);
                showLoadErrorView();
                swipeRefresh.setRefreshing(false);
                cancelProgressDialog();
            }
        });


    }

    /**
     * Puts the screen back to its empty state: no list rows, the default avatar and empty texts.
     * It does not change visibility or the rank icon.
     */
    private void reSetView(){
        rankingListAdapter.clear();
        headIv.setImageResource(R.mipmap.ic_user);
        nameTv.setText("");
        distanceTv.setText("");
        informationTv.setText("");
        rankingTv.setText("");
        classNumberTv.setText("");
    }

    private void showData(RankingListBean result){
        // A null result returns here, so the screen keeps the empty state that reSetView left.
        if (result == null){
            return;
        }
        rankingListAdapter.setDatas(result.getMusicData());
        distanceTv.setText(result.getNotice());
        // For example, a month of 5 gives "5月份上课榜单".
        informationTv.setText(result.getMouth() + "月份上课榜单");

        // Like the click handler, a null user, a null uid or an empty uid all count as logged out.
        if (UserInfoUtil.getUserInfo(mContext)!=null && UserInfoUtil.getUserInfo(mContext).getUid()!=null && !UserInfoUtil.getUserInfo(mContext).getUid().equals("")){
            classNumberTv.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.VISIBLE);
            GlideImageLoader.display(this, headIv, result.getMyHeadPic(), R.mipmap.ic_user);
            nameTv.setText(result.getMyNickName()+"小朋友");
            // A class count of 0 means not ranked: it shows "未上榜" and "0节" in gray. Otherwise the
            // count, for example "12节", is shown in pink with the rank number.
            if (result.getMyNum() == 0){
                rankingTv.setText("未上榜");
                classNumberTv.setText("0" + "节");
                classNumberTv.setTextColor(Color.parseColor("#9B9B9B"));
            }else {
                classNumberTv.setText(result.getMyNum() + "节");
                classNumberTv.setTextColor(Color.parseColor("#FF5570"));
                rankingTv.setText(""+result.getMyRanking());
            }
        }else {
            headIv.setImageResource(R.mipmap.ic_user);
            nameTv.setText("登录预约体验课");
            classNumberTv.setVisibility(View.GONE);
            rankingTv.setVisibility(View.GONE);
        }

        // This runs whether or not the user is logged in. The rank is compared as the strings "1",
        // "2" and "3" to choose a medal icon.
        if ("1".equals(result.getMyRanking())){
            rankingIv.setImageResource(R.mipmap.ic_number_one);
        }else if ("2".equals(result.getMyRanking())){
            rankingIv.setImageResource(R.mipmap.ic_number_two);
        }else if ("3".equals(result.getMyRanking())){
            rankingIv.setImageResource(R.mipmap.ic_number_three);
        }else {
            // Resource 0 clears the icon for any other rank.
            rankingIv.setImageResource(0);
        }

    }

    private void showRankingDesDialog(){
        View view = View.inflate(this, R.layout.dialog_ranking_hint, null);
        // The dialog uses the transparent style so only the inflated layout shows.
        final Dialog dialog = new AlertDialog.Builder(this, R.style.transparencyDialog).setView(view).create();
        // Back and outside taps are turned off, so the sure button is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
        Button sureBtn = (Button) view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
