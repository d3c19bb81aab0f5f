/*
 * Shows a row of three market items on screen, picking which three from a shared list by a group
 * number from 1 to 4. onCreateView inflates the layout and binds twelve TextViews through
 * initView. Later, setData fills in each slot's name, price, change value and change percent, and
 * colors the last three by the item's color flag. setData must run after onCreateView: it uses the
 * bound views and the stored Context, which are null until then.
 */
package com.dalmero.title.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.entity.BigMarkItemsEntity;
import com.dalmero.http.HttpRequest;

import java.util.List;

/**
 * Each of the three slots uses four TextViews, a title plus price, value and percent, with
 * suffixes 01 to 03. setData fills them in; onCreateView binds them.
 */
public class Fragment_t3 extends Fragment {
	private HttpRequest request;
	private View mainView;
	/**
	 * Only the log line in onCreateView reads this field. setData's parameter of the same name
	 * hides it, so the group shown never depends on it.
	 */
	private int type = 1;
	/**
	 * Set from getActivity() in onCreateView and used only to look up color resources in setData.
	 * It stays null if setData is called before the view is created.
	 */
	private Context mContext;
	private TextView tv_title01, tv_title02, tv_title03;
	private TextView tv_p01, tv_p02, tv_p03, tv_v01, tv_v02, tv_v03, tv_pcent01, tv_pcent02, tv_pcent03;
	/**
	 * Keeps the list from the most recent setData call, even when that call then fails on a
	 * missing index.
	 */
	private List<BigMarkItemsEntity> listData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot false, so the fragment manager attaches the
		// returned view itself.
		mainView = inflater.inflate(R.layout.fragment_t1_layout, container, false);
		// The Activity is saved here because setData may run outside the lifecycle callbacks,
		// where it needs a Context for color resources.
		mContext = getActivity();
		Logger.e("TAG", "-onCreateView----type--3-->" + type);
		// Binding happens before the view is returned, so the text fields are ready as soon as the
		// fragment's view exists.
		initView(mainView);
		return mainView;
	}

	/**
	 * Looks up the twelve TextViews by id in the inflated view. Each id must exist in the layout,
	 * or that field stays null and setData throws when it writes to it.
	 */
	private void initView(View view) {
		tv_title01 = (TextView) view.findViewById(R.id.tv_title01);
		tv_title02 = (TextView) view.findViewById(R.id.tv_title02);
		tv_title03 = (TextView) view.findViewById(R.id.tv_title03);
		tv_p01 = (TextView) view.findViewById(R.id.tv_p01);
		tv_p02 = (TextView) view.findViewById(R.id.tv_p02);
		tv_p03 = (TextView) view.findViewById(R.id.tv_p03);
		tv_v01 = (TextView) view.findViewById(R.id.tv_v01);
		tv_v02 = (TextView) view.findViewById(R.id.tv_v02);
		tv_v03 = (TextView) view.findViewById(R.id.tv_v03);
		tv_pcent01 = (TextView) view.findViewById(R.id.tv_pcent01);
		tv_pcent02 = (TextView) view.findViewById(R.id.tv_pcent02);
		tv_pcent03 = (TextView) view.findViewById(R.id.tv_pcent03);
	}

	/**
	 * Each group number selects three items in a row: slot 1 gets index 3*(type-1), slot 2 the
	 * next, slot 3 the one after. For example, type 3 reads indices 6, 7 and 8. So the list needs
	 * at least 3*type items, or get throws IndexOutOfBoundsException once the earlier slots are
	 * already written. Any type other than 1 to 4 changes no view.
	 */
	public void setData(List<BigMarkItemsEntity> listData, int type) {
		// The list is stored before any index is read, so the field is replaced even when the
		// switch then throws or does nothing.
		this.listData = listData;
		// This switch uses the parameter, not the field, to pick the group.
		switch (type) {
		case 1:
			// The title only gets text and is never recolored. Only price, value and percent
			// follow the item's color flag.
			tv_title01.setText(listData.get(0).getNAME());
			tv_p01.setText(listData.get(0).getNEWPRICE());
			tv_v01.setText(listData.get(0).getDZVALUE());
			tv_pcent01.setText(listData.get(0).getDZPERCENT());
			// The flag is matched only exactly and case-sensitively against RED, GREEN and GRAY.
			String color01 = listData.get(0).getCOLOR();
			// The literal is the receiver of equals, so a null flag simply matches nothing instead
			// of throwing.
			if ("RED".equals(color01)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color01)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color01)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 2 repeats slot 1's steps with the next item, index 1 in this group.
			tv_title02.setText(listData.get(1).getNAME());
			tv_p02.setText(listData.get(1).getNEWPRICE());
			tv_v02.setText(listData.get(1).getDZVALUE());
			tv_pcent02.setText(listData.get(1).getDZPERCENT());
			String color02 = listData.get(1).getCOLOR();
			if ("RED".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 3 takes the last item of the group, index 2, so this case needs at least three
			// items.
			tv_title03.setText(listData.get(2).getNAME());
			tv_p03.setText(listData.get(2).getNEWPRICE());
			tv_v03.setText(listData.get(2).getDZVALUE());
			tv_pcent03.setText(listData.get(2).getDZPERCENT());
			String color03 = listData.get(2).getCOLOR();
			if ("RED".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
			// Without this break, control would fall into case 2 and overwrite all three slots
			// with indices 3 to 5.
			break;

		// Group 2 reads indices 3, 4 and 5, so the list needs at least six items.
		case 2:
			tv_title01.setText(listData.get(3).getNAME());
			tv_p01.setText(listData.get(3).getNEWPRICE());
			tv_v01.setText(listData.get(3).getDZVALUE());
			tv_pcent01.setText(listData.get(3).getDZPERCENT());
			// Same exact match on the flag as in group 1. An unknown value keeps the slot's
			// current color.
			String color021 = listData.get(3).getCOLOR();
			if ("RED".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 2 of group 2 takes index 4.
			tv_title02.setText(listData.get(4).getNAME());
			tv_p02.setText(listData.get(4).getNEWPRICE());
			tv_v02.setText(listData.get(4).getDZVALUE());
			tv_pcent02.setText(listData.get(4).getDZPERCENT());
			String color022 = listData.get(4).getCOLOR();
			if ("RED".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Index 5 is the last one this group needs. With only five items, slots 1 and 2 are
			// updated before this line throws.
			tv_title03.setText(listData.get(5).getNAME());
			tv_p03.setText(listData.get(5).getNEWPRICE());
			tv_v03.setText(listData.get(5).getDZVALUE());
			tv_pcent03.setText(listData.get(5).getDZPERCENT());
			String color023 = listData.get(5).getCOLOR();
			if ("RED".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
			// Ends group 2. Without it, group 3's indices 6 to 8 would overwrite the slots.
			break;

		// Group 3 reads indices 6, 7 and 8 and needs at least nine items.
		case 3:
			tv_title01.setText(listData.get(6).getNAME());
			tv_p01.setText(listData.get(6).getNEWPRICE());
			tv_v01.setText(listData.get(6).getDZVALUE());
			tv_pcent01.setText(listData.get(6).getDZPERCENT());
			// Colors follow the flag on index 6 only for slot 1. Each slot is colored separately
			// by its own item.
			String color031 = listData.get(6).getCOLOR();
			if ("RED".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 2 of group 3 takes index 7.
			tv_title02.setText(listData.get(7).getNAME());
			tv_p02.setText(listData.get(7).getNEWPRICE());
			tv_v02.setText(listData.get(7).getDZVALUE());
			tv_pcent02.setText(listData.get(7).getDZPERCENT());
			String color032 = listData.get(7).getCOLOR();
			if ("RED".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 3 of group 3 takes index 8.
			tv_title03.setText(listData.get(8).getNAME());
			tv_p03.setText(listData.get(8).getNEWPRICE());
			tv_v03.setText(listData.get(8).getDZVALUE());
			tv_pcent03.setText(listData.get(8).getDZPERCENT());
			String color033 = listData.get(8).getCOLOR();
			if ("RED".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
			// Ends group 3 so that group 4's indices are not applied as well.
			break;

		// Group 4 reads indices 9, 10 and 11, the highest any case reads, so it needs at least
		// twelve items.
		case 4:
			tv_title01.setText(listData.get(9).getNAME());
			tv_p01.setText(listData.get(9).getNEWPRICE());
			tv_v01.setText(listData.get(9).getDZVALUE());
			tv_pcent01.setText(listData.get(9).getDZPERCENT());
			// The same three color names are checked here as in the other groups. A missing flag
			// leaves the earlier colors in place.
			String color041 = listData.get(9).getCOLOR();
			if ("RED".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Slot 2 of group 4 takes index 10.
			tv_title02.setText(listData.get(10).getNAME());
			tv_p02.setText(listData.get(10).getNEWPRICE());
			tv_v02.setText(listData.get(10).getDZVALUE());
			tv_pcent02.setText(listData.get(10).getDZPERCENT());
			String color042 = listData.get(10).getCOLOR();
			if ("RED".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.gray));
			}

			// Index 11 fills the last slot of the last group.
			tv_title03.setText(listData.get(11).getNAME());
			tv_p03.setText(listData.get(11).getNEWPRICE());
			tv_v03.setText(listData.get(11).getDZVALUE());
			tv_pcent03.setText(listData.get(11).getDZPERCENT());
			String color043 = listData.get(11).getCOLOR();
			if ("RED".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if ("GREEN".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("GRAY".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
			break;

		// Group numbers outside 1 to 4, such as 0 or 5, fall here and change no view, though
		// listData has already been replaced.
		default:
			break;
		}
	}
}
