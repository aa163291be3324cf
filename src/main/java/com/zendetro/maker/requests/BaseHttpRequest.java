/*
 * Base for Volley requests that report their outcome through a ResponseCallbackListener. The
 * constructor takes the application-wide request queue and builds the success and error listeners,
 * and sendRequest applies a retry policy and enqueues the request. Volley then runs the subclass's
 * parseNetworkResponse, and deliverResponse or deliverError passes the outcome through those
 * listeners to the callback, tagged with getRequestTag(). buildParamsUrl is a static helper that
 * appends a URL-encoded query string to a URL.
 */
package com.zendetro.maker.requests;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendetro.maker.MainApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public abstract class BaseHttpRequest<T> extends Request<T> {
	private final ResponseCallbackListener<T> mResponseCallbackListener;
	private final Response.Listener<T> mListener;
	private final Response.ErrorListener mErrorListener;
	private int mResponseCode;
	// The queue that requests are sent through
	private RequestQueue mQueue;

	public BaseHttpRequest(int method, String url,
			ResponseCallbackListener<T> requestCallbackListener) {
		// No Volley error listener is passed here, because errors reach the callback through the
		// deliverError override instead.
		super(method, url, null);
		// Tags the request with the value returned by getRequestTag()
		setTag(getRequestTag());
		mQueue = MainApplication.getInstance().getRequestQueue();
		mResponseCallbackListener = requestCallbackListener;
		mListener = getResponseListener();
		mErrorListener = getResponseErrorListener();
	}

	public static String buildParamsUrl(String url, Map<String, String> params) {
		String paramStr = buildQuery(params);
		if (!TextUtils.isEmpty(paramStr)) {
			url = url + "?" + paramStr;
		}
		return url;
	}

	/**
	 * Joins the parameters into a URL-encoded query string, skipping entries
	 * whose name or value is null.
	 *
	 * @param params
	 * @return
	 */
	private static String buildQuery(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			Set<Map.Entry<String, String>> entries = params.entrySet();
			boolean hasParam = false;
			for (Map.Entry<String, String> entry : entries) {
				String name = entry.getKey();
				String value = entry.getValue();
				// ignore entries with a null name or value
				if (name == null || value == null) {
					continue;
				}
				// An & goes only between kept entries, never before the first one, and only values
				// are URL-encoded while names are appended as they are.
				if (hasParam) {
					query.append("&");
				} else {
					hasParam = true;
				}
				query.append(name).append("=")
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (IOException e) {
			// URLEncoder's UnsupportedEncodingException is an IOException, so on it the query
			// built so far is returned.
			e.printStackTrace();
		}
		return query.toString();
	}

	public Object getRequestTag() {
		return this;
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	public void deliverError(VolleyError error) {
		mErrorListener.onErrorResponse(error);
	}

	public void sendRequest() {
		System.out.println("getUrl==" + getUrl());
		addRequestToQueue(this);
	}

	protected Response.Listener<T> getResponseListener() {
		return new Response.Listener<T>() {
			@Override
			public void onResponse(T response) {
				// The success callback always reports isCancelled as false.
				if (mResponseCallbackListener != null) {
					mResponseCallbackListener.onResponseSuccess(response,
							getRequestTag(), false);
				}
			}
		};
	}

	protected Response.ErrorListener getResponseErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (mResponseCallbackListener != null) {
					mResponseCallbackListener.onResponseFailure(volleyError,
							getRequestTag());
				}
			}
		};
	}

	/**
	 * Adds the request to the request queue
	 *
	 * @param request
	 */
	private void addRequestToQueue(final Request<T> request) {
		if (request != null) {
			// 30000 ms initial timeout, one retry, and a backoff multiplier of 1.0.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f)); // Set
																			// the
																			// time-out
																			// value
			request.setShouldCache(true);
			// With no queue, the request is never sent and no callback fires.
			if (mQueue != null) {
				mQueue.add(request);
			}
		}
	}

	public int getResponseCode() {
		return mResponseCode;
	}

	public void setResponseCode(int mResponseCode) {
		this.mResponseCode = mResponseCode;
	}
}
