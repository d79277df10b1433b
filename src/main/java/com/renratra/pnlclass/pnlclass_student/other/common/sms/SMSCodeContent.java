/*
 * Watches the SMS content store and the clipboard for six-digit verification codes and passes any
 * code it finds to the supplied Handler. Building an instance adds a clipboard listener at once.
 * SMS changes arrive through onChange(boolean), which scans the newest messages. Both sources send
 * their text to checkCode, which posts a Message with what = SMS_INBOX and obj = the code string,
 * so the Handler gets codes from either source in the same form.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.sms;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSCodeContent extends ContentObserver {
    private Handler mHandler;
    private Context context;
    public static final String SMS_URI_ALL = "content://sms/";
    public static final String SMS_URI_INBOX = "content://sms/inbox";
    public static final String SMS_URI_SEND = "content://sms/sent";
    public static final String SMS_URI_DRAFT = "content://sms/draft";
    public static final int SMS_INBOX = 1;
    public static final String SMS_URI = "content://sms";
    /**
     * Matches a run of six or more digits, and checkCode then accepts only a run of exactly six.
     * The first run found is taken whole, so text starting with 1234567 yields a seven-digit run
     * that is rejected, even if a six-digit run follows later.
     */
    private static final String CHECK = "\\d{6,}";//6位数字验证码
    public static final String THREAD_URI = "content://mms-sms/conversations";
    public static final String REGISTER_SMS_URI = "content://sms/";
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    public static final String READ_SMS_RUI_INBOX = "content://sms/inbox";

    /**
     * The one Handler does two jobs: it is passed to super to schedule onChange callbacks, and it
     * receives the code messages. The clipboard listener is added here, so every instance starts
     * listening as soon as it is built.
     */
    public SMSCodeContent(Context appContext, Handler mHandler) {
        super(mHandler);
        this.context = appContext;
        this.mHandler = mHandler;
        clipborardInit();
    }

    /**
     * Uses the UIApplication instance as the context for the content resolver and the clipboard
     * service.
     */
    public SMSCodeContent(Handler mHandler) {
        this(UIApplication.getInstance(), mHandler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
    }

    /**
     * The platform base class forwards onChange(boolean, Uri) to this method, so the two-argument
     * override above also ends in a scan.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        smsObserver();
    }

    private void smsObserver( ) {
        // 读取最近的短信，检查其中的验证码
        Cursor cursor = null;
        try {
            // Sorting by date descending puts the newest message first, so the loop below checks
            // the most recent messages before older ones.
            cursor = context.getContentResolver().query( Uri.parse("content://sms"),
                    new String[]{"_id", "address", "read", "body", "date"}, null, null, "date desc ");
            // If the query returns null, getCount throws and the catch below logs the exception.
            if (cursor.getCount() > 0) {
                if (!cursor.isFirst()){
                    cursor.moveToFirst();
                }
                // time counts the messages already checked. The break runs after the message
                // checked when time is 5, so at most six messages are examined: positions 0
                // through 5.
                int time = 0;
                do {
                    String content = cursor.getString(cursor.getColumnIndex("body"));
                    String smsId = cursor.getString(cursor.getColumnIndex("_id"));
                    String smsNumber = cursor.getString(cursor.getColumnIndex("address"));
                    // Stops at the first message that yields a code, so only the newest matching
                    // message is posted.
                    if (checkCode(content)){
                        break;
                    }
                    if (time >= 5){
                        break;
                    }
                    time++;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException when SMS read permission is missing, is
            // logged and ends the scan.
            AppLogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void clipborardInit() {
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Only the first clip item is read. Its text is null for items that carry no text,
                // such as a clip holding only a URI, and that case is skipped below.
                if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                    // 获取剪贴板的文字
                    CharSequence content = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (content != null) {
                        checkCode(content.toString());
                    }
                }
            }
        };
        // 添加剪贴板数据改变监听器
        mClipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    /**
     * Returns true only after posting a code. A six-digit code is accepted in two cases: the text
     * contains the fixed phrase checked below, as in an SMS, or the whole text is exactly the
     * code, as when six digits alone are copied. For example, "123456" passes by equality, while
     * "code 123456" without the phrase returns false.
     */
    public boolean checkCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        AppLogUtil.i("SMSCode"+content);
        Pattern pattern = Pattern.compile(CHECK);
        Matcher matcher = pattern.matcher(content);
        String code = "";
        if (matcher.find()) {
            code = matcher.group(0);
        }
        if (code.length() == 6){
            if (content.contains("小布音乐学生端")){
                Message msg = new Message();
                msg.what = SMS_INBOX;
                msg.obj = code;
                mHandler.sendMessage(msg);
                return true;
            }else if (content.equals(code)){
                Message msg = new Message();
                msg.what = SMS_INBOX;
                msg.obj = code;
                mHandler.sendMessage(msg);
                return true;
            }

        }
        return false;
    }
}
