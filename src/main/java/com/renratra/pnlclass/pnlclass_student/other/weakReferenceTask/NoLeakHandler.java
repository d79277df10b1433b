package com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 不会出现内存泄漏静态handler
 */
public abstract class NoLeakHandler<T> extends Handler {

    /**
     * Weak reference, so a pending message never keeps the target alive after it is otherwise
     * unreachable.
     */
    private final WeakReference<T> mTargetRef;

    /**
     * 构造器
     *
     * @param target 所持有的对象
     */
    public NoLeakHandler(T target) {
        mTargetRef = new WeakReference<>(target);
    }

    /**
     * 构造器
     *
     * @param looper 消息处理器的Looper
     * @param target 所持有的对象
     */
    public NoLeakHandler(Looper looper, T target) {
        super(looper);
        mTargetRef = new WeakReference<>(target);
    }

    /**
     * 构造器
     *
     * @param callback 回调接口
     * @param target 所持有的对象
     */
    public NoLeakHandler(Callback callback, T target) {
        super(callback);
        mTargetRef = new WeakReference<>(target);
    }

    /**
     * 构造器
     *
     * @param looper 消息处理器的Looper
     * @param callback 回调接口
     * @param target 所持有的对象
     */
    public NoLeakHandler(Looper looper, Callback callback, T target) {
        super(looper, callback);
        mTargetRef = new WeakReference<>(target);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Drops the message entirely, including any Callback and message callbacks, once the
        // target is gone or checkNotLeak returns null.
        if (NoLeakUtils.checkNotLeak(mTargetRef) != null) {
            super.dispatchMessage(msg);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Re-fetched here because the target may be collected between dispatchMessage and this
        // call.
        T target = NoLeakUtils.checkNotLeak(mTargetRef);
        if (target != null) {
            processMessage(target, msg);
        }
    }

    /**
     * 处理消息
     *
     * @param target 所持有的对象
     * @param msg 消息
     */
    protected abstract void processMessage(T target, Message msg);
}
