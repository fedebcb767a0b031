/*
 * Binds a list of MenuItem entries to rows of an icon and a caption, and reports taps on either as
 * a list position. getView reuses recycled rows through an ItemHolder kept in the row tag. It
 * fills the icon background, the caption text, the loaded font and a white color, and sets each
 * row to itemHeight. The holder's click handlers read the position stored in the view tags at
 * click time and pass it to the listener registered with setOnIconSelectedListener.
 */
package ins.android.disco.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MenuItem> {
	private int layout;
	private ArrayList<MenuItem> itemList;
	private int itemHeight;
	private Context context;
	private OnIconSelectedListener mIconSelectedListener = null;

	public interface OnIconSelectedListener {
		void onMenuIconSelected(int position);
	}

	private Typeface font;

	public MenuAdapter(Context context, int itemHeight, int layout,
			ArrayList<MenuItem> itemList) {
		super(context, itemHeight, layout, itemList);
		this.context = context;
		this.itemList = itemList;
		this.layout = layout;
		this.itemHeight = itemHeight;
		// The font is loaded from assets once per adapter and shared by all rows.
		font = Typeface.createFromAsset(context.getAssets(), "Aaargh.ttf");
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemHolder holder;
		LayoutInflater inflater;
		if (row == null) {
			inflater = LayoutInflater.from(context);
			row = inflater.inflate(layout, parent, false);
			holder = new ItemHolder(row);
			row.setTag(holder);

		} else {
			holder = (ItemHolder) row.getTag();
		}
		MenuItem item = itemList.get(position);
		holder.image.setBackgroundResource(item.getImageId());
		// Positions are re-tagged on every bind because a recycled holder's click handlers must
		// report the row it now shows, not the one it was created for.
		holder.image.setTag(position);
		holder.tv.setText(item.getText());
		holder.tv.setTypeface(font);
		holder.tv.setTextColor(Color.parseColor("#FFFFFF"));
		holder.tv.setTag(position);

		ViewGroup.LayoutParams params = row.getLayoutParams();
		// Without layout params the row keeps its inflated height.
		if (params != null) {
			params.height = itemHeight;
		}

		return row;
	}

	private class ItemHolder {
		private ImageView image;
		private TextView tv;

		public ItemHolder(View v) {
			image = v.findViewById(R.id.image_item);
			tv = v.findViewById(R.id.tv_decription);
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps are ignored until a listener is set.
					if (mIconSelectedListener != null) {
						mIconSelectedListener
								.onMenuIconSelected((int) image.getTag());
					}
				}
			});

			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mIconSelectedListener != null) {
						mIconSelectedListener
								.onMenuIconSelected((int) tv.getTag());
					}
				}
			});
		}
	}

	public void setOnIconSelectedListener(OnIconSelectedListener listener) {
		mIconSelectedListener = listener;
	}
}
