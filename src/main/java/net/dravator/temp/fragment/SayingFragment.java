/*
 * Hides the soft keyboard for this fragment's window, doing nothing when the fragment has no view.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;

import net.dravator.temp.common.KeyboardManager;

public class SayingFragment extends Fragment {

	public void hideKeyboard() {
		if (getView() != null) {
			KeyboardManager.getInstance().hideSoftKeyboard(getActivity(), getView().getWindowToken());
		}
	}
}
