// Stand-in for the sign-in service: any non-empty name logs in, nothing is checked.
package net.dravator.temp.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bontec.fifthmedia.R;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.dialog.ToastView;

public class LoginActivity extends BaseActivity {

	/**
	 * Opens the login screen with no extras.
	 */
	public static void launcher(Context context) {
		launcher(context, LoginActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_layout);
		// Final so that the click listener can read it.
		final EditText etText = (EditText) findViewById(R.id.etText);
		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setText("登录");
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a name made only of spaces counts as empty.
				String name = etText.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					ToastView.showToast("请输入用户名");
				} else {
					// The name serves as both user id and name; the id is what HttpPostHeader
					// appends as uid and what ShootUploadActivity sends.
					UIApplication.application.setUserModel(new UserModel(name, name));
					// Closes the screen once a user is set.
					finish();
				}
			}
		});
	}
}
