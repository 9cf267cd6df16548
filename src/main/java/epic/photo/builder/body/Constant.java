/*
 * Static state shared across screens: bitmaps passed between activities, the folder name for saved
 * images, and StartApp identifiers.
 */
package epic.photo.builder.body;

import android.graphics.Bitmap;

public class Constant {
	public static Bitmap imageBitmap = null;
	public static Bitmap forthBitmap = null;
	public static Bitmap shareBitmap = null;

	public static String app_name = "Man Body Builder Photo Maker"; // Name of Directory

	// Start App
	public static String DEV_ID = "YOUR_DEV_ID";
	public static String AD_APP_ID = "YOUR_APP_ID";
}
