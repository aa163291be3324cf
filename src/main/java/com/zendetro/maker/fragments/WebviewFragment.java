/*
 * Builds a JavaScript-enabled WebView in code, with no layout, and starts loading once as the view
 * is made. Any arguments Bundle switches the source to KEY_DISCUSS_URL, so a Bundle lacking that
 * key passes null to loadUrl.
 */
package com.zendetro.maker.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zendetro.maker.R;
import com.zendetro.maker.common.Constants;

/**
 * Loads the URL under Constants.KEY_DISCUSS_URL in its arguments, or discuss_url without them.
 */
public class WebviewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		String url = getArguments() != null ? getArguments().getString(Constants.KEY_DISCUSS_URL)
				: getString(R.string.discuss_url);
		webView.loadUrl(url);
		return webView;
	}
}
