/*
 * Registering saves the name and closes the activity exactly as login does.
 */
package com.zendetro.maker.fragments;

/**
 * The login form under a register button.
 */
public class RegistFragment extends LoginFragment {

	@Override
	protected String getButtonText() {
		return "注册";
	}
}
