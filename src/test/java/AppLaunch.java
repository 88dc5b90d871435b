import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import net.dravator.main.activity.FragmentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start: the home against the content server stand-in; prints the screen's texts and writes target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch extends JobTest {

	@Test
	public void start() throws Exception {
		FragmentHomeActivity activity = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		until(() -> texts(activity.mainFragmentView).size() > 5);
		int[] settle = { 0 };
		until(() -> ++settle[0] > 100);
		System.out.println("On screen: " + texts(activity.mainFragmentView));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
