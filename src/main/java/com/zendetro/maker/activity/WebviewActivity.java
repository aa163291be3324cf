/*
 * Shows a WebviewFragment in the empty root layout. No arguments Bundle is set here, unlike
 * MainActivity's discussion entry, which passes the URL under KEY_DISCUSS_URL.
 */
package com.zendetro.maker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zendetro.maker.R;
import com.zendetro.maker.fragments.WebviewFragment;

public class WebviewActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.root_empty_layout);
		WebviewFragment fragment = new WebviewFragment();
		getSupportFragmentManager()
    	.beginTransaction()
    	.replace(R.id.root_container, fragment)
    	.commit();
		
	}
}
