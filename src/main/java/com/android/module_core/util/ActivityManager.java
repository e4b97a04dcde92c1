/*
 * Keeps one process-wide stack of live activities. pushActivity appends, pupActivity removes an
 * activity wherever it sits, and getTopActivity reads the one pushed last. The finish methods take
 * each activity off the stack before finishing it, so a later pupActivity for that activity finds
 * nothing to remove.
 */
package com.android.module_core.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时压入、销毁时移出，栈顶即当前页面。
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    private ActivityManager() {
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void pupActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        // Returns null on an empty stack instead of letting lastElement throw.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭栈中所有该类的页面
     */
    public void killActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Only an exact class match counts, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭除该类以外的所有页面
     */
    public void finishAllExclude(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Pops from the top, so the newest activity finishes first.
            activityStack.pop().finish();
        }
    }
}
