// Stand-in for the Basic4Android runtime's ListViewWrapper (outside code): a ListView of rows with a
// bitmap and two lines, raising eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Only the two-lines-and-bitmap row style exists here. B4A's ListView also has single-line and
 * two-line styles (AddSingleLine, AddTwoLines and their layouts).
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setAdapter(new RowsAdapter(getObject().getContext()));
		if (ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ba.raiseEvent(parent, eventName + "_itemclick", position, ((Item) parent.getItemAtPosition(position)).value);
				}
			});
	}

	private RowsAdapter adapter() {
		return (RowsAdapter) getObject().getAdapter();
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return adapter().layout;
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	public void Clear() {
		adapter().items.clear();
		adapter().notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object returnValue) {
		adapter().items.add(new Item(text1, text2, bitmap, returnValue));
		adapter().notifyDataSetChanged();
	}

	/** How the rows look: their height and the settings of the two labels, copied to every row. */
	public static class TwoLinesAndBitmapLayout {
		/**
		 * B4A's TwoLinesAndBitmap layout also exposes an ImageView whose size and position can be
		 * set. This stub has no ImageView: it draws every bitmap as a square as tall as the row.
		 */
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		private int itemHeight = Common.DipToCurrent(60);

		TwoLinesAndBitmapLayout(Context context) {
			Label.setObject(new TextView(context));
			SecondLabel.setObject(new TextView(context));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private static class Item {
		final String text1, text2;
		final Bitmap bitmap;
		final Object value;

		Item(String text1, String text2, Bitmap bitmap, Object value) {
			this.text1 = text1;
			this.text2 = text2;
			this.bitmap = bitmap;
			this.value = value;
		}
	}

	/** Shows the items as rows: the bitmap (a square of the row's height), then the two lines. */
	private static class RowsAdapter extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();
		final TwoLinesAndBitmapLayout layout;

		RowsAdapter(Context context) {
			layout = new TwoLinesAndBitmapLayout(context);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				Context c = parent.getContext();
				row = new LinearLayout(c);
				row.addView(new ImageView(c));
				LinearLayout lines = new LinearLayout(c);
				lines.setOrientation(LinearLayout.VERTICAL);
				lines.addView(new TextView(c));
				lines.addView(new TextView(c));
				row.addView(lines, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			Item item = items.get(position);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
			ImageView image = (ImageView) row.getChildAt(0);
			image.setLayoutParams(new LinearLayout.LayoutParams(layout.itemHeight, layout.itemHeight));
			image.setImageBitmap(item.bitmap);
			LinearLayout lines = (LinearLayout) row.getChildAt(1);
			show(layout.Label.getObject(), (TextView) lines.getChildAt(0), item.text1);
			show(layout.SecondLabel.getObject(), (TextView) lines.getChildAt(1), item.text2);
			return row;
		}

		private static void show(TextView settings, TextView line, String text) {
			line.setText(text);
			line.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getTextSize());
			line.setGravity(settings.getGravity());
			line.setTypeface(settings.getTypeface());
			line.setTextColor(settings.getTextColors());
			ViewGroup.LayoutParams lp = settings.getLayoutParams();
			line.setLayoutParams(lp == null ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					: new LinearLayout.LayoutParams(lp.width, lp.height));
		}
	}
}
