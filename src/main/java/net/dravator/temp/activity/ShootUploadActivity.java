/*
 * Collects a text from the user and uploads it with the caller-given mid and the logged-in user's
 * id, closing once the server accepts it. The intent must carry the extras title, mid and
 * minTextNum, and a user must be logged in, since both are read without null checks.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bontec.fifthmedia.R;

import java.util.HashMap;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.dialog.ToastView;

/**
 * 爆料上传（文字）
 */
public class ShootUploadActivity extends BaseActivity {

	private RequestAction uploadAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_layout);
		final Bundle extras = getIntent().getExtras();
		final EditText etText = (EditText) findViewById(R.id.etText);
		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setText(extras.getString("title"));
		uploadAction = new RequestAction(this);
		uploadAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Null means no usable reply; a String means the server answered with a result
				// other than 1; any other value is the HashMap built on success.
				Object data = uploadAction.getData();
				if (data == null) {
					ToastView.showToast(getString(R.string.network_error));
				} else if (data instanceof String) {
					ToastView.showToast("上传失败");
				} else {
					ToastView.showToast("上传成功");
					finish();
				}
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = etText.getText().toString().trim();
				// An absent minTextNum reads as 0; with 10, a five-character text is refused.
				int minTextNum = extras.getInt("minTextNum");
				if (content.length() < minTextNum) {
					ToastView.showToast("内容不能少于" + minTextNum + "个字");
					return;
				}
				RequestPara para = new RequestPara();
				para.getPara().put("action", "News/upload");
				para.getPara().put("mid", extras.getString("mid"));
				para.getPara().put("uid", UIApplication.application.getUserModel().getUserId());
				para.getPara().put("content", content);
				// A map target lets a success be told apart from the String returned on failure.
				para.setTargetClass(HashMap.class);
				uploadAction.setRequestPara(para);
				uploadAction.execute(true);
			}
		});
	}
}
