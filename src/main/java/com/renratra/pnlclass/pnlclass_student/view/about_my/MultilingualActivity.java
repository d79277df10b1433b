/*
 * Language picker with an English row and a Chinese row, each marked by a check image. The stored
 * "currentLanguage" config value chooses the initial mark: 1 marks English, and anything else
 * marks Chinese. Tapping the row for a language other than the current locale shows a toast,
 * raises the application's isCheckLanguage flag, updates the app locale through LanguageUtil,
 * moves the mark and posts a "change_language" event on EventBus. When the screen is destroyed,
 * that flag decides whether OkGoUtil.initHeader runs, and the flag is then reset.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class MultilingualActivity extends AppBaseActivity {

    private RelativeLayout englishRl;
    private RelativeLayout chineseRl;
    private ImageView chineseCb;
    private ImageView englishCb;
    private ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilingual);
    }

    @Override
    public void initView() {
        englishRl = (RelativeLayout) findViewById(R.id.englishRl);
        chineseRl = (RelativeLayout) findViewById(R.id.chineseRl);
        englishCb = (ImageView) findViewById(R.id.englishCb);
        chineseCb = (ImageView) findViewById(R.id.chineseCb);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        int currentLanguage = AppConfigFileImpl.getIntParams(UIApplication.getInstance(), "currentLanguage");
        if (currentLanguage == 1){
            checkLanguage(1);
        }else {
            checkLanguage(0);
        }
    }

    @Override
    public void initEventData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        englishRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses ==, so the early return happens only when getCurrentLocale
                // returns this exact Locale constant; an equal but different Locale instance goes
                // through the switch again.
                if(LanguageUtil.getCurrentLocale()==Locale.ENGLISH){
                    return ;
                }

                    // Only an Error thrown while showing the toast is swallowed, so the switch
                    // below still runs; exceptions are not caught here.
                    try {
                        showToast(getString(R.string.setting));
                    } catch (Error e) {}
                    // Raised before the locale changes so onDestroy can tell that a switch
                    // happened during this visit.
                    UIApplication.getInstance().isCheckLanguage = true;
                    // The int passed here uses the same codes as checkLanguage: 1 for English and
                    // 0 for Chinese.
                    LanguageUtil.updateApplicationLocale(mContext,1);
                    checkLanguage(1);
                    // The payload is an empty string; the "change_language" tag is what identifies
                    // the event.
                    EventBus.getDefault().post("", "change_language");

            }
        });
        chineseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LanguageUtil.getCurrentLocale()==Locale.CHINESE){
                    return ;
                }
                    try {
                        showToast(getString(R.string.setting));
                    } catch (Error e) {}
                    UIApplication.getInstance().isCheckLanguage = true;

                    LanguageUtil.updateApplicationLocale(mContext,0);
                    checkLanguage(0);
                    EventBus.getDefault().post("", "change_language");


            }
        });
    }

    /**
     * currentLanguage ==1   英语
     * currentLanguage ==0   中文
     * @param currentLanguage
     */
    private void checkLanguage(int currentLanguage){
        // Only 0 selects Chinese; any other value, not just 1, marks English.
        if(currentLanguage ==0){
            englishCb.setImageResource(R.mipmap.ic_music_unchoice);
            chineseCb.setImageResource(R.mipmap.ic_music_choice);
        }else{
            englishCb.setImageResource(R.mipmap.ic_music_choice);
            chineseCb.setImageResource(R.mipmap.ic_music_unchoice);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initHeader runs only if a language was switched while this screen was open. Clearing the
        // flag afterwards means a later visit starts without it.
        if(UIApplication.getInstance().isCheckLanguage){
            OkGoUtil.initHeader();
        }

        UIApplication.getInstance().isCheckLanguage = false;

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * This override and onPause only delegate to the superclass and add no behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
