/*
 * Hosts a ContentFragment in the empty root layout. The fragment reads its title, content id and
 * date extras from the Intent that launched this activity.
 */
package com.zendetro.maker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zendetro.maker.R;
import com.zendetro.maker.fragments.ContentFragment;

public class ContentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.root_empty_layout);
		ContentFragment fragment = new ContentFragment();
		getSupportFragmentManager()
    	.beginTransaction()
    	.replace(R.id.root_container, fragment)
    	.commit();
		
	}
}
