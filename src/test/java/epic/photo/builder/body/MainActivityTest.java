/*
 * Checks both outcomes of MainActivity's pick. A real PNG returned as the picker's result is
 * decoded into Constant.imageBitmap and opens SecondActivity. A cancelled pick starts nothing and
 * leaves the static image unset.
 */
package epic.photo.builder.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Clicks start and returns the pick intent; receiveResult needs it so the result comes back
	 * under the same request code.
	 */
	private Intent start(MainActivity main) {
		main.findViewById(R.id.start).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		return pick;
	}

	@Test
	public void pickedPhotoOpensTheSuits() throws Exception {
		Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File png = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the corner pixel (3, 2) reads back as pure red after decoding.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		shadowOf(main).receiveResult(start(main), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

		assertEquals(SecondActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(4, Constant.imageBitmap.getWidth());
		assertEquals(Color.RED, Constant.imageBitmap.getPixel(3, 2));
	}

	@Test
	public void cancelledPickOpensNothing() {
		// Cleared first because the static field can still hold an image from an earlier test.
		Constant.imageBitmap = null;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		shadowOf(main).receiveResult(start(main), Activity.RESULT_CANCELED, null);

		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(Constant.imageBitmap);
	}
}
