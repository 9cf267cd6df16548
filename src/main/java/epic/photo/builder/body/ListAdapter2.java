/*
 * Shows one drawable resource id per row, from images2 given by SecondActivity. It uses the same
 * raw_item1 row layout as ListAdapter1. Recycled rows reuse the ViewHolder stored as the view tag,
 * and fresh rows inflate and tag a new one. Either way, only the image resource changes for each
 * position.
 */
package epic.photo.builder.body;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ListAdapter2 extends BaseAdapter {

	LayoutInflater inflater;
	Activity activity;
	int img_arr[];

	// contructor of class
	public ListAdapter2(SecondActivity second, int[] images2) {
		img_arr = images2;
		activity = second;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return img_arr.length;
	}

	public Object getItem(int position) {
		// This returns the position itself, not the resource id stored at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public ImageView img;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.raw_item1, null);
			holder = new ViewHolder();
			holder.img = (ImageView) vi.findViewById(R.id.Img);
			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		holder.img.setImageResource(img_arr[position]);
		return vi;
	}
}
