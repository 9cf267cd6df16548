/*
 * Brightens src by adding value to every colour channel, using an AsyncTask. The dialog is shown
 * in onPreExecute, and doInBackground writes each shifted pixel back into one array to build bmEF.
 * onPostExecute dismisses the dialog, stores bmEF in Constant.shareBitmap and sets it on imgEf.
 */
package com.example.effects;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import epic.photo.builder.body.Constant;

/**
 * Runs the brightness filter off the UI thread and shows the result in imgEf, with a non-cancelable
 * dialog meanwhile.
 */
public class doBrightness extends AsyncTask<Void, Void, Void> {

	Bitmap src;
	Bitmap bmEF;
	Context ctx;
	ImageView imgEf;

	public doBrightness(Context context, Bitmap src, ImageView imgEF) {
		this.ctx = context;
		this.src = src;
		this.imgEf = imgEF;
	}

	ProgressDialog pDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(ctx);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	/**
	 * Added to each channel, which is then clamped to 0..255.
	 */
	int value = 60;

	@Override
	protected Void doInBackground(Void... arg0) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Channels near the top saturate: with value 60, 250 becomes 310 and clamps to 255,
			// while 10 becomes 70, so bright detail is lost. Alpha is read from the source pixel
			// and kept.
			pixels[i] = Color.argb(Color.alpha(p), ConvolutionMatrix.clamp(Color.red(p) + value),
					ConvolutionMatrix.clamp(Color.green(p) + value),
					ConvolutionMatrix.clamp(Color.blue(p) + value));
		}
		bmEF = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (pDialog.isShowing())
			pDialog.dismiss();
		Constant.shareBitmap = bmEF;
		imgEf.setImageBitmap(bmEF);
	}
}
