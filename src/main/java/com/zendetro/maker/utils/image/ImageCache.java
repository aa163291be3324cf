/*
 * Backs Volley's ImageLoader with an LruCache sized in bytes: sizeOf reports each bitmap's byte
 * count, so going past maxBytes evicts the least recently used bitmaps.
 */
package com.zendetro.maker.utils.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache, keyed by Volley's cache key and bounded by bytes.
 */
public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public ImageCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
