/*
 * Every fetcher shares the application's request queue and its one cache, so a bitmap fetched on
 * one screen is reused by another. The application must be MainApplication, or the cast throws.
 */
package com.zendetro.maker.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.zendetro.maker.MainApplication;

/**
 * Loads pictures through the application's request queue into its shared ImageCache, which is
 * created here the first time.
 */
public class ImageFetcher {
	private final ImageLoader mImageLoader;

	public ImageFetcher(Context context) {
		MainApplication app = (MainApplication) context.getApplicationContext();
		if (app.getImageCache() == null) {
			// An eighth of the heap limit: a 256 MB limit allows 32 MB of bitmaps.
			app.setImageCache(new ImageCache((int) (Runtime.getRuntime().maxMemory() / 8)));
		}
		mImageLoader = new ImageLoader(app.getRequestQueue(), app.getImageCache());
	}

	/**
	 * A width or height of 0 leaves the bitmap at its full size.
	 */
	public void loadImage(String url, ImageView imageView, int maxWidth, int maxHeight) {
		mImageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0), maxWidth, maxHeight);
	}
}
