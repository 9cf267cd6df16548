/*
 * Pushes every colour channel of src away from mid grey, using an AsyncTask. onPreExecute shows
 * the dialog, and doInBackground maps each channel through stretch to build bmEF. onPostExecute
 * dismisses the dialog, publishes bmEF through Constant.shareBitmap and shows it in imgEf. Alpha
 * is carried over unchanged.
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
 * Runs the contrast filter off the UI thread and shows the result in imgEf, with a non-cancelable
 * dialog meanwhile.
 */
public class createContrast extends AsyncTask<Void, Void, Void> {

	Bitmap src;
	Bitmap bmEF;
	Context ctx;
	ImageView imgEf;

	public createContrast(Context context, Bitmap src, ImageView imgEF) {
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
	 * Each channel's distance from mid grey is multiplied by ((100 + value) / 100) squared.
	 */
	double value = 50;

	@Override
	protected Void doInBackground(Void... arg0) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), stretch(Color.red(p)), stretch(Color.green(p)),
					stretch(Color.blue(p)));
		}
		bmEF = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		return null;
	}

	/**
	 * Scales c to 0..1, moves mid grey to 0, multiplies by the factor and maps the result back to
	 * 0..255. With value 50 the factor is 2.25, so 0 becomes -159 and clamps to 0. A negative
	 * value lowers contrast, and -100 gives a factor of 0, which turns every channel into 128.
	 */
	int stretch(int c) {
		double factor = Math.pow((100 + value) / 100, 2);
		return ConvolutionMatrix.clamp(((c / 255.0 - 0.5) * factor + 0.5) * 255);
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
