/*
 * Shows a LoginFragment inside the single root container of the empty layout. onCreate replaces
 * whatever the container holds each time it runs, including after recreation.
 */
package com.zendetro.maker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zendetro.maker.R;
import com.zendetro.maker.fragments.LoginFragment;

public class LoginActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.root_empty_layout);
		LoginFragment fragment = new LoginFragment();
		getSupportFragmentManager()
    	.beginTransaction()
    	.replace(R.id.root_container, fragment)
    	.commit();
		
	}
}
