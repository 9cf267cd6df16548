package com.example.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square kernel and the Factor that its weighted sums are divided by.
 */
public class ConvolutionMatrix {

	public double[][] Matrix;
	public double Factor = 1;

	public ConvolutionMatrix(int size) {
		Matrix = new double[size][size];
	}

	public void applyConfig(double[][] config) {
		for (int y = 0; y < config.length; y++)
			for (int x = 0; x < config[y].length; x++)
				Matrix[y][x] = config[y][x];
	}

	/**
	 * Each colour channel of an inner pixel becomes the kernel's weighted sum over its 3x3
	 * neighbourhood divided by Factor, clamped to 0..255; alpha is kept. The outer rows and columns
	 * have no whole neighbourhood and stay as they are.
	 */
	public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] result = pixels.clone();
		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				double r = 0, g = 0, b = 0;
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						int p = pixels[(y + i - 1) * width + x + j - 1];
						r += Color.red(p) * matrix.Matrix[i][j];
						g += Color.green(p) * matrix.Matrix[i][j];
						b += Color.blue(p) * matrix.Matrix[i][j];
					}
				}
				result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
						clamp(r / matrix.Factor), clamp(g / matrix.Factor), clamp(b / matrix.Factor));
			}
		}
		return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Rounds a channel value and keeps it within 0..255.
	 */
	static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}
}
