/*
 * Starts the home screen against the local content server, waits until more than five texts show,
 * lets it settle for another hundred looper rounds, and prints what is on screen.
 */
import net.dravator.main.activity.FragmentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the home against the content server stand-in; prints the texts on screen. */
public class AppLaunch extends AppTest {

	@Test
	public void start() throws Exception {
		FragmentHomeActivity activity = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		until(() -> texts(activity.mainFragmentView).size() > 5);
		int[] settle = { 0 };
		until(() -> ++settle[0] > 100);
		System.out.println("On screen: " + texts(activity.mainFragmentView));
	}
}
