/*
 * Shows one article. onCreateView reads the title, numeric content id and date from the hosting
 * activity's Intent and fills the header, and onActivityCreated then sends a GetContentRequest for
 * that id with this fragment as listener. A successful response is treated as an HTML string and
 * loaded into the WebView. The failure callback has an empty body. The action-bar icon is turned
 * into a back button that finishes the activity.
 */
package com.zendetro.maker.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zendetro.maker.R;
import com.zendetro.maker.requests.GetContentRequest;
import com.zendetro.maker.requests.ResponseCallbackListener;

public class ContentFragment extends Fragment implements View.OnClickListener,
		ResponseCallbackListener {

	private View mContentView;

	private ImageView mMenu;

	private TextView mTime;

	private WebView wvContent;
	private TextView mTitle;
	private TextView contentTitle;
	private int mContentId;
	private String mTitleText;
	private String timeStr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.content_layout, null);
		mMenu = (ImageView) mContentView.findViewById(R.id.actionbar_menu);
		// The shared action-bar layout's menu icon is reused here as a back arrow; onClick
		// finishes the activity for it.
		mMenu.setImageResource(R.drawable.title_back_selector);
		mMenu.setOnClickListener(this);
		mTitle = (TextView) mContentView.findViewById(R.id.actionbar_title);
		contentTitle = (TextView) mContentView.findViewById(R.id.tvTitle);
		mTime = (TextView) mContentView.findViewById(R.id.tvTime);
		wvContent = (WebView) mContentView.findViewById(R.id.wvContent);
		// Lets scripts inside the returned HTML run.
		wvContent.getSettings().setJavaScriptEnabled(true);
		mTitleText = getActivity().getIntent().getStringExtra("title");
		// Falls back to 0 when the "content" extra is absent; HomeFragment puts the item id under
		// this key.
		mContentId = getActivity().getIntent().getIntExtra("content", 0);
		timeStr = getActivity().getIntent().getStringExtra("date");
		mTitle.setText("内容详情");
		contentTitle.setText(mTitleText);
		mTime.setText(timeStr);

		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getData();
	}

	private void getData() {

		GetContentRequest request = GetContentRequest.createRequest(mContentId,
				this);
		request.sendRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_menu:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onResponseSuccess(Object response, Object tag, boolean cache) {
		String content = (String) response;
		// The response is cast straight to String. Empty base and history URLs are passed, and the
		// body is rendered as UTF-8 HTML.
		wvContent.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
	}

	@Override
	public void onResponseFailure(VolleyError error, Object tag) {

	}

}
