/*
 * Runs subclass work against a target held only through a weak reference, so a pending task does
 * not itself keep the target reachable; run calls runNoLeak only when NoLeakUtils.checkNotLeak
 * returns a non-null target.
 */
package com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask;

import java.lang.ref.WeakReference;

/**
 * 不会出现内存泄漏静态Runnable
 */
public abstract class NoLeakRunnable<T> implements Runnable {

    private final WeakReference<T> mTargetRef;

    /**
     * 构造器
     *
     * @param target 目标对象
     */
    public NoLeakRunnable(T target) {
        mTargetRef = new WeakReference<>(target);
    }

    @Override
    public void run() {
        T target = NoLeakUtils.checkNotLeak(mTargetRef);
        if (target != null) {
            runNoLeak(target);
        }
    }

    /**
     * 线程
     *
     * @param target 目标对象
     */
    protected abstract void runNoLeak(T target);
}
