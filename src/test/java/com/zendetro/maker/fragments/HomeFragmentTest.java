/*
 * Each test starts MainActivity, checks that its first category shows one full page, then drives
 * HomeFragment directly. scrollToBottom selects the last row and reports an idle scroll, which is
 * what asks for the next page. The tests cover row rendering, paging until an empty page, a failed
 * page followed by a retry, and opening an article, including an id with no article.
 */
package com.zendetro.maker.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendetro.maker.R;
import com.zendetro.maker.ServerTestCase;
import com.zendetro.maker.activity.ContentActivity;
import com.zendetro.maker.activity.MainActivity;
import com.zendetro.maker.bean.News;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The first category list as MainActivity shows it, against the stand-in's 15 items of 创业资讯.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTestCase {
	private MainActivity activity;
	private HomeFragment home;
	private ListView list;

	@Before
	public void showFirstPage() throws Exception {
		activity = startMainActivity();
		home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		list = home.getListView();
		// The adapter also counts the footer row, so 11 items is one full page of 10.
		assertEquals(10, list.getAdapter().getCount() - 1);
	}

	@Test
	public void rowsShowTitleSummaryAndPicture() throws Exception {
		View first = list.getChildAt(0);
		assertEquals("创业资讯 1", text(first, R.id.row_title));
		assertEquals("Summary 1", text(first, R.id.row_summary));
		ImageView picture = (ImageView) first.findViewById(R.id.row_pic);
		assertEquals(16, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		View second = list.getChildAt(1);
		assertEquals("创业资讯 2", text(second, R.id.row_title));
		assertEquals(View.GONE, second.findViewById(R.id.row_summary).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.row_pic).getVisibility());
	}

	@Test
	public void scrollAtBottomLoadsNextPageUntilEmpty() throws Exception {
		scrollToBottom();
		// Status 2 right after the scroll means the footer shows loading while page two is in
		// flight.
		assertEquals(2, home.mFooterView.getStatus());
		// 16 is all 15 articles plus the footer: page two brings the last 5.
		waitFor(() -> list.getAdapter().getCount() == 16);
		assertEquals("创业资讯 11", ((News) list.getAdapter().getItem(10)).getTitle());
		scrollToBottom();
		// The next page holds no items, after which the footer falls back to status 0.
		waitFor(() -> home.mFooterView.getStatus() == 0);
		scrollToBottom();
		// There is no wait here: a scroll after the empty page must leave status 0, so no further
		// request starts.
		assertEquals(0, home.mFooterView.getStatus());
	}

	@Test
	public void failedPageToastsAndIsAskedAgain() throws Exception {
		// Without the data file the server answers 500, so the next page fails.
		assertTrue(data.delete());
		scrollToBottom();
		waitFor(() -> "获取数据异常".equals(ShadowToast.getTextOfLatestToast()));
		restoreData();
		// The same bottom scroll must ask for the failed page again, so a failure does not end
		// paging.
		scrollToBottom();
		waitFor(() -> list.getAdapter().getCount() == 16);
	}

	@Test
	public void tappingRowOpensArticle() throws Exception {
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("content", 0));
		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		View page = content.findViewById(R.id.root_container);
		assertEquals("内容详情", text(page, R.id.actionbar_title));
		assertEquals("创业资讯 1", text(page, R.id.tvTitle));
		assertEquals(intent.getStringExtra("date"), text(page, R.id.tvTime));
		WebView web = (WebView) page.findViewById(R.id.wvContent);
		// The body arrives asynchronously; the shadow records loadDataWithBaseURL once it is
		// called.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>Article 1</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		page.findViewById(R.id.actionbar_menu).performClick();
		assertTrue(content.isFinishing());

		intent.putExtra("content", 999);
		ContentActivity unknown = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		// Id 999 matches no article, so the server answers 404. Ten rounds of idling and real
		// sleep give the request time, and still nothing may be loaded.
		for (int i = 0; i < 10; i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNull(shadowOf((WebView) unknown.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL());
	}

	/** Lays the list out at its last row, then tells the fragment that scrolling stopped. */
	private void scrollToBottom() {
		list.setSelection(list.getCount() - 1);
		// Running the looper lets the list lay out at the new selection before the fragment reads
		// its visible rows.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		home.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
