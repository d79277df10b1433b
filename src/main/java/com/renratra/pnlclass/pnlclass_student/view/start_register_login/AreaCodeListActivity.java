/*
 * Shows the area code list and returns the user's pick to the caller. loadData starts
 * AreaCodeListPresenter's fetch, and the presenter answers through success or error on this
 * IAreaCodeListView. success marks the caller's current choice, fills AreaCodeAdapter, opens every
 * group and builds a letter index beside the list. error switches to the local list once before
 * giving up. A tap on a child row ends the activity with RESULT_AREA_CODE.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AreaCodeBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AreaCodeAdapter;
import com.renratra.pnlclass.pnlclass_student.presenter.AreaCodeListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAreaCodeListView;

import java.util.List;

/**
 * 选择国家和地区: the area code list grouped by letter ("常用" first). Extras "selected" (code) and
 * "name" mark the current choice; a tap returns result code 10012 with "areaCode" and "name".
 */
public class AreaCodeListActivity extends AppBaseActivity implements IAreaCodeListView {

    /**
     * A result code, not a request code: callers compare resultCode with it, as
     * LoginFragmentActivity does.
     */
    public static final int RESULT_AREA_CODE = 10012;

    private ExpandableListView areaCodeElv;
    private LinearLayout areaIndexLl;
    private AreaCodeAdapter areaCodeAdapter;
    private AreaCodeListPresenter areaCodeListPresenter;
    /**
     * Code and name of the caller's current choice, both read from the intent extras.
     */
    private String selected;
    private String name;
    /** The server list failed once and the local copy was asked for. */
    private boolean local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code_list);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.login_area_title));
        areaCodeElv = findViewById(R.id.areaCodeElv);
        areaIndexLl = findViewById(R.id.areaIndexLl);
        areaCodeAdapter = new AreaCodeAdapter(this);
        areaCodeElv.setAdapter(areaCodeAdapter);
    }

    @Override
    public void initEventData() {
        selected = getIntent().getStringExtra("selected");
        name = getIntent().getStringExtra("name");
        // The presenter is created here, so loadData must run after initEventData.
        areaCodeListPresenter = new AreaCodeListPresenter();
    }

    @Override
    public void bindEvent() {
        // Groups stay open: a tap on a letter header does nothing.
        areaCodeElv.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        areaCodeElv.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Children are the ListBean rows inside a letter group; their code and name are
            // returned unchanged.
            AreaCodeBean.ListBean item = areaCodeAdapter.getChild(groupPosition, childPosition);
            Intent data = new Intent();
            data.putExtra("areaCode", item.getCode());
            data.putExtra("name", item.getName());
            finishActivityResult(this, RESULT_AREA_CODE, data);
            // true consumes the click, so the list does no default handling of it.
            return true;
        });
    }

    @Override
    public void loadData() {
        showProgressDialog(R.string.loading);
        areaCodeListPresenter.getAreaCodeList(this);
    }

    @Override
    public void success(List<AreaCodeBean> list) {
        cancelProgressDialog();
        // Marking needs both extras; if either is missing, the list is shown unmarked.
        if (selected != null && name != null) {
            areaCodeListPresenter.disposeSelected(selected, name, list);
        }
        areaCodeAdapter.setList(list);
        // Groups are expanded after setList, so the count is that of the new list. Because group
        // clicks are consumed, they stay open.
        for (int i = 0; i < areaCodeAdapter.getGroupCount(); i++) {
            areaCodeElv.expandGroup(i);
        }
        // Letter index on the right: a tap scrolls to that group.
        areaIndexLl.removeAllViews();
        // One TextView per section type the presenter returns; null types get no letter.
        for (final String type : areaCodeListPresenter.getAreaCodeType(list)) {
            if (type == null) {
                continue;
            }
            TextView letter = new TextView(this);
            letter.setText(type);
            letter.setGravity(Gravity.CENTER);
            // setPadding takes pixels, so this is 4 px above and below, not dp.
            letter.setPadding(0, 4, 0, 4);
            letter.setOnClickListener(v -> {
                // A negative position means no group has that section; the tap then does nothing.
                int position = areaCodeAdapter.getPositionForSection(type);
                if (position >= 0) {
                    areaCodeElv.setSelectedGroup(position);
                }
            });
            areaIndexLl.addView(letter);
        }
    }

    @Override
    public void error(String error) {
        // The progress dialog stays up during the local attempt. A failure of that attempt finds
        // local already set and falls through to the message, so there is no retry loop.
        if (!local) {
            // The server list failed: the copy in the app's assets is tried once.
            local = true;
            areaCodeListPresenter.getAreaCodeListByLocal(this, this);
            return;
        }
        cancelProgressDialog();
        showDialogToast(error);
    }
}
