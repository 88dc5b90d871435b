/*
 * Drives the exposure module (700005) and the my-exposures module (700006) against ContentServer.
 * It covers the rows and the upload button that follows scrolling, the login gate before an
 * upload, a text upload that must then appear in both lists, and a list that holds only one user's
 * items. Login and upload screens are built from the intents the home activity recorded and are
 * driven through submit.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.ShootUploadActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExposureTest extends AppTest {
	static final String EXPOSURE = "{'id':'103','showModuleType':'700005','action':'News/getNewslist'}";
	static final String MINE = "{'id':'202','showModuleType':'700006','action':'News/getNewslist'}";

	@Test
	public void rowsShowUserItemsAndUploadButtonFollowsScroll() throws Exception {
		FragmentHomeActivity home = home();
		View page = open(home, EXPOSURE).getView();
		ListView list = (ListView) page.findViewById(R.id.listView);
		// The server data gives five rows for module 103, and row 1 is then checked field by
		// field.
		until(() -> list.getAdapter().getCount() == 5);
		View row = list.getAdapter().getView(1, null, list);
		// The expected list fixes both the shown values and their order in the row.
		assertEquals(asList("wangfang", "2026-12-07 10:00", "公园新添座椅", "湖边新装长椅。", "1"), texts(row));
		assertEquals(View.VISIBLE, row.findViewById(R.id.brokeImgs).getVisibility());
		View upload = ((ViewGroup) page.findViewById(R.id.uploadCameraView)).getChildAt(0);
		// Scrolling down to row 3 hides the upload button, and returning to the top shows it
		// again.
		list.setSelection(3);
		until(() -> upload.getVisibility() == View.GONE);
		list.setSelection(0);
		until(() -> upload.getVisibility() == View.VISIBLE);
		View again = recreate(home);
		until(() -> texts(again).contains("公园新添座椅"));
	}

	@Test
	public void uploadAsksLoginThenStoresTextInChannelAndMine() throws Exception {
		FragmentHomeActivity home = home();
		View upload = ((ViewGroup) open(home, EXPOSURE).getView().findViewById(R.id.uploadCameraView)).getChildAt(0);
		upload.performClick();
		// With no user the click only toasts and starts the login screen, whose intent is read on
		// the next line.
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		// An empty name must not log in. It gives the prompt toast, and the same screen is then
		// reused with a name.
		Activity login = submit(shadowOf(home).getNextStartedActivity(), LoginActivity.class, "");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((TextView) login.findViewById(R.id.etText)).setText("zhang");
		login.findViewById(R.id.btnSubmit).performClick();
		assertTrue(login.isFinishing());
		// Now that a user is logged in, the click starts the upload screen with the module id as
		// mid and the exposure flag set.
		upload.performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("103", intent.getStringExtra("mid"));
		assertTrue(intent.getBooleanExtra("isExposure", false));
		Activity shoot = submit(intent, ShootUploadActivity.class, "");
		// This toast differs from ContentServer's empty-content message, so the check comes from
		// the upload screen itself.
		assertEquals("内容不能少于1个字", ShadowToast.getTextOfLatestToast());
		((TextView) shoot.findViewById(R.id.etText)).setText("井盖丢失");
		shoot.findViewById(R.id.btnSubmit).performClick();
		// The screen finishes only some time after the submit, hence the wait.
		until(shoot::isFinishing);
		View channel = open(home, EXPOSURE).getView();
		until(() -> texts(channel).contains("井盖丢失"));
		// The upload appears in the mine list, while 路面积水, which belongs to the user of the last
		// test, must not.
		View mine = open(home, MINE).getView();
		until(() -> texts(mine).contains("井盖丢失"));
		assertFalse(texts(mine).contains("路面积水"));
	}

	@Test
	public void myExposuresAskLoginThenListOnlyTheUsersItems() throws Exception {
		FragmentHomeActivity home = home();
		View mine = open(home, MINE).getView();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.rayLoginBaoliao).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.ibtnUpload).getVisibility());
		mine.findViewById(R.id.btnLogin).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Sets the user model directly instead of going through the login screen.
		UIApplication.application.setUserModel(new UserModel("lihua", "lihua"));
		View logged = open(home, MINE).getView();
		until(() -> texts(logged).contains("路面积水"));
		assertEquals(View.GONE, logged.findViewById(R.id.rayBaoliao).getVisibility());
		// Only this user's items are listed. 公园新添座椅 is the other user's row seen in the first
		// test.
		assertFalse(texts(logged).contains("公园新添座椅"));
		View again = recreate(home);
		until(() -> texts(again).contains("路面积水"));
	}

	/**
	 * Builds the activity from the recorded intent, types text into etText and taps btnSubmit. It
	 * returns the activity so that callers can check the toast or whether it finished.
	 */
	private static Activity submit(Intent intent, Class<? extends Activity> cls, String text) {
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		((TextView) activity.findViewById(R.id.etText)).setText(text);
		activity.findViewById(R.id.btnSubmit).performClick();
		return activity;
	}
}
