/*
 * Shows a fixed help page: onCreate sets the layout and a title from the get_help string, while
 * the four overridden hooks stay empty, as the page finds no views, binds no events and loads no
 * data.
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.os.Bundle;

import com.renratra.pnlclass.pnlclass_student.R;

public class NetBrokenHelpActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_broken_help);
        initTitle(getString(R.string.get_help));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEventData() {


    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }
}
