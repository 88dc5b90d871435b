/*
 * Checks the atlas list rows and the photo browser against the local content server. The first
 * test binds three models, with three, two and no images, into one reused row. It checks the
 * title, the thumbnail size and the jump to the browser, then rebinds with image loading paused to
 * see stale images cleared. The second test opens the browser for two theme ids and counts the
 * pages each one gets.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.dravator.main.adapter.NewsPicAdapter;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.activity.SubjectPhotoBrowserActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsPicModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AtlasTest extends AppTest {

	@Test
	public void rowsShowSizedThumbnailsAndButtonOpensBrowser() throws Exception {
		Appconfig.initConfig(UIApplication.application);
		NewsPicAdapter adapter = new NewsPicAdapter(UIApplication.application);
		String two = "'http://127.0.0.1:8089/img/a.png','http://127.0.0.1:8089/img/b.png'";
		adapter.addList(new Gson().fromJson("[{'newsId':501,'title':'初雪','upNum':8,'imgList':[" + two + ",'http://127.0.0.1:8089/img/c.png'"
				+ "]},{'imgList':[" + two + "]},{'imgList':[]}]", new TypeToken<ArrayList<NewsPicModel>>() {
				}.getType()));
		ListView list = new ListView(UIApplication.application);
		View row = adapter.getView(0, null, list);
		ImageView one = (ImageView) row.findViewById(R.id.ivNewsAtlasOne);
		ImageView three = (ImageView) row.findViewById(R.id.ivNewsAtlasThree);
		assertEquals("初雪", ((TextView) row.findViewById(R.id.tvNewsAtlasTitle)).getText().toString());
		assertEquals(93, three.getLayoutParams().width);
		assertEquals(65, three.getLayoutParams().height);
		// Waits for both thumbnails to be loaded off the main thread.
		until(() -> one.getDrawable() != null && three.getDrawable() != null);
		row.findViewById(R.id.ibtnClickActivity).performClick();
		Intent intent = shadowOf(UIApplication.application).getNextStartedActivity();
		assertEquals(SubjectPhotoBrowserActivity.class.getName(), intent.getComponent().getClassName());
		// The id and up count travel as strings, 501 and 8.
		assertEquals("501", intent.getStringExtra("themeId"));
		assertEquals("8", intent.getStringExtra("up"));
		// Pausing keeps new loads from refilling the views, so only the adapter's clearing is
		// seen.
		ImageLoader.getInstance().pause();
		adapter.getView(1, row, list);
		// Model 1 has two images, so the third view must be emptied.
		assertNull(((BitmapDrawable) three.getDrawable()).getBitmap());
		adapter.getView(2, row, list);
		// Model 2 has none, so even the first view is emptied.
		assertNull(((BitmapDrawable) one.getDrawable()).getBitmap());
		// Resumed so that later tests load images again.
		ImageLoader.getInstance().resume();
	}

	@Test
	public void browserPagesThroughTheAtlasPhotos() throws Exception {
		Appconfig.initConfig(UIApplication.application);
		ViewPager pager = browse("6");
		until(() -> pager.getAdapter().getCount() == 3);
		assertEquals("赞 8", ((TextView) pager.getRootView().findViewById(R.id.tvCurrNum)).getText().toString());
		assertEquals("初雪", ((TextView) pager.getRootView().findViewById(R.id.tvTitle)).getText().toString());
		ViewPager none = browse("9");
		int[] settle = { 0 };
		// Waits a fixed 50 rounds, since there is no page count to wait for.
		until(() -> ++settle[0] > 50);
		assertEquals(0, none.getAdapter().getCount());
	}

	private static ViewPager browse(String themeId) {
		Intent intent = new Intent().putExtra("themeId", themeId).putExtra("up", "8").putExtra("title", "初雪");
		// setup takes the activity through create, start and resume, so its request is already
		// sent.
		return (ViewPager) Robolectric.buildActivity(SubjectPhotoBrowserActivity.class, intent).setup().get().findViewById(R.id.viewPager);
	}
}
