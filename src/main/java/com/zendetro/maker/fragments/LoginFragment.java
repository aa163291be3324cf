/*
 * Builds a user-name and password form whose single button takes its label from getButtonText, so
 * subclasses reuse the form and its click handling unchanged. A click with either field empty only
 * shows a toast; otherwise just the name is stored and the hosting activity closes. The password
 * is checked for presence only and is never stored.
 */
package com.zendetro.maker.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zendetro.maker.R;
import com.zendetro.maker.common.Constants;

/**
 * User name and password form; a filled form saves the user name under KEY_USER_LOGIN and
 * finishes the activity.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

	private EditText mUserName;

	private EditText mPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.login_layout, null);
		mUserName = (EditText) contentView.findViewById(R.id.user_name);
		mPassword = (EditText) contentView.findViewById(R.id.password);
		Button button = (Button) contentView.findViewById(R.id.login_btn);
		button.setText(getButtonText());
		button.setOnClickListener(this);
		return contentView;
	}

	protected String getButtonText() {
		return "登录";
	}

	@Override
	public void onClick(View v) {
		String userName = mUserName.getText().toString();
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(mPassword.getText())) {
			Toast.makeText(getActivity(), "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// commit() writes synchronously, so the name is in preferences before finish() runs.
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
				.putString(Constants.KEY_USER_LOGIN, userName).commit();
		getActivity().finish();
	}
}
