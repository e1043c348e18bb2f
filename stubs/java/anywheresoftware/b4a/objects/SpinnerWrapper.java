// Stand-in for the Basic4Android runtime's SpinnerWrapper (outside code): a Spinner of strings that
// raises eventName_itemclick(position, value) when the user picks an item.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final ItemsAdapter adapter = new ItemsAdapter(getObject().getContext());
		getObject().setAdapter(adapter);
		if (ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					if (position == adapter.known)
						return;
					adapter.known = position;
					ba.raiseEvent(parent, eventName + "_itemclick", position, adapter.getItem(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
					// emptied: no item to raise
				}
			});
	}

	private ItemsAdapter adapter() {
		return (ItemsAdapter) getObject().getAdapter();
	}

	public void Clear() {
		adapter().clear();
	}

	/** The first item added to an empty spinner becomes its selection (no user's pick). */
	public void Add(String item) {
		adapter().add(item);
		if (adapter().getCount() == 1)
			setSelectedIndex(0);
	}

	/** The text size (sp) of the items, in the spinner and in its drop-down list. */
	public void setTextSize(float size) {
		adapter().textSize = size;
		adapter().notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public String getSelectedItem() {
		return (String) getObject().getSelectedItem();
	}

	/** Selects the item without raising itemclick. */
	public void setSelectedIndex(int index) {
		adapter().known = index;
		getObject().setSelection(index);
	}

	/**
	 * The items. known is the selected position as last set in code or picked by the user: a
	 * selection callback for it raises no event.
	 */
	private static class ItemsAdapter extends ArrayAdapter<String> {
		int known;
		float textSize = 16;

		ItemsAdapter(Context context) {
			super(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView v = (TextView) super.getView(position, convertView, parent);
			v.setTextSize(textSize);
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			TextView v = (TextView) super.getDropDownView(position, convertView, parent);
			v.setTextSize(textSize);
			return v;
		}
	}
}
