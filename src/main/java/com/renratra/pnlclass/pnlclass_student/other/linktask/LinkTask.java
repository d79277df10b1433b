/*
 * Runs tasks one after another. start() runs the first task at once with an empty string as input.
 * When a task calls its Next with a result, a message is posted to the handler, which polls the
 * next queued task and passes it that result. If the queue is empty when a message arrives, the
 * chain logs and stops.
 */
package com.renratra.pnlclass.pnlclass_student.other.linktask;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 使用链表任务来执行,
 * 这样可以保证每次任务只完成一个
 */
public class LinkTask {
    Queue<Task> queue = new LinkedList<Task>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * queued tasks run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Task poll = queue.poll();
            if (poll != null) {
                // Each call to Next polls one more task, so a task that calls Next twice makes the
                // chain skip ahead.
                poll.task(new Next() {
                    @Override
                    public void next(Object object) {
                        Message msg1 = new Message();
                        msg1.obj = object;
                        handler.sendMessage(msg1);
                    }
                }, msg.obj);
            } else {
                Log.i("LinkTask", "所有任务结束了");
            }

        }
    };

    public LinkTask start(Task task) {
        task.task(new Next() {
            @Override
            public void next(Object object) {
                Message msg = new Message();
                msg.obj = object;
                handler.sendMessage(msg);
            }
        }, "");
        return this;
    }

    public LinkTask next(Task task) {

        queue.offer(task);
        return this;
    }

    public interface Task {
        void task(Next next, Object object);
    }

    public interface Next {
        void next(Object object);
    }
}
