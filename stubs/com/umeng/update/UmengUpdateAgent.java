package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update agent: finds no update, with no network.
 */
public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
