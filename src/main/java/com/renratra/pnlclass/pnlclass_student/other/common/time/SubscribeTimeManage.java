/*
 * Holds the process-wide list of listeners for the one-second tick. Adding a listener while the
 * timer is stopped starts TimeManage. TimeManage reads this list on every tick and stops itself
 * when the list is empty, so the next register is what restarts it.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.time;

import java.util.ArrayList;

public class SubscribeTimeManage {
    private ArrayList<OnTimeListener> subscribeList = new ArrayList<OnTimeListener>();

    public static SubscribeTimeManage getInstance() {
        return SubscribeTimeManage.SingletonHolder.instance;
    }

    public ArrayList<OnTimeListener> getSubscribeList() {
        return subscribeList;
    }

    /**
     * 添加观察者
     */
    public void register(OnTimeListener onTimeListener) {
        // A listener already in the list is ignored, so each listener is called at most once per
        // tick.
        if (!subscribeList.contains(onTimeListener)) {
            subscribeList.add(onTimeListener);
            if (!TimeManage.getInstance().isRuning()) {
                TimeManage.getInstance().startTime();
            }
        }
    }

    /**
     * 取消观察者
     */
    public void unregister(OnTimeListener onTimeListener) {
        // Removing the last listener does not stop the timer directly. TimeManage stops on its
        // next tick, when it finds the list empty.
        if (subscribeList.contains(onTimeListener)) {
            subscribeList.remove(onTimeListener);
        }
    }

    private static class SingletonHolder {
        public static final SubscribeTimeManage instance = new SubscribeTimeManage();
    }

    /**
     * 定时起监听
     */
    public interface OnTimeListener {
        void oneSecond();
    }

}
