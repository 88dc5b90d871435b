/*
 * Gives the Robolectric tests a content server for each test, started on the port of the first
 * appconfing entry and stopped afterward. It also offers helpers to open the home, switch modules,
 * rebuild a module as after a rotation, toggle the network and collect visible texts. Requests and
 * image loads finish on other threads, so tests poll with until, which alternates real sleeps with
 * advancing the main looper.
 */
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bontec.fifthmedia.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the content server stand-in on the port that appconfig.xml names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Entry 0 holds the server address, and only its port is used.
		String url = UIApplication.application.getResources().getStringArray(R.array.appconfing)[0];
		server = ContentServer.start(Uri.parse(url).getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		// homeStyle is static, so a test that changes it would otherwise leak into the next one.
		Appconfig.homeStyle = Appconfig.HomeStyle.COMBINATION;
	}

	/** The launcher activity, as Android starts it. */
	protected static FragmentHomeActivity home() {
		return Robolectric.setupActivity(FragmentHomeActivity.class);
	}

	/** Opens a module in the home, as a menu cell does. */
	protected static Fragment open(FragmentHomeActivity home, String module) {
		home.mainFragmentView.changeFragment(new Gson().fromJson(module, ShowLinkedModel.class));
		// Idling runs the pending fragment transaction before the current fragment is read.
		shadowOf(Looper.getMainLooper()).idle();
		return home.mainFragmentView.getCurrentFragment();
	}

	/** Makes the current module again as the system does after a rotation: from its class and arguments. */
	protected static View recreate(FragmentHomeActivity home) {
		Fragment fragment = home.mainFragmentView.getCurrentFragment();
		// Only the class name and arguments carry over, so state kept in fields is lost, as in a
		// real restore.
		Fragment again = Fragment.instantiate(home, fragment.getClass().getName(), fragment.getArguments());
		home.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, again).commit();
		shadowOf(Looper.getMainLooper()).idle();
		return again.getView();
	}

	/** Runs the main looper until the condition holds (requests and images finish off it). */
	protected static void until(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds, run before the final assert fails the
		// test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(condition.getAsBoolean());
	}

	protected static void network(boolean on) {
		// Null active network info makes UIApplication.isHasNetWork report false.
		shadowOf((ConnectivityManager) UIApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The texts of the shown TextViews under view (on screen, when it is attached). */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// && binds before ||: hidden views are skipped, and so are attached views with nothing on
		// screen; detached views are judged by visibility alone.
		if (view.getVisibility() != View.VISIBLE || view.isAttachedToWindow() && !view.getGlobalVisibleRect(new Rect())) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
