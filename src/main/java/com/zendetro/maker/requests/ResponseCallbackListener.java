/*
 * Receives a request's outcome, either the parsed result or the Volley error, each with the
 * request's tag.
 */
package com.zendetro.maker.requests;

import com.android.volley.VolleyError;

public interface ResponseCallbackListener<T> {
	void onResponseSuccess(T response, Object tag, boolean isCancelled);

	void onResponseFailure(VolleyError volleyError, Object tag);

}
