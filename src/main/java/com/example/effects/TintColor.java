/*
 * Blends every pixel of src part of the way towards the colour in tint, using an AsyncTask.
 * onPreExecute shows the dialog on the UI thread. doInBackground builds bmEF from one pixel array
 * on a worker thread. onPostExecute dismisses the dialog, stores bmEF in Constant.shareBitmap and
 * displays it. bmEF and pDialog carry state between these callbacks, so the task has to be started
 * through execute(), which runs them in that order.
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
 * Runs the tint filter off the UI thread and shows the result in imgEf, with a non-cancelable
 * dialog meanwhile.
 */
public class TintColor extends AsyncTask<Void, Void, Void> {

	Bitmap src;
	Bitmap bmEF;
	Context ctx;
	ImageView imgEf;

	public TintColor(Context context, Bitmap src, ImageView imgEF) {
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
	 * Each channel moves towards this colour's by the colour's alpha out of 255.
	 */
	int tint = Color.argb(96, 255, 140, 0);

	@Override
	protected Void doInBackground(Void... arg0) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), blend(Color.red(p), Color.red(tint)),
					blend(Color.green(p), Color.green(tint)), blend(Color.blue(p), Color.blue(tint)));
		}
		bmEF = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		return null;
	}

	/**
	 * Dividing by 255.0 keeps the fraction, so the result is rounded rather than truncated: c 0
	 * towards target 140 gives 52.7, which rounds to 53. The result lies between c and target, so
	 * the clamp only rounds.
	 */
	int blend(int c, int target) {
		return ConvolutionMatrix.clamp(c + (target - c) * Color.alpha(tint) / 255.0);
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
