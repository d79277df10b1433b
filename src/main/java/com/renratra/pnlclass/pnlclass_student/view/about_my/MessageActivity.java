/*
 * Shows a vertical list of messages fetched through MessagePresenter, and shows or hides an
 * empty-state view depending on whether the returned list has items. initView builds the
 * RecyclerView and its adapter, initEventData creates the presenter, and loadData requests the
 * list and pushes it into the adapter, so loadData needs both earlier steps to have run first. Any
 * call to finish reports result code 20008 to the caller.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MessageBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MessageAdapter;
import com.renratra.pnlclass.pnlclass_student.presenter.MessagePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

/**
 * 作用: 消息中心
 */
public class MessageActivity extends AppBaseActivity {

    private RecyclerView messageRv;
    private MessageAdapter messageAdapter;
    private MessagePresenter messagePresenter;
    private View notDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initView() {
        messageRv = (RecyclerView) findViewById(R.id.messageRv);
        notDataLayout = findViewById(R.id.notDataLayout);
        initTitle("消息中心");
        // One adapter is created here and kept; loadData only swaps its data through setDatas.
        messageAdapter = new MessageAdapter(this);
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        messageRv.setAdapter(messageAdapter);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initEventData() {
        messagePresenter = new MessagePresenter();
    }

    @Override
    public void loadData() {
        messagePresenter.getMessageList(new IBaseView<MessageBean>() {
            @Override
            public void succeed(MessageBean data) {
                // A null response leaves both the list and the empty view as they were, and the
                // error callback also changes nothing on screen.
                if(data!=null){
                    // setDatas receives the list even when it is null or empty, and in both of
                    // those cases the empty view is made visible.
                    messageAdapter.setDatas(data.getList());
                    if(data.getList()!=null && data.getList().size()!=0){
                        notDataLayout.setVisibility(View.GONE);
                    }else {
                        notDataLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    @Override
    public void finish() {
        // Setting the result here means every path that closes through finish returns the same
        // code.
        setResult(20008);
        super.finish();
    }
}
