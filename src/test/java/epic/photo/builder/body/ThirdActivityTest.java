package epic.photo.builder.body;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {
	@Test
	public void largerPhotoInTheSuitGoesToTheEffects() {
		Constant.imageBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Constant.imageBitmap.eraseColor(Color.GREEN);
		ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, new Intent().putExtra("data", 9))
				.setup().visible().get();

		third.findViewById(R.id.addBtn).performClick();
		third.findViewById(R.id.doneBtn).performClick();

		assertEquals(ForthActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
		Bitmap done = Constant.forthBitmap;
		int width = done.getWidth(), height = done.getHeight();
		// The square photo fits the picture's width and grows by a tenth around the centre: above
		// the suit, the row between its old and new top edge now shows the photo.
		assertEquals(Color.GREEN, done.getPixel(width / 2, height / 2 - width * 21 / 40));
		assertEquals(Color.rgb(20, 40, 120), done.getPixel(width / 2, height - 5));
	}
}
