/*
 * Drives ForthActivity under Robolectric through its buttons. An effect hides the effect list and
 * shows a filtered image that is also shared through Constant.shareBitmap. The original button
 * restores Constant.forthBitmap. Save writes a JPEG into a folder under /sdcard named after the
 * app, and share sends that JPEG through a chooser. Saved files are removed after each test.
 */
package epic.photo.builder.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ForthActivityTest {
	private final File folder = new File("/sdcard/" + Constant.app_name);
	private ForthActivity forth;

	public ForthActivityTest() {
		// Set before the activity is built, so the screen has a 4x4 image of one known colour to
		// work on.
		Constant.forthBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Constant.forthBitmap.eraseColor(Color.rgb(10, 100, 200));
		forth = Robolectric.setupActivity(ForthActivity.class);
	}

	@After
	public void removeSaved() {
		// File.delete removes only empty folders, so the files go first, then the folder, then its
		// parent if nothing else is left in it.
		File[] saved = folder.listFiles();
		for (int i = 0; saved != null && i < saved.length; i++)
			saved[i].delete();
		folder.delete();
		folder.getParentFile().delete();
	}

	private void click(int id) {
		forth.findViewById(id).performClick();
	}

	@Test
	public void effectShowsFilteredImageUntilOriginal() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		assertEquals(View.GONE, forth.scroll.getVisibility());
		click(R.id.btn_eff);
		assertEquals(View.VISIBLE, forth.scroll.getVisibility());

		click(R.id.btnEff2);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// After the effect runs, the list is hidden again, and the image shown is the very bitmap
		// stored in Constant.shareBitmap.
		assertEquals(View.GONE, forth.scroll.getVisibility());
		Bitmap shown = ((BitmapDrawable) forth.main_img.getDrawable()).getBitmap();
		assertSame(Constant.shareBitmap, shown);
		// Invert: each colour channel c becomes 255 - c.
		assertEquals(Color.rgb(245, 155, 55), shown.getPixel(1, 1));
		// The original button puts the unfiltered image back as the one to share.
		click(R.id.btnEff0);
		assertSame(Constant.forthBitmap, Constant.shareBitmap);
	}

	@Test
	public void saveWritesTheImageAsJpeg() throws Exception {
		click(R.id.btn_save);

		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}_Image\\.jpg"));
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// A JPEG file starts with the bytes 0xFF 0xD8, the start-of-image marker.
		assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
		assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedSaveSaysSoAndSharesNothing() throws Exception {
		// A plain file where the folder should be: the folder cannot be made.
		folder.getParentFile().mkdirs();
		folder.createNewFile();

		click(R.id.btn_save);
		assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_share);
		// No chooser starts, so sharing depends on the image being saved.
		assertNull(shadowOf(forth).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheSavedJpeg() {
		click(R.id.btn_share);

		Intent chooser = shadowOf(forth).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		// Share was clicked without a save first, yet the file URI names an existing file, so
		// share writes the image itself.
		assertTrue(new File(stream.getPath()).isFile());
	}
}
