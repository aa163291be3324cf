/*
 * Inflates the new-idea layout and answers a tap on its submit button with a short thank-you
 * toast.
 */
package com.zendetro.maker.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zendetro.maker.R;

public class NewIdeaFragment extends Fragment implements View.OnClickListener {

	private View mContentView;

	private Button mSubmitButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the inflated root's XML layout params are not applied; the view is
		// returned for the host to attach.
		mContentView = inflater.inflate(R.layout.newidea_layout, null);

		mSubmitButton = (Button) mContentView.findViewById(R.id.submit_btn);
		mSubmitButton.setOnClickListener(this);

		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The toast is the only reaction to the submit tap.
		case R.id.submit_btn:
			Toast.makeText(getActivity(), "感谢提交，我们会尽快回复！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
