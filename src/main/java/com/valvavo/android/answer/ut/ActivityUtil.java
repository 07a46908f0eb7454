/*
 * Gives static access to one shared ActivityManager that serves as the app's activity stack. Every
 * method delegates to that single instance, so all callers see the same stack. The last added
 * entry counts as the current activity, and the first entry is the bottom of the stack.
 */
package com.valvavo.android.answer.ut;

import android.app.Activity;
import android.content.Intent;

import com.valvavo.android.answer.m.ActivityManager;

public class ActivityUtil {

	/**
	 * The field is public as well as exposed through the getter, so callers can also reach the
	 * stack directly.
	 */
	public static final ActivityManager activityHelper = new ActivityManager();

	public static ActivityManager getActivityHelper() {
		return activityHelper;
	}

	/**
	 * get current Activity 获取当前Activity（栈中最后一个压入的）
	 */
	public static Activity currentActivity() {
		return activityHelper.lastElement();
	}

	/**
	 * Returns null when the stack has fewer than two entries. Otherwise it returns the entry one
	 * index below the first occurrence of the current activity. With [A, B, C] it returns B; with
	 * [A, B, A], indexOf finds A at 0, so i is -1 and the result is null.
	 */
	public static Activity beforeActivity(){
		if(activityHelper.isEmpty() )return  null;
		if (activityHelper.size()<2)return null;
		int  i  = activityHelper.indexOf(currentActivity())-1;
		return i>=0&&i<activityHelper.size()?activityHelper.get(i):null;
	}


	/**
	 * 获取Activity栈底activity
	 */
	public static Activity stackBottomActivity() {
		return activityHelper.firstElement();
	}

	/**
	 * 获取指定的Activity
	 */
	public static Activity getActivity(Class<? extends Activity> cls) {
		return activityHelper.get(cls);
	}

	/**
	 * 将当前Activity推入栈中
	 */
	public static void addActivity(Activity activity) {
		activityHelper.add(activity);
	}

	/**
	 * 将当前Activity移除栈
	 */
	public static boolean removeActivity(Activity activity) {
		return activityHelper.remove(activity);
	}

	/**
	 * 判断是是否存在指定Activity
	 */
	public static boolean isContainsActivity(Class<? extends Activity> cls) {
		return activityHelper.isContains(cls);
	}



	/**
	 * 结束指定Activity
	 */
	public static void finishActivity(Class<? extends Activity> cls) {
		activityHelper.finish(cls);
	}
	public static void finishActivity(Activity activity) {
		activityHelper.finish(activity);
	}

	/**
	 * 结束所有Activity
	 */
	public static void finishAllActivity() {

		activityHelper.finishAll();
	}

	public static int activitySize(){
		return activityHelper.size();
	}

	/**
	 * 结束其他Activity（依据最后需要保留的的Activity）
	 */
	public static void finishOtherAllActivity(Class<? extends Activity> cls) {
		activityHelper.finishOtherAll(cls);
	}


	/**
	 * 跳转至系统的桌面
	 */

	public static void toHome(Activity activity) {
		// FLAG_ACTIVITY_NEW_TASK with CATEGORY_HOME opens the launcher home screen and leaves this
		// app's activities in place.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		activity.startActivity(intent);
	}


	protected static boolean isExit = false;

	/**
	 * Calls finish on each non-null activity without removing any of them from the stack. Any
	 * exception thrown during the loop is caught and ignored, so activities after the failing one
	 * are left unfinished.
	 */
	public static void exit() {

		try {

			for (Activity activity : activityHelper) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {

		}
	}
}
