/*
 * Checks the pixel filters on tiny bitmaps under Robolectric. Each effect task runs to completion
 * through a paused executor and the main looper. Its centre pixel is then compared with values
 * traced by hand from the filter's formula. The convolution is also called directly to check the
 * division by Factor, the clamp and the untouched border.
 */
package com.example.effects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import epic.photo.builder.body.Constant;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final ImageView view = new ImageView(activity);

	/**
	 * Builds rows three pixels wide, so nine pixels make a 3x3 image whose only inner pixel is (1,
	 * 1).
	 */
	private static Bitmap image(int... pixels) {
		return Bitmap.createBitmap(pixels, 3, pixels.length / 3, Bitmap.Config.ARGB_8888);
	}

	private static Bitmap filled(int color) {
		Bitmap bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Runs the effect as ForthActivity does and returns the centre pixel of what it shows.
	 */
	private int centre(AsyncTask<Void, Void, Void> effect) {
		PausedExecutorService executor = new PausedExecutorService();
		// Overriding the executor keeps the background work queued until runAll runs it. Idling
		// the main looper then delivers onPostExecute, which sets Constant.shareBitmap and the
		// view's image.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		effect.execute();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Constant.shareBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
		return Constant.shareBitmap.getPixel(1, 1);
	}

	@Test
	public void convolutionDividesByFactorClampsAndKeepsTheBorder() {
		int d = Color.rgb(90, 0, 250), c = Color.rgb(0, 180, 250);
		Bitmap src = image(d, d, d, d, c, d, d, d, d);
		ConvolutionMatrix blur = new ConvolutionMatrix(3);
		blur.applyConfig(new double[][] { { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 1 } });
		blur.Factor = 9;

		Bitmap result = ConvolutionMatrix.computeConvolution3x3(src, blur);

		// All nine weights are 1 and Factor is 9: red is 8 * 90 / 9 = 80, green is 180 / 9 = 20,
		// and blue stays 250.
		assertEquals(Color.rgb(80, 20, 250), result.getPixel(1, 1));
		assertEquals(d, result.getPixel(0, 0));
		// With Factor 1 the sums are 720, 180 and 2250, so red and blue clamp to 255.
		blur.Factor = 1;
		assertEquals(Color.rgb(255, 180, 255), ConvolutionMatrix.computeConvolution3x3(src, blur).getPixel(1, 1));
	}

	@Test
	public void sharpenKeepsFlatAreasAndRaisesEdges() {
		int d = Color.rgb(100, 100, 100), c = Color.rgb(130, 100, 70);
		assertEquals(d, centre(new sharpen(activity, filled(d), view)));
		// 11 * 130 - 8 * 100 = 630, over 3 is 210; 11 * 70 - 800 < 0.
		assertEquals(Color.rgb(210, 100, 0), centre(new sharpen(activity, image(d, d, d, d, c, d, d, d, d), view)));
	}

	@Test
	public void eachEffectGivesItsRuleOnKnownPixels() {
		// Red 255 times 0.299 is 76.2, which rounds to 76 on all three channels.
		assertEquals(Color.rgb(76, 76, 76), centre(new doGreyscale(activity, filled(Color.RED), view)));
		// 255 * (64 / 255) ^ (1 / 1.8) = 118.3; the ends stay.
		assertEquals(Color.rgb(118, 0, 255), centre(new doGamma(activity, filled(Color.rgb(64, 0, 255)), view)));
		// Contrast 50 stretches by 2.25 around 127.5: 100 -> 65.6, 128 -> 128.6, 200 -> 290.6 clamped.
		assertEquals(Color.rgb(66, 129, 255), centre(new createContrast(activity, filled(Color.rgb(100, 128, 200)), view)));
		// Adding 60: 250 clamps to 255, 10 gives 70 and 100 gives 160.
		assertEquals(Color.rgb(255, 70, 160), centre(new doBrightness(activity, filled(Color.rgb(250, 10, 100)), view)));
		// Grey of (200, 100, 100) is 129.9; each channel's distance from it grows by half.
		assertEquals(Color.rgb(235, 85, 85), centre(new boost(activity, filled(Color.rgb(200, 100, 100)), view)));
		// Moves 96 / 255 of the way to (255, 140, 0).
		assertEquals(Color.rgb(96, 53, 159), centre(new TintColor(activity, filled(Color.rgb(0, 0, 255)), view)));
	}
}
