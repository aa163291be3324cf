// Stand-in (stubs/, named in README.md): see the class comment for what it replaces.
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent: records nothing and sends nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
