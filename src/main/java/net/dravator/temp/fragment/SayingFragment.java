package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;

import net.dravator.temp.common.KeyboardManager;

public class SayingFragment extends Fragment {

	public void hideKeyBord() {
		if (getView() != null) {
			KeyboardManager.getStance().hidenSoftKeyboard(getActivity(), getView().getWindowToken());
		}
	}
}
