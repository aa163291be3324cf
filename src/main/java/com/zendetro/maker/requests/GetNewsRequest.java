/*
 * Fetches one page of news for a type and turns the value.items array of the JSON body into News
 * objects, formatting each item's millisecond date into a time string. createRequest builds the
 * URL from the type and the page number, and the page number is also kept in a public field for
 * callers.
 */
package com.zendetro.maker.requests;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zendetro.maker.bean.News;
import com.zendetro.maker.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsRequest extends BaseHttpRequest<List<News>> {
	public int page;

	public GetNewsRequest(String url, int page,
			ResponseCallbackListener<List<News>> requestCallbackListener) {
		super(Method.GET, url, requestCallbackListener);
		this.page = page;
	}

	public static GetNewsRequest createRequest(String type, int page,
			int pageSize,
			ResponseCallbackListener<List<News>> requestCallbackListener) {
		// For example, type "a b" and page 2 give URL_GET_NEWS followed by "a+b&page=2", with the
		// type encoded in the platform default charset.
		String url = ConnectionConstants.URL_GET_NEWS + URLEncoder.encode(type)
				+ "&page=" + String.valueOf(page);
		GetNewsRequest request = new GetNewsRequest(url, page,
				requestCallbackListener);

		return request;
	}

	@Override
	public Object getRequestTag() {
		return null;
	}

	@Override
	protected Response<List<News>> parseNetworkResponse(NetworkResponse response) {
		Response<List<News>> result;

		try {
			String retString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			if (TextUtils.isEmpty(retString)) {
				result = Response.error(new ParseError(response));
			} else {
				JSONObject jsonObjResult = new JSONObject(retString);

				// A missing "value" object or "items" array throws JSONException, which is caught
				// below and becomes a ParseError.
				JSONArray jsonArr = jsonObjResult.getJSONObject("value")
						.getJSONArray("items");

				if (null != jsonArr) {
					List<News> list = new ArrayList<News>();
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject obj = jsonArr.getJSONObject(i);
						News item = new News();
						// Absent fields fall back to empty strings, an id of 0 and a date of 0,
						// which is the epoch.
						item.setTitle(obj.optString("title"));
						item.setId(obj.optInt("id"));
						item.setSummary(obj.optString("summary"));
						item.setPictureUrl(obj.optString("picture"));
						// The date field is read as milliseconds since the epoch.
						String time = StringUtils.formatTimeNormal(new Date(obj
								.optLong("date")));
						item.setTimeStr(time);
						list.add(item);
					}
					result = Response.success(list,
							HttpHeaderParser.parseCacheHeaders(response));
				} else {
					result = Response.error(null);
				}
			}
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

}
