/*
 * Each test gets a fresh copy of the bundled article data in a temporary folder. That copy is
 * served, with the bundled pictures, on a free loopback port that plain-HTTP requests use as their
 * proxy. Afterwards the server stops and the proxy properties are cleared. Tests may delete or
 * edit data, then call restoreData. The static helpers pump the main looper until background work
 * lands.
 */
package com.zendetro.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.zendetro.maker.activity.MainActivity;
import com.zendetro.maker.fragments.HomeFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import contentserver.ContentServer;

/**
 * Starts the content-server stand-in on the test data (articles.tsv, pictures/) and points the
 * JVM's HTTP proxy at it.
 */
public abstract class ServerTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File data;
	private ContentServer server;

	@Before
	public void startServer() throws Exception {
		data = new File(folder.getRoot(), "articles.tsv");
		restoreData();
		// new File(URI) needs a file: URI, so the pictures must sit on disk rather than inside a
		// jar.
		server = new ContentServer(data, new File(getClass().getResource("/pictures").toURI()));
		System.setProperty("http.proxyHost", "127.0.0.1");
		// start() binds port 0, so the port the system chose is known only after it returns.
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	protected void restoreData() throws Exception {
		Files.copy(getClass().getResourceAsStream("/articles.tsv"), data.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Starts the main screen and waits for its first page and that page's picture, so that no
	 * request of the shared queue outlives the test (Volley holds back a request while another for
	 * the same URL is in flight, and the host drops the main looper's tasks after each test).
	 */
	protected static MainActivity startMainActivity() throws InterruptedException {
		// A phone in the hand is in touch mode; the host starts without it, and there a list
		// that lays out before its first page keeps the footer selected and scrolls to it.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		return waitForFirstPage(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	protected static MainActivity waitForFirstPage(MainActivity activity) throws InterruptedException {
		ListView list = ((HomeFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame)).getListView();
		// More than two children means rows plus the footer are laid out. The first row's picture
		// must already be a decoded bitmap.
		waitFor(() -> list.getChildCount() > 2 && ((ImageView) list.getChildAt(0)
				.findViewById(R.id.row_pic)).getDrawable() instanceof BitmapDrawable);
		return activity;
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds: idleFor runs main-thread tasks due within 50 ms of looper time, and
		// the real sleep gives Volley's background threads time to answer.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// Checked again so that a timeout fails the test rather than returning quietly.
		assertTrue(condition.getAsBoolean());
	}
}
