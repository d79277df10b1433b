/*
 * Runs a one-second tick on a Handler and calls every subscriber in the SubscribeTimeManage list
 * on each tick. startTime posts the first message. Each handled message calls the listeners and
 * reposts itself while isRuning is true, and processSubscribe clears isRuning when the list is
 * empty.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.time;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class TimeManage {

    private final long DELAY = 1000;
    private long stratTime, endTime;
    private boolean isRuning = false;

    public static TimeManage getInstance() {
        return TimeManage.SingletonHolder.instance;
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void startTime() {
        if (!isRuning) {
            isRuning = true;
            handleProgress.sendEmptyMessage(0);
            Log.i("TimeManage", "定时器启动");
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * every tick and listener call runs on that thread.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stratTime = System.currentTimeMillis();
            processSubscribe();
            endTime = System.currentTimeMillis();
            if (isRuning) {

                // The delay subtracts the time the listeners took. If they take 200 ms, the next
                // tick is posted 800 ms later, keeping ticks about a second apart. If they take
                // more than 1000 ms, the delay is negative and the message is delivered as soon as
                // possible.
                handleProgress.sendEmptyMessageDelayed(0, DELAY - (endTime - stratTime));
            }
        }
    };

    private void processSubscribe() {
        if (SubscribeTimeManage.getInstance().getSubscribeList().size() == 0) {
            isRuning = false;
            Log.i("TimeManage", "没有订阅者，定时器自动关闭");
        } else {
            // The list size is read again on each pass, so a listener added during a tick is also
            // called in that same tick.
            for (int i = 0; i < SubscribeTimeManage.getInstance().getSubscribeList().size(); i++) {
                SubscribeTimeManage.getInstance().getSubscribeList().get(i).oneSecond();
            }
        }
    }

    private static class SingletonHolder {
        public static final TimeManage instance = new TimeManage();
    }

}
