package com.example.effects;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import epic.photo.builder.body.Constant;

/**
 * Runs the greyscale filter off the UI thread and shows the result in imgEf, with a non-cancelable
 * dialog meanwhile.
 */
public class doGreyscale extends AsyncTask<Void, Void, Void> {

	Bitmap src;
	Bitmap bmEF;
	Context ctx;
	ImageView imgEf;

	public doGreyscale(Context context, Bitmap src, ImageView imgEF) {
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
	 * Each colour channel becomes the pixel's luminance: these weights times red, green and blue.
	 */
	double[] weight = { 0.299, 0.587, 0.114 };

	@Override
	protected Void doInBackground(Void... arg0) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int grey = ConvolutionMatrix.clamp(weight[0] * Color.red(p) + weight[1] * Color.green(p)
					+ weight[2] * Color.blue(p));
			pixels[i] = Color.argb(Color.alpha(p), grey, grey, grey);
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
