/*
 * Each test begins with MainActivity already showing the first category's first page and picture,
 * then drives it through the action-bar menu button and the side menu. chooseMenuEntry looks an
 * entry up by label, clicks it and requires the new title and a closed menu, so each menu test
 * also checks that choosing hides the menu. The last test calls MainApplication's static
 * main-thread helpers directly.
 */
package com.zendetro.maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendetro.maker.MainApplication;
import com.zendetro.maker.R;
import com.zendetro.maker.ServerTestCase;
import com.zendetro.maker.bean.News;
import com.zendetro.maker.fragments.AboutFragment;
import com.zendetro.maker.fragments.HomeFragment;
import com.zendetro.maker.fragments.MenuFragment;
import com.umeng.message.PushAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: MainApplication and MainActivity from the manifest, against the
 * content-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestCase {
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		activity = startMainActivity();
	}

	@Test
	public void startShowsFirstCategoryAndMenu() {
		// startMainActivity has waited for the first page of 创业资讯.
		assertEquals("创业资讯", title());
		assertTrue(fragmentIn(activity, R.id.content_frame) instanceof HomeFragment);
		assertTrue(fragmentIn(activity, R.id.menu_frame) instanceof MenuFragment);
		// Passes only once enable() has been called on the shared agent during startup.
		assertTrue(PushAgent.getInstance(activity).isEnabled());
	}

	@Test
	public void recreatedActivityShowsFirstCategoryAgain() throws Exception {
		// recreate() destroys and rebuilds the activity as on a configuration change; the rebuilt
		// one must again reach its first page.
		MainActivity recreated = waitForFirstPage(Robolectric.buildActivity(MainActivity.class).setup().recreate().get());
		ListView list = ((HomeFragment) fragmentIn(recreated, R.id.content_frame)).getListView();
		assertEquals("创业资讯 1", ((News) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void menuButtonTogglesSideMenu() {
		activity.findViewById(R.id.actionbar_menu).performClick();
		assertTrue(activity.findViewById(R.id.menu_frame).isShown());
		// A second click on the same button must hide the menu again, so the button toggles rather
		// than only opens.
		activity.findViewById(R.id.actionbar_menu).performClick();
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
	}

	@Test
	public void menuEntriesShowTheirCategories() throws Exception {
		for (String type : Arrays.asList("资源分享", "新闻报道", "法律法规")) {
			chooseMenuEntry(type);
			ListView list = ((HomeFragment) fragmentIn(activity, R.id.content_frame)).getListView();
			// The adapter counts the footer row too, so more than one item means the chosen
			// category's first page arrived.
			waitFor(() -> list.getAdapter().getCount() > 1);
			assertEquals(type + " 1", ((News) list.getAdapter().getItem(0)).getTitle());
		}
	}

	@Test
	public void discussionEntryLoadsDiscussUrl() {
		chooseMenuEntry("讨论区");
		String url = activity.getString(R.string.discuss_url);
		assertEquals(url, loadedUrl(activity, R.id.content_frame));
		// WebviewActivity, built with no intent extras, must load the same default URL into
		// root_container.
		assertEquals(url, loadedUrl(Robolectric.buildActivity(WebviewActivity.class).setup().get(), R.id.root_container));
	}

	@Test
	public void aboutEntryShowsAboutPage() {
		chooseMenuEntry("关于我们");
		assertTrue(fragmentIn(activity, R.id.content_frame) instanceof AboutFragment);
	}

	@Test
	public void mainThreadHelpersKeepOrder() {
		List<String> ran = new ArrayList<String>();
		Runnable removed = () -> ran.add("removed");
		MainApplication.post(() -> ran.add("post"));
		MainApplication.postDelayed(() -> ran.add("delayed"), 100);
		MainApplication.post(removed);
		// runFront must run ahead of the post queued before it.
		MainApplication.runFront(() -> ran.add("front"));
		MainApplication.removeCallbacks(removed);
		// idle() runs only tasks already due, so the 100 ms task waits for the clock to advance.
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("front", "post"), ran);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Arrays.asList("front", "post", "delayed"), ran);
	}

	/** Opens the side menu and taps the entry with that label; the title must follow it. */
	private void chooseMenuEntry(String label) {
		activity.findViewById(R.id.actionbar_menu).performClick();
		ListView menu = ((MenuFragment) fragmentIn(activity, R.id.menu_frame)).getListView();
		// The position is the label's index in menu_items, the array MenuFragment displays, so the
		// tests follow any reordering of the menu.
		int position = Arrays.asList(activity.getResources().getStringArray(R.array.menu_items)).indexOf(label);
		// A null view still reaches MenuFragment.onListItemClick with this position.
		menu.performItemClick(null, position, position);
		// Idling runs whatever the click posted to the main looper, such as a fragment
		// transaction, before the title is read.
		shadowOf(getMainLooper()).idle();
		assertEquals(label, title());
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
	}

	/** The support library wraps a fragment's view in a frame. */
	private static String loadedUrl(FragmentActivity activity, int containerId) {
		ViewGroup frame = (ViewGroup) fragmentIn(activity, containerId).getView();
		// The shadow reports the last URL handed to loadUrl on the wrapped WebView.
		return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
	}

	private static Fragment fragmentIn(FragmentActivity activity, int containerId) {
		return activity.getSupportFragmentManager().findFragmentById(containerId);
	}
}
