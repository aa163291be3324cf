/*
 * One test sends a share request through the real queue to the local server and must get exactly
 * the two 资源分享 items. The rest call buildParamsUrl or parseNetworkResponse directly on fixed input
 * to pin URL encoding, field defaults and parse errors.
 */
package com.zendetro.maker.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendetro.maker.ServerTestCase;
import com.zendetro.maker.bean.News;
import com.zendetro.maker.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest extends ServerTestCase {

	@Test
	public void shareRequestDeliversShareItems() throws Exception {
		List<String> titles = new ArrayList<String>();
		GetShareRequest.createRequest(new ResponseCallbackListener<List<News>>() {
			@Override
			public void onResponseSuccess(List<News> response, Object tag, boolean isCancelled) {
				for (News item : response) {
					titles.add(item.getTitle());
				}
			}

			@Override
			public void onResponseFailure(VolleyError volleyError, Object tag) {
			}
		}).sendRequest();
		// Volley delivers the callback through the main looper, so waitFor must pump it until
		// titles fill.
		waitFor(() -> !titles.isEmpty());
		assertEquals(List.of("资源分享 1", "资源分享 2"), titles);
	}

	@Test
	public void buildParamsUrlEncodesAndSkipsNulls() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put(null, "x");
		params.put("q", "a b");
		params.put("empty", null);
		params.put("type", "资讯");
		// The null key and the null value are both skipped; a space becomes + and 资讯 becomes its
		// UTF-8 percent bytes.
		assertEquals("http://h/p?q=a+b&type=%E8%B5%84%E8%AE%AF", BaseHttpRequest.buildParamsUrl("http://h/p", params));
		// No params gives the bare URL, with no trailing ?.
		assertEquals("http://h/p", BaseHttpRequest.buildParamsUrl("http://h/p", new LinkedHashMap<String, String>()));
	}

	@Test
	public void newsParsingReadsDateAndDefaultsAbsentFields() {
		// Month 11 is December, since months count from 0; the time is in the default zone, like
		// formatTimeNormal.
		long date = new GregorianCalendar(2026, 11, 1, 9, 30).getTimeInMillis();
		List<News> items = parseNews("{\"value\":{\"items\":[{\"id\":7,\"title\":\"t\",\"summary\":\"s\","
				+ "\"picture\":\"/p.png\",\"date\":" + date + "},{}]}}").result;
		assertEquals("2026-12-01 09:30", items.get(0).getTimeStr());
		assertEquals(7, items.get(0).getId());
		assertEquals("/p.png", items.get(0).getPictureUrl());
		News empty = items.get(1);
		assertEquals(0, empty.getId());
		// Absent text fields become empty strings, not null, or the concatenation would contain
		// "null".
		assertEquals("", empty.getTitle() + empty.getSummary() + empty.getPictureUrl());
		// An absent date becomes epoch 0, formatted in the local zone.
		assertEquals(StringUtils.formatTimeNormal(new Date(0)), empty.getTimeStr());
	}

	@Test
	public void parsingErrorsAndContent() {
		// A body lacking the value wrapper, a non-JSON body and an empty body all give ParseError
		// instead of throwing.
		assertTrue(parseNews("{\"items\":[]}").error instanceof ParseError);
		assertTrue(parseNews("not json").error instanceof ParseError);
		assertTrue(parseNews("").error instanceof ParseError);
		GetContentRequest content = GetContentRequest.createRequest(1, null);
		assertEquals("<p>x</p>", content.parseNetworkResponse(response("{\"context\":\"<p>x</p>\"}")).result);
		// A body without context parses to an empty string.
		assertEquals("", content.parseNetworkResponse(response("{}")).result);
	}

	private static Response<List<News>> parseNews(String body) {
		return GetNewsRequest.createRequest("t", 0, 10, null).parseNetworkResponse(response(body));
	}

	private static NetworkResponse response(String body) {
		return new NetworkResponse(body.getBytes());
	}
}
