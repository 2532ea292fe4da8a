/*
 * Keeps every activity passed to addActivity in one static stack shared through the singleton, and
 * finishes activities on request: the newest, a given instance, every instance of a class, or all.
 * Activities that were never added are never touched, and entries stay until one of the finish
 * methods removes them.
 */
package com.ralnoren.khbnew.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's open activities, so that screens can close others or all of them.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes the activity last opened.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity(Activity) removes from the stack during the loop;
        // only exact class matches count, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
