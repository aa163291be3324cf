// Stand-in (stubs/, named in README.md): see the class comment for what it replaces.
package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push agent: keeps the enabled flag and receives nothing.
 */
public class PushAgent {
	private static PushAgent sInstance;
	private boolean mEnabled;

	public static synchronized PushAgent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushAgent();
		}
		return sInstance;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void enable() {
		mEnabled = true;
	}
}
