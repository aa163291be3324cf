// Stand-in (stubs/, named in README.md): see the class comment for what it replaces.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's view, which no registry serves under this package: the
 * menu lies behind the content, and toggle() slides the content aside to show it, leaving the
 * behind offset of the content in view. Shadow, fade and touch mode are ignored.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private boolean mMenuShowing;
	private int mBehindOffset;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		mBehind.setVisibility(GONE);
		addView(mBehind);
		addView(mAbove);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	/**
	 * Shows or hides the menu at once here; the library's SlidingMenu animates the slide.
	 */
	public void toggle() {
		mMenuShowing = !mMenuShowing;
		mBehind.setVisibility(mMenuShowing ? VISIBLE : GONE);
		mAbove.setTranslationX(mMenuShowing ? getWidth() - mBehindOffset : 0);
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	/**
	 * Ignored here; in the library this mode lets swipes open the menu.
	 */
	public void setTouchModeAbove(int mode) {
	}
}
