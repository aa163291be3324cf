/*
 * Plain mutable holder for one list entry: each setter stores its argument unchecked, nulls
 * included, and each getter returns it unchanged. timeStr holds text already formatted for
 * display, as formatTimeNormal produces in the parsing tests, not a time value.
 */
package com.zendetro.maker.bean;

/**
 * One list item, as GetNewsRequest and GetShareRequest parse it.
 */
public class News {
	private int id;
	private String title;
	private String summary;
	private String pictureUrl;
	private String timeStr;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
}
