// Stand-in for the B4A TabStripViewPager (outside code): a row of tab titles above a ViewPager,
// built inside the container view the layout holds; each LoadLayout adds a page and its tab.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
	private static final int SELECTED_COLOR = 0xFF0D47A1;
	private TabStrip tabStrip;
	private ViewPager pager;
	private final ArrayList<View> pages = new ArrayList<View>();

	/** The scrolling row of tab titles: one TextView per page in tabsContainer. */
	static class TabStrip extends HorizontalScrollView {
		final LinearLayout tabsContainer;

		TabStrip(Context context) {
			super(context);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer, new FrameLayout.LayoutParams(MATCH, MATCH));
			setFillViewport(true);
			setBackgroundColor(0xFF1565C0);
		}
	}

	/** Builds the tab strip and the pager in the (vertical LinearLayout) container; raises eventName_pageselected(position). */
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		Context context = getObject().getContext();
		tabStrip = new TabStrip(context);
		getObject().addView(tabStrip, new LinearLayout.LayoutParams(MATCH, Common.DipToCurrent(48)));
		pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return pages.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				markTab(position);
				ba.raiseEvent(getObject(), eventName + "_pageselected", position);
			}
		});
		getObject().addView(pager, new LinearLayout.LayoutParams(MATCH, 0, 1));
	}

	/** Loads the layout into a new page and adds its tab; tapping the tab shows the page. */
	public void LoadLayout(String layoutFile, CharSequence title) {
		Context context = getObject().getContext();
		FrameLayout page = new FrameLayout(context);
		LayoutBuilder.loadLayout(layoutFile, ba, page);
		pages.add(page);
		pager.getAdapter().notifyDataSetChanged();
		final int index = pages.size() - 1;
		TextView tab = new TextView(context);
		tab.setText(title);
		tab.setTextColor(Color.WHITE);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pager.setCurrentItem(index);
			}
		});
		tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH, 1));
		markTab(pager.getCurrentItem());
	}

	public void ScrollTo(int page, boolean smoothScroll) {
		pager.setCurrentItem(page, smoothScroll);
	}

	private void markTab(int position) {
		LinearLayout tabs = tabStrip.tabsContainer;
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setBackgroundColor(i == position ? SELECTED_COLOR : Color.TRANSPARENT);
		tabStrip.smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
	}
}
