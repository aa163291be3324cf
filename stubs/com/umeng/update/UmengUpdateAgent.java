// Stand-in (stubs/, named in README.md): see the class comment for what it replaces.
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update agent: finds no update, with no network.
 */
public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
