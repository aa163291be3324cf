/*
 * Checks the account forms and the idea form with no server. LoginActivity and RegistActivity must
 * show their own label, refuse a click while the password is empty, then save the typed name and
 * finish. NewIdeaFragment, in a bare FragmentActivity, must thank on submit with its fields left
 * empty.
 */
package com.zendetro.maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;

import com.zendetro.maker.R;
import com.zendetro.maker.common.Constants;
import com.zendetro.maker.fragments.NewIdeaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Test
	public void loginSavesUserName() {
		checkForm(LoginActivity.class, "登录");
	}

	@Test
	public void registerSavesUserName() {
		checkForm(RegistActivity.class, "注册");
	}

	@Test
	public void newIdeaSubmitThanks() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new NewIdeaFragment()).commit();
		// The transaction is committed asynchronously; idling the main looper runs it, so
		// submit_btn exists before the click.
		shadowOf(getMainLooper()).idle();
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals("感谢提交，我们会尽快回复！", ShadowToast.getTextOfLatestToast());
	}

	/** An empty password keeps the form open; a filled form saves the name and finishes. */
	private static void checkForm(Class<? extends Activity> type, String buttonText) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		Button button = (Button) activity.findViewById(R.id.login_btn);
		assertEquals(buttonText, button.getText().toString());
		((EditText) activity.findViewById(R.id.user_name)).setText("alice");
		button.performClick();
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		((EditText) activity.findViewById(R.id.password)).setText("secret");
		button.performClick();
		// A null default makes the check fail if nothing was saved.
		assertEquals("alice", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(Constants.KEY_USER_LOGIN, null));
		assertTrue(activity.isFinishing());
	}
}
