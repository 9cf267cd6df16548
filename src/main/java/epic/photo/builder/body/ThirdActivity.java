package epic.photo.builder.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ThirdActivity extends Activity {
	RelativeLayout rel;
	ImageView img;
	ImageView relSuit;
	/**
	 * In the order of SecondActivity's images1 then images2, so "data" picks the tapped suit.
	 */
	int[] suits = {R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5, R.drawable.suit6, R.drawable.suit7,
			R.drawable.suit8, R.drawable.suit9, R.drawable.suit10, R.drawable.suit11, R.drawable.suit12, R.drawable.suit13, R.drawable.suit14};
	Matrix matrix = new Matrix();
	float lastX, lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third);
		rel = (RelativeLayout) findViewById(R.id.rel);
		img = (ImageView) findViewById(R.id.img);
		relSuit = (ImageView) findViewById(R.id.relSuit);
		img.setImageBitmap(Constant.imageBitmap);
		relSuit.setImageResource(suits[getIntent().getIntExtra("data", 0)]);
		// Dragging anywhere on the picture moves the photo under the suit.
		rel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					change(event.getX() - lastX, event.getY() - lastY, 1);
				}
				lastX = event.getX();
				lastY = event.getY();
				return true;
			}
		});
	}

	public void onclickBtn(View v) {
		switch (v.getId()) {
		case R.id.addBtn:
			change(0, 0, 1.1f);
			break;

		case R.id.removeBtn:
			change(0, 0, 1 / 1.1f);
			break;

		case R.id.doneBtn:
			// The picture as shown, photo and suit together, is what the effects screen gets.
			Bitmap bitmap = Bitmap.createBitmap(rel.getWidth(), rel.getHeight(),
					Bitmap.Config.ARGB_8888);
			rel.draw(new Canvas(bitmap));
			Constant.forthBitmap = bitmap;
			startActivity(new Intent(ThirdActivity.this, ForthActivity.class));
			break;
		}
	}

	/**
	 * Moves the photo by dx, dy and scales it by scale around the picture's centre. The photo
	 * starts fitted into the picture, and the first change carries on from there.
	 */
	private void change(float dx, float dy, float scale) {
		if (img.getScaleType() != ImageView.ScaleType.MATRIX) {
			matrix.set(img.getImageMatrix());
			img.setScaleType(ImageView.ScaleType.MATRIX);
		}
		matrix.postTranslate(dx, dy);
		matrix.postScale(scale, scale, img.getWidth() / 2f, img.getHeight() / 2f);
		img.setImageMatrix(matrix);
	}
}
