/*
 * Effect screen. It displays Constant.forthBitmap and toggles a horizontal strip of effect
 * buttons. Each button starts a background task on src, and the screen saves or shares whatever
 * Constant.shareBitmap holds. The sharpen task, for one, writes its result into both main_img and
 * shareBitmap. onCreate must run before any click handler, because it fills main_img, src, scroll
 * and shareBitmap.
 */
package epic.photo.builder.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.effects.TintColor;
import com.example.effects.boost;
import com.example.effects.createContrast;
import com.example.effects.doBrightness;
import com.example.effects.doGamma;
import com.example.effects.doGreyscale;
import com.example.effects.doInvert;
import com.example.effects.sharpen;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForthActivity extends Activity {
	ImageView main_img;
	HorizontalScrollView scroll;
	/**
	 * This is the input for every effect task. It is only ever set to Constant.forthBitmap, so
	 * each effect starts from the unedited image.
	 */
	Bitmap src = null;
	private StartAppAd startAppAd = new StartAppAd(this);// StartApp Ad

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forth);

		// Call On Create
		StartAppSDK.init(this, Constant.DEV_ID, Constant.AD_APP_ID, true);
		startAppAd.showAd();

		main_img = (ImageView) findViewById(R.id.main_img);
		main_img.setImageBitmap(Constant.forthBitmap);
		src = Constant.forthBitmap;
		scroll = (HorizontalScrollView) findViewById(R.id.scroll);
		// Until an effect finishes, save and share use the unedited image.
		Constant.shareBitmap = src;
	}

	public void onclickBtn(View v) {
		switch (v.getId()) {
		case R.id.btn_eff:

			if (scroll.getVisibility() == View.GONE) {
				scroll.setVisibility(View.VISIBLE);
			} else {
				scroll.setVisibility(View.GONE);
			}
			break;

		case R.id.btn_save:
			saveImage(Constant.shareBitmap);
			break;

		case R.id.btn_share:

			// Share saves first and rebuilds the path from the returned name, or shares nothing
			// when the save failed. The folder and ".jpg" suffix here must match saveImage.
			String name = saveImage(Constant.shareBitmap);
			if (name == null)
				break;
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse("file:///sdcard/" + Constant.app_name + "/"
							+ name + ".jpg"));
			startActivity(Intent.createChooser(share, "Share Image..."));

			break;
		}
	}

	public void clickEff(View v) {
		switch (v.getId()) {

		// Reset restores the original image, both on screen and as the bitmap that save and share
		// use.
		case R.id.btnEff0:
			main_img.setImageBitmap(Constant.forthBitmap);
			src = Constant.forthBitmap;
			Constant.shareBitmap = src;
			break;

		case R.id.btnEff1:
			// Tasks receive src, not the displayed result, so choosing a second effect replaces
			// the first instead of stacking on it.
			new doGreyscale(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff2:
			new doInvert(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff3:
			new doGamma(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff4:
			new createContrast(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff5:
			new doBrightness(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff6:
			new sharpen(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff7:
			new boost(ForthActivity.this, src, main_img).execute();
			break;

		case R.id.btnEff8:
			new TintColor(ForthActivity.this, src, main_img).execute();
			break;
		}

		// The strip is hidden after any click, including ids that no case matches.
		scroll.setVisibility(View.GONE);
	}

	private String saveImage(Bitmap bmSave) {
		// Names have one-second resolution, so two saves in the same second share a name.
		// createNewFile then returns false, and FileOutputStream overwrites the earlier file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String name = timeStamp + "_" + "Image";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The full JPEG is encoded in memory at quality 100 before any file work, so bmSave must
		// be non-null.
		bmSave.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File folder = new File("/sdcard/" + Constant.app_name + "/");
		// The mkdirs result is ignored. A folder that cannot be created shows up as an IOException
		// from createNewFile below.
		folder.mkdirs();
		File f = new File(folder, name + ".jpg");

		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			// finally closes the stream even if the write throws. The exception still reaches the
			// catch, which shows a failure toast and returns null.
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image Not Saved",
					Toast.LENGTH_SHORT).show();
			return null;
		}

		Toast.makeText(getApplicationContext(), "Image Saved Successfully",
				Toast.LENGTH_SHORT).show();
		// The name is returned without folder or extension.
		return name;
	}

	// Call On BackPress
	@Override
	public void onBackPressed() {
		// The ad SDK sees the back press before the activity finishes.
		startAppAd.onBackPressed();
		finish();
		super.onBackPressed();
	}

	// Call On Resume
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	// Call On Pause
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
