/*
 * Shared string constants: two cache directory names and two key names. KEY_DISCUSS_URL tags the
 * discussion URL in fragment arguments.
 */
package com.zendetro.maker.common;

public class Constants {
	public static final String DATA_CACHE_DIR  = "data";  
	public static final String IMAGE_CACHE_DIR = "image";
	
	public static String KEY_USER_LOGIN = "user_login";
	
	public static String KEY_DISCUSS_URL = "discuss_url";
	
}
