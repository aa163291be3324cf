/*
 * Holds the server endpoints, and the news and content URLs end in a parameter that callers append
 * a value to.
 */
package com.zendetro.maker.requests;

public class ConnectionConstants {
	public static final String URL_PICTURE_SERVER = "http://content.example";
	public static final String URL_GET_NEWS = "http://content.example/news/listwxactivity.do?type=";
	public static final String URL_GET_CONTENT = "http://content.example/news/show.do?id=";
}
