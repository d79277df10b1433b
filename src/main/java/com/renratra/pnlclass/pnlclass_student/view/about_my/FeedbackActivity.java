/*
 * Collects free-text feedback: initView finds the input, counter, back and submit views and wires
 * their listeners. Submitting empty text only shows a prompt. Otherwise a progress dialog runs for
 * 1.5 seconds, then a thanks toast appears and the screen closes. The counter label follows every
 * edit of the input.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * 意见反馈界面
 */

public class FeedbackActivity extends AppBaseActivity {

    private EditText etFeed;
    private TextView tvCounts;

    private ImageView btn_back;
    private TextView btn_commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        etFeed = (EditText) findViewById(R.id.et_feed);
        tvCounts = (TextView) findViewById(R.id.tv_counts);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_commit = (TextView) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made only of spaces has a length above
                // zero and passes.
                if (etFeed.getText().length() < 1) {
                    Toast.makeText(FeedbackActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
                } else {
                    showProgressDialog("正在提交");
                    // A Handler built on the click thread posts the closing steps 1500 ms later;
                    // the dialog is cancelled there, before finish, since nothing else in this
                    // class dismisses it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }, 1500);
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        etFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full current length against 300, e.g. 12 characters gives "12/300";
                // this listener only updates the label and does not stop typing past 300.
                tvCounts.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initEventData() {

    }

    @Override
    public void loadData() {

    }
}
