/*
 * Opens the system image picker when the view with id start is tapped, decodes the chosen image
 * into the shared Constant.imageBitmap, then opens SecondActivity. If the read fails, the stack
 * trace is printed and this screen stays.
 */
package epic.photo.builder.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {
	/**
	 * Request code that ties the picker result in onActivityResult to the pick started in
	 * onclickBtn.
	 */
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onclickBtn(View v) {
		switch (v.getId()) {
		case R.id.start:
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_IMAGE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick brings no data and leaves the user here.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// Stored before SecondActivity starts, because the following screens, such as
				// ThirdActivity, read the photo from this static field.
				Constant.imageBitmap = BitmapFactory.decodeStream(in);
				in.close();
				startActivity(new Intent(MainActivity.this, SecondActivity.class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
