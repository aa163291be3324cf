/*
 * Holds process-wide state for the app. It keeps the application instance and context captured in
 * onCreate, a lazily built Volley request queue, an image cache slot, and one static Handler
 * through which any class can post, reorder or cancel work. The static getters return null until
 * onCreate has run, so callers must not use them earlier. getServerUrl returns whatever the
 * package-visible mServerUrl field holds.
 */
package com.zendetro.maker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zendetro.maker.utils.image.ImageCache;

public class MainApplication extends Application {
	
	private static MainApplication instance;
	private static Context mContext;
	static String mServerUrl = null;
	private static volatile RequestQueue mRequestQueue;
	private ImageCache mImageCache; 
	/**
	 * A no-argument Handler binds to the Looper of the thread that initializes this class, so
	 * every runnable posted through the static methods below runs on that thread.
	 */
	protected static Handler mHandler = new Handler(); 
	
	private static synchronized void setApplication(MainApplication application){
		instance = application;
	}
	
	public static MainApplication getInstance(){
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		setApplication(this);
	}
	
	public static String getServerUrl() {
		return mServerUrl;
	}
	
	
	public static Context getContext(){
		return mContext;
	}
	
    private static String getMyProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return context.getPackageName();
    }
	
	/**
	 * A zero delay still queues the runnable behind messages already waiting; runFront is the way
	 * to jump ahead of them.
	 */
	public static void post(Runnable runnable) {
		postDelayed(runnable, 0);
	}
	
	public static void postDelayed(Runnable runnable, long delayTime) {
		mHandler.postDelayed(runnable, delayTime);
	}
	
	public static void removeCallbacks(Runnable runnable) {
		mHandler.removeCallbacks(runnable);
	}
	
	public static void removeMessages(int what) {
		mHandler.removeMessages(what);
	}
	
	public static void runFront(Runnable r)
	{
		// Placing the runnable at the front of the queue means it runs before anything already
		// posted, including earlier post calls.
		mHandler.postAtFrontOfQueue(r);
	}
	
	/**
	 * Uses double-checked locking on the volatile static field, so one queue is shared by all
	 * callers and built at most once. It is built from the application context, so it holds no
	 * activity.
	 */
	public RequestQueue getRequestQueue() { 
        if (mRequestQueue == null) { 
            synchronized (MainApplication.class) { 
                if (mRequestQueue == null) { 
                    mRequestQueue = Volley.newRequestQueue(getApplicationContext()); 
                } 
            } 
        } 
        return mRequestQueue; 
    } 	
	
    /**
     * Returns null until setImageCache has been called.
     */
    public ImageCache getImageCache() { 
        return mImageCache; 
    } 
	
    public void setImageCache(ImageCache imageCache) { 
        mImageCache = imageCache; 
    } 	
}
