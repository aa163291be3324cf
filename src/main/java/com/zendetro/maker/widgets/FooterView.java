/*
 * Builds in code a centred row of spinner and loading text that is visible only in status 2; the
 * status is stored so callers can read it back through getStatus. The constructor ends in status
 * 0, so a new footer shows neither child.
 */
package com.zendetro.maker.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: status 2 shows the loading row, any other status the idle, empty row.
 */
public class FooterView extends LinearLayout {
	private final ProgressBar mProgress;
	private final TextView mText;
	private int mStatus;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		mProgress = new ProgressBar(context);
		mText = new TextView(context);
		mText.setText("正在加载…");
		addView(mProgress);
		addView(mText);
		setStatus(0);
	}

	public void setStatus(int status) {
		mStatus = status;
		int visibility = status == 2 ? VISIBLE : GONE;
		mProgress.setVisibility(visibility);
		mText.setVisibility(visibility);
	}

	public int getStatus() {
		return mStatus;
	}
}
