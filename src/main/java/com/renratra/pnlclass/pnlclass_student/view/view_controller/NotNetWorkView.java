/*
 * Overlay shown when the network is down. Tapping it opens NetBrokenHelpActivity through
 * AppBaseActivity.launcher and leaves the overlay in place. The context must be an
 * AppBaseActivity, because the click handler casts it to that type.
 */
package com.renratra.pnlclass.pnlclass_student.view.view_controller;

import android.content.Context;
import android.view.View;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.NetBrokenHelpActivity;

public class NotNetWorkView extends BaseView {

    private View notNetWorkRl;

    public NotNetWorkView(Context context) {
        super(context);
        setContentView(R.layout.dialog_not_network);
        initView();
    }

    private void initView() {
        notNetWorkRl = findViewById(R.id.notNetWorkRl);

        notNetWorkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBaseActivity.launcher((AppBaseActivity) mContext, NetBrokenHelpActivity.class);
            }
        });

    }
}
