/*
 * Binds ranking levels to rows that show the level code, title, image, description and the user's
 * growth value, plus a four-column grid of that level's benefits. The setters store the growth
 * value and the H5 base URL, which bindData reads, so they must be called before rows are bound. A
 * status icon marks each row: rows with reachedStatus 0 get the upgrade icon, and rows with status
 * 1, as well as the last row, get the current-level icon. Tapping a benefit records an analytics
 * event and opens BaseH5Activity on a URL built from the base URL, the benefit id and the level
 * code.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter.grade;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseRecyclerViewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.TypefaceTextView;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;

import java.util.HashMap;

public class MyLevelAdapter extends BaseRecyclerViewAdapter<MyLevelBean.RankingListBean> {

    private  Context context;
    /**
     * The same value is shown in every level row, not one per level.
     */
    private int currentGrow;//当前成长值
    /**
     * Base of the benefit detail URL, to which the query parameters are appended with "&".
     */
    private String benefitInfoUrl;//h5
    private String currentLevel;//当前等级

    public MyLevelAdapter(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // datas is the list held by BaseRecyclerViewAdapter.
        MyLevelBean.RankingListBean rankingListBean = datas.get(position);

        ImageView ivShowLevel = (ImageView) holder.getView(R.id.iv_show_level, false);
        ImageView ivShowLevelCurrent = (ImageView) holder.getView(R.id.iv_show_level_current, false);
        TypefaceTextView tvLevel = (TypefaceTextView) holder.getView(R.id.tv_level, false);
        TextView tvLevelName = (TextView) holder.getView(R.id.tv_level_name, false);
        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_picture, false);
        TypefaceTextView tvScore = (TypefaceTextView) holder.getView(R.id.tv_score, true);
        TextView tvExplain = (TextView) holder.getView(R.id.tv_explain, false);
        RecyclerView rvItem = (RecyclerView) holder.getView(R.id.rv_item, false);

        tvLevel.setText(rankingListBean.getDisplayCode());
        // The title is prefixed with "/" so that it reads after the level code.
        tvLevelName.setText("/" + rankingListBean.getRankingTitle());
        GlideImageLoader.display(context, ivPicture, rankingListBean.getRankingImg());
        tvScore.setText(String.valueOf(currentGrow));
        tvExplain.setText(rankingListBean.getRankingScoreDesc());

        // Both status images are cleared first because holders are reused, so a row that matches
        // neither branch, such as status 2 that is not last, shows no icon at all.
        ivShowLevel.setImageResource(0);
        ivShowLevelCurrent.setImageResource(0);
        if (rankingListBean.getReachedStatus() == 0) {
            AppLogUtil.i("zxl go up");
            GlideImageLoader.display(context, ivShowLevel, R.mipmap.ic_daishengji);
        } else if (rankingListBean.getReachedStatus() == 1 || position == datas.size() - 1) {
            AppLogUtil.i("zxl go down");
            GlideImageLoader.display(context, ivShowLevelCurrent, R.mipmap.ic_dangqian);
        }


        // Each bind builds a fresh four-column layout manager and child adapter for the nested
        // list.
        rvItem.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        MyLevelRvItemAdapter adapter = new MyLevelRvItemAdapter(context);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only taps on the benefit cell itself, whose id is item_level_rv, open the detail
                // page.
                if (view.getId() == R.id.item_level_rv) {
                    HashMap properties = new HashMap<>();
                    properties.put("rank", rankingListBean.getRankingCode());
                    // The benefit name is looked up by the tapped position in this level's benefit
                    // list, and the rank code is sent as a property.
                    SensorsDataUtil.track("$AppClick", rankingListBean.getBenefitList().get(pos).getBenefitName(), context, "我的等级", properties);
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    // The parameters are joined with "&", so benefitInfoUrl must already carry a
                    // query. A base of U?x=1 with benefit 7 and level L2 becomes
                    // U?x=1&benefitId=7&levelCode=L2.
                    intent.putExtra("url", benefitInfoUrl  + "&benefitId=" + rankingListBean.getBenefitList().get(pos).getBenefitId()+"&levelCode="+rankingListBean.getRankingCode());
                    context.startActivity(intent);
                }
            }
        });
        rvItem.setAdapter(adapter);
        // The data is set after the adapter is attached, and the list used is the same one the
        // click handler indexes.
        adapter.setDatas(rankingListBean.getBenefitList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_level;
    }

    /**
     * Only bindData reads this value, so rows that are already bound show the old number until
     * they are bound again.
     */
    public void setCurrentGrow(int currentGrow) {
        this.currentGrow=currentGrow;
    }

    public void setBenefitInfoUrl(String benefitInfoUrl) {
        this.benefitInfoUrl=benefitInfoUrl;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel=currentLevel;
    }

}
