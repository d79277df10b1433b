/*
 * A full-screen dialog that lists countries under alphabetical section titles and lets the user
 * select one row. Builder.show stores the list, a starting index and the callback. The overridden
 * show() then wires the buttons and row taps and loads the list into the adapter. The selection
 * lives in each bean's select flag and in the countryListBean and selectPostion fields, which the
 * confirm button passes to onSure before dismissing.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CountryListBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.azlist.AZTitleDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.azlist.SideItemAdapter;

import java.util.List;

/**
 * 国家列表Dialog
 */

public class CountryListDialog extends Dialog {
    private Context context;

    private IDialogTwoView iDialogTwoView;

    private TextView cancel_tv, commit_tv;

    private RecyclerView mRecyclerView;

    private SideItemAdapter mAdapter;

    private List<CountryListBean> lists;

    /**
     * Set only when a row is tapped. Until then, onSure receives null along with the index given
     * to the Builder.
     */
    private CountryListBean countryListBean;

    /**
     * Defaults to 0 when the Builder supplies none. The code here only reports it back through
     * onSure and never marks a row from it.
     */
    private int selectPostion = 0;

    public CountryListDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.dialog_country_list);
        this.setCanceledOnTouchOutside(true);
        // The transparent window background and full-screen size let the layout itself draw the
        // visible panel.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancel_tv = findViewById(R.id.cancel_tv);
        commit_tv = findViewById(R.id.commit_tv);
        mRecyclerView = findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(context);
        mRecyclerView.addItemDecoration(new AZTitleDecoration(attributes));
        mAdapter = new SideItemAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        show(this);
    }

    public static class Builder {
        private CountryListDialog windowDialog;

        public Builder(Context context) {
            this.windowDialog = new CountryListDialog(context);
        }

        public CountryListDialog create() {
            return windowDialog;
        }

        public Builder show(List<CountryListBean> lists,
                            int selectPostion, IDialogTwoView iDialogView) {
            windowDialog.iDialogTwoView = iDialogView;
            windowDialog.lists = lists;
            windowDialog.selectPostion = selectPostion;
            return this;
        }
    }

    private void show(final CountryListDialog countryListDialog) {

        // Cancel closes the dialog without calling the callback.
        countryListDialog.cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (countryListDialog != null && countryListDialog.isShowing()) {
                        countryListDialog.dismiss();
                    }
            }
        });

        countryListDialog.commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismissal, with whatever selection the fields hold
                // at that moment.
                iDialogTwoView.onSure(countryListBean,selectPostion);
                if (countryListDialog != null && countryListDialog.isShowing()) {
                    countryListDialog.dismiss();
                }
            }
        });

        mAdapter.setOnItemClickListener((holder, t, position) -> {
            // Clears every set select flag in the adapter data and refreshes those rows, so only
            // the tapped row is left marked. For example, with row 2 marked, tapping row 5
            // refreshes row 2 and then row 5.
            for (int i = 0; i < mAdapter.mData.size(); i++) {
                CountryListBean selectBean = mAdapter.mData.get(i);
                if (selectBean.select) {
                    selectBean.select = false;
                    mAdapter.notifyItemChanged(i);
                }
            }
            selectPostion = position;
            countryListBean = t;
            t.select = true;
            mAdapter.notifyItemChanged(position);
        });

        // The list is loaded after the tap handler is attached.
        mAdapter.setNewData(lists);
    }

    /**
     * Callback for the confirm button. It receives the tapped bean and its position.
     */
    public interface IDialogTwoView {
        void onSure(CountryListBean t,int index);
    }
}
