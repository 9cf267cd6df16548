/*
 * Checks that tapping a suit in either list of SecondActivity opens ThirdActivity once, with the
 * suit's index in the "data" extra. Also checks that back finishes the screen.
 */
package epic.photo.builder.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	private SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().visible().get();

	private void assertOpensThird(int data) {
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(ThirdActivity.class.getName(), next.getComponent().getClassName());
		// A default of -1 makes a missing extra fail instead of passing as index 0.
		assertEquals(data, next.getIntExtra("data", -1));
		// A second queued start would mean the tap opened ThirdActivity twice.
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void offlineTapInSecondListOpensItsSuit() {
		ConnectivityManager connectivity = (ConnectivityManager) second.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);

		shadowOf(second.list2).performItemClick(2);

		// The first list holds 7 suits, so the third item of the second list is index 7 + 2 = 9.
		assertOpensThird(9);
	}

	@Test
	public void onlineTapOpensOnceThroughTheAdCallback() {
		assertEquals(7, second.list1.getCount());

		shadowOf(second.list1).performItemClick(3);

		assertOpensThird(3);
	}

	@Test
	public void backLeavesTheScreen() {
		second.onBackPressed();

		assertTrue(second.isFinishing());
	}
}
