/*
 * Drives the main screen, which has a sliding side menu hosting MenuFragment and a content area
 * whose fragment and action-bar title are swapped by switchFragment. onCreate loads the first news
 * category, wires the action-bar menu icon to toggle the menu, and then enables push messages and
 * checks for updates through the Umeng SDK. onResume and onPause forward to Umeng analytics so
 * sessions are tracked.
 */
package com.zendetro.maker.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetro.maker.R;
import com.zendetro.maker.common.Constants;
import com.zendetro.maker.fragments.AboutFragment;
import com.zendetro.maker.fragments.HomeFragment;
import com.zendetro.maker.fragments.MenuFragment;
import com.zendetro.maker.fragments.WebviewFragment;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	private ImageView mMenu;

	private TextView mTitle;
	
	protected ListFragment mMenuFrag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		
		// The first HomeFragment(0) matches the title set below and case 0 of switchFragment.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.content_frame, new HomeFragment(0))
		.commit();

		setSlidingActionBarEnabled(true);
		
		mMenu = (ImageView) findViewById(R.id.actionbar_menu);
		mMenu.setOnClickListener(this);
		// mTitle must be looked up before any setTitle call, because the overload below
		// dereferences it.
		mTitle = (TextView) findViewById(R.id.actionbar_title);
		
		// A String argument resolves to the setTitle(String) overload below, not to Activity's
		// CharSequence version, so the custom action-bar text is what changes.
		setTitle("创业资讯");
		
		initMenu();
		
		startUmengMessage();
		
	}
	
	/**
	 * Puts MenuFragment in the behind view, then configures the shadow, offset and fade. With
	 * full-screen touch mode the menu can be dragged open from anywhere on the content.
	 */
	private void initMenu(){
		//---设置侧切菜单
		setBehindContentView(R.layout.menu_frame);
		
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		mMenuFrag = new MenuFragment();
		t.replace(R.id.menu_frame, mMenuFrag);
		t.commit();
		
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_menu:
			getSlidingMenu().toggle();
			break;
        }
    }	
	
	public void setTitle(String title){
		mTitle.setText(title);
	}
	
	/**
	 * 0 to 3 map to HomeFragment types with matching titles, 4 opens the discussion web page, and
	 * 5 shows About under the menu's About title. Other values only close the menu.
	 */
	public void switchFragment(int index){
        if (getSlidingMenu().isShown())
        	getSlidingMenu().toggle();
		switch(index){
		case 0:
			setTitle("创业资讯");
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, new HomeFragment(0))
			.commit();
			break;
		case 1:
			setTitle("资源分享");
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, new HomeFragment(1))
			.commit();			
			break;
		case 2:
			setTitle("新闻报道");
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, new HomeFragment(2))
			.commit();			
			break;			
		case 3:
			setTitle("法律法规");
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, new HomeFragment(3))
			.commit();				
			break;
		case 4:
			setTitle("讨论区");
			// The discussion URL comes from the discuss_url string resource and travels in the
			// fragment's arguments under Constants.KEY_DISCUSS_URL.
			Fragment mFragment = new WebviewFragment();
			Bundle arguments = new Bundle();
			arguments.putString(Constants.KEY_DISCUSS_URL, getResources().getString(R.string.discuss_url));
			mFragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, mFragment)
			.commit();	
			break;		
		case 5:
			setTitle("关于我们");
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, new AboutFragment())
			.commit();	
			break;					
		}
	}
	
	/**
	 * Push is enabled only when it is currently off; the update check runs on every creation of
	 * this activity.
	 */
	private void startUmengMessage(){
		PushAgent mPushAgent = PushAgent.getInstance(this);
		if(!mPushAgent.isEnabled()){
			mPushAgent.enable();
		}
		
		UmengUpdateAgent.update(this);	
	}	
	
	
	  @Override
	  public void onResume() {
	    super.onResume();
	    // Each onResume must be paired with the onPause below so analytics can measure the session
	    // on this screen.
	    MobclickAgent.onResume(this);
	  }
	  
	  @Override
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }
	
}
