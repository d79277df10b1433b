/*
 * Error overlay with a reload button whose taps are passed to an OnReLoadDataListener; if no
 * listener is set, a tap does nothing. setMargin lets the caller move the error panel up or down.
 */
package com.renratra.pnlclass.pnlclass_student.view.view_controller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.renratra.pnlclass.pnlclass_student.R;

public class LoadDataErrorView extends BaseView {

    private RelativeLayout layout;
    private View reLoadBtn;

    public LoadDataErrorView(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.layout_load_data_error);
        initView();

    }

    private void initView() {

        reLoadBtn = findViewById(R.id.reLoadBtn);
        layout = findViewById(R.id.layout);

        reLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReLoadDataListener != null) {
                    onReLoadDataListener.onReload();
                }
            }
        });

    }


    public void setMargin(int top, int bottom) {
        // The cast requires the panel's parent in the layout to be a RelativeLayout. The left and
        // right margins are reset to 0, while top and bottom take the given pixel values.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, top, 0, bottom);

        // Setting the params again requests a new layout pass, so the new margins are applied.
        layout.setLayoutParams(layoutParams);
    }

    private OnReLoadDataListener onReLoadDataListener;

    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    public interface OnReLoadDataListener {
        void onReload();
    }
}
