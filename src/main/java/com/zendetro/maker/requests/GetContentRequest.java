/*
 * Fetches one content item by numeric id and yields the string held in the "context" field of the
 * JSON body.
 */
package com.zendetro.maker.requests;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public class GetContentRequest extends BaseHttpRequest<String> {

	public GetContentRequest(String url,
			ResponseCallbackListener<String> requestCallbackListener) {
		super(Method.GET, url, requestCallbackListener);
	}

	public static GetContentRequest createRequest(int id,
			ResponseCallbackListener<String> requestCallbackListener) {
		// For example, id 42 gives URL_GET_CONTENT followed by "42".
		String url = ConnectionConstants.URL_GET_CONTENT + String.valueOf(id);
		GetContentRequest request = new GetContentRequest(url,
				requestCallbackListener);

		return request;
	}

	@Override
	public Object getRequestTag() {
		// A null tag means setTag(null) runs in the base constructor and the callbacks receive
		// null as the tag.
		return null;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Response<String> result;

		try {
			String retString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			if (TextUtils.isEmpty(retString)) {
				// An empty body reaches the error listener.
				result = Response.error(new ParseError(response));
			} else {
				JSONObject jsonObjResult = new JSONObject(retString);
				// optString returns an empty string when the field is absent, so a body without it
				// still succeeds.
				String content = jsonObjResult.optString("context");

				result = Response.success(content,
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// Malformed JSON or an unsupported charset ends here as a ParseError.
			result = Response.error(new ParseError(e));
		}
		return result;
	}

}
