/*
 * Shows the outcome of adding classes. A UccessAddClass result is read from the launching intent,
 * and its failed and successful entries are put into two separate lists. The section visibility
 * and the page title are then set to match which lists have items. initView builds the views and
 * adapters, initEventData reads the intent extra, and loadData hands the result to postResults,
 * which needs both of those done first. Closing the page with the close icon or the back key posts
 * an empty string on the default EventBus under the tag "To_complete_the_add_score".
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AddClassResultAdapter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 添加班级 提交结果页面
 */

public class AddClassResultActivity extends AppBaseActivity {


    private ImageView ivLeft;
    private TextView tvTitle;
    private RecyclerView successRv;
    private AddClassResultAdapter successAdapter;
    private AddClassResultAdapter failAdapter;
    private RecyclerView failRv;
    private ScrollView scrollView;
    private TextView failText;
    private TextView successText;
    /**
     * Divider that is shown only when both the fail list and the success list have entries.
     */
    private View view;
    private View tvEmptyText;
    /**
     * Set by initEventData and stays null when the intent has no extra under that key.
     */
    private UccessAddClass uccessAddClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_result);
    }

    @Override
    public void initView() {
        ivLeft = (ImageView) findViewById(R.id.ivLeft); // 返回按钮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        successRv = (RecyclerView) findViewById(R.id.successRv);
        failRv = (RecyclerView) findViewById(R.id.failRv);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        failText = (TextView) findViewById(R.id.failText);
        successText = (TextView) findViewById(R.id.successText);
        view = findViewById(R.id.view);
        tvEmptyText = findViewById(R.id.tvEmptyText);

        tvTitle.setText("添加完成");
        // The left icon is swapped to a close icon because its click listener finishes this page.
        ivLeft.setImageResource(R.mipmap.ic_close);

        // 成功适配器
        successAdapter = new AddClassResultAdapter(this);
        successRv.setLayoutManager(new LinearLayoutManager(this));
        successRv.setAdapter(successAdapter);
        // Disabling nested scrolling lets the outer ScrollView handle scrolling, so each list lays
        // out at its full height inside it.
        successRv.setNestedScrollingEnabled(false);

        // 失败适配器
        failAdapter = new AddClassResultAdapter(this);
        failRv.setLayoutManager(new LinearLayoutManager(this));
        failRv.setAdapter(failAdapter);
        failRv.setNestedScrollingEnabled(false);

        // The scroll is posted rather than run directly, so it happens after pending layout work
        // and the page opens at its top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        });
    }

    @Override
    public void initEventData() {
        // 获取页面传递过来的参数
        uccessAddClass = (UccessAddClass) getIntent().getSerializableExtra("uccessAddClass");

    }

    @Override
    public void bindEvent() {
        // Subscribers learn that adding is done before this page finishes.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知添加完成
                EventBus.getDefault().post("", "To_complete_the_add_score");
                finishActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts the event, and every key is still passed to super so normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // 通知添加完成
            EventBus.getDefault().post("", "To_complete_the_add_score");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        // 数据添加到adapter里面
        postResults(uccessAddClass);
    }

    /**
     * 处理结果数据
     */
    private void postResults(UccessAddClass uac) {
        // A missing result shows the empty text.
        if (uac == null){
            tvEmptyText.setVisibility(View.VISIBLE);
        }else {
            // A missing list counts as an empty one.
            if (uac.getFailList() == null) {
                uac.setFailList(new ArrayList<UccessAddClass.SuccessListBean>());
            }
            if (uac.getSuccessList() == null) {
                uac.setSuccessList(new ArrayList<UccessAddClass.SuccessListBean>());
            }
            try {
                // Both lists are checked before any view is changed, so an empty result shows only
                // the empty text and hides the scroll view.
                if (uac.getFailList().size() == 0 && uac.getSuccessList().size() == 0){
                    tvEmptyText.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
            }

            // The progress dialog is dismissed only once at least one list has entries, because
            // the all-empty case returns above.
            cancelProgressDialog();
            // Each section's header text and list are shown or hidden together, and an adapter
            // gets data only when its list is non-empty.
            if (uac.getFailList().size() > 0) {
                failAdapter.setDatas(uac.getFailList());
                failText.setVisibility(View.VISIBLE);
                failRv.setVisibility(View.VISIBLE);
            } else {
                failText.setVisibility(View.GONE);
                failRv.setVisibility(View.GONE);
            }
            if (uac.getSuccessList().size() > 0) {
                successAdapter.setDatas(uac.getSuccessList());
                successRv.setVisibility(View.VISIBLE);
                successText.setVisibility(View.VISIBLE);
            } else {
                successRv.setVisibility(View.GONE);
                successText.setVisibility(View.GONE);
            }
            if (uac.getFailList().size() > 0 && uac.getSuccessList().size() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            // With 2 failures and 0 successes the title becomes "添加失败". With 0 failures and 3
            // successes it becomes R.string.Done2. With entries in both lists it keeps "添加完成" from
            // initView.
            if (uac.getFailList().size() > 0 && uac.getSuccessList().size() <= 0) {
                tvTitle.setText("添加失败");
            }
            if (uac.getFailList().size() <= 0 && uac.getSuccessList().size() > 0) {
                tvTitle.setText(getString(R.string.Done2));
            }
        }
    }
}
