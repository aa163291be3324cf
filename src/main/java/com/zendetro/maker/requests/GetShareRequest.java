/*
 * Fetches the list for one fixed news type and maps the value.items array of the JSON body into
 * News objects carrying only title, id, summary and picture. It uses the same endpoint and body
 * layout as the news request but sends no page number and sets no time string.
 */
package com.zendetro.maker.requests;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zendetro.maker.bean.News;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetShareRequest extends BaseHttpRequest<List<News>> {

	public GetShareRequest(String url,
			ResponseCallbackListener<List<News>> requestCallbackListener) {
		super(Method.GET, url, requestCallbackListener);
	}

	public static GetShareRequest createRequest(
			ResponseCallbackListener<List<News>> requestCallbackListener) {
		// Only this type is ever requested, and it is URL-encoded with the platform default
		// charset.
		String type = "资源分享";
		String url = ConnectionConstants.URL_GET_NEWS + URLEncoder.encode(type);
		GetShareRequest request = new GetShareRequest(url,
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
				result = Response.error(null);
			} else {
				JSONObject jsonObjResult = new JSONObject(retString);

				// A body lacking "value" or "items" throws JSONException and becomes a ParseError.
				JSONArray jsonArr = jsonObjResult.getJSONObject("value")
						.getJSONArray("items");

				if (null != jsonArr) {
					List<News> list = new ArrayList<News>();
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject obj = jsonArr.getJSONObject(i);
						News item = new News();
						// Missing fields fall back to empty strings and an id of 0.
						item.setTitle(obj.optString("title"));
						item.setId(obj.optInt("id"));
						item.setSummary(obj.optString("summary"));
						item.setPictureUrl(obj.optString("picture"));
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
