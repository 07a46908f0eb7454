package com.valvavo.android.answer.m;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities, the last added on top. The finish methods finish the activities
 * and take them off the stack.
 */
public class ActivityManager extends Stack<Activity> {

    /**
     * The first tracked activity of exactly this class, or null.
     */
    public Activity get(Class<? extends Activity> cls) {
        for (Activity activity : this) {
            if (activity != null && activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public boolean isContains(Class<? extends Activity> cls) {
        return get(cls) != null;
    }

    /**
     * Finishes every tracked activity of this class.
     */
    public void finish(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(this)) {
            if (activity != null && activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finish(Activity activity) {
        if (activity != null) {
            remove(activity);
            activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(this)) {
            finish(activity);
        }
        clear();
    }

    /**
     * Finishes every tracked activity except those of the class to keep.
     */
    public void finishOtherAll(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(this)) {
            if (activity != null && !activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }
}
