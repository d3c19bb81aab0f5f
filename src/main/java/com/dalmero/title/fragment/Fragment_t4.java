/*
 * Displays three rows of quote data, each with a name, a latest price, a change value and a change
 * percent. onCreateView inflates the layout, keeps the activity as the context and looks up twelve
 * TextViews. setData then fills those views from a list, copying one group of three consecutive
 * entries chosen by its type argument. Each entry's COLOR string sets the colour of its numeric
 * fields. setData depends on onCreateView having run first, because it writes into the views and
 * reads colours through the context that onCreateView stores.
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
 * The fragment holds no data of its own until setData is called; before that the rows show
 * whatever the layout XML defines, and each later call overwrites the same twelve views in place.
 */
public class Fragment_t4 extends Fragment {

	// t1
	private TextView tv_title01, tv_title02, tv_title03;
	/**
	 * Price views for rows one to three; their text comes from getNEWPRICE and their colour
	 * follows the entry's COLOR.
	 */
	private TextView tv_p01, tv_p02, tv_p03;
	/**
	 * Change-value views, filled from getDZVALUE and coloured together with the price in the same
	 * row.
	 */
	private TextView tv_v01, tv_v02, tv_v03;
	/**
	 * Change-percent views, filled from getDZPERCENT; these are the third and last field per row
	 * that the COLOR rule recolours, while titles keep the layout's colour.
	 */
	private TextView tv_pcent01, tv_pcent02, tv_pcent03;

	/**
	 * Root view returned by onCreateView and handed to initView so it can search it for the row
	 * views.
	 */
	private View mainView;
	private HttpRequest request;
	/**
	 * Holds the list last passed to setData; the method itself reads from its parameter, which has
	 * the same name, so this stored reference is not consulted when drawing.
	 */
	private List<BigMarkItemsEntity> listData;
	/**
	 * Set from getActivity in onCreateView and used only to resolve colour resources; it stays
	 * null until the view has been created.
	 */
	private Context mContext;
	/**
	 * setData takes its own type parameter, which shadows this field, so the value logged in
	 * onCreateView stays at its starting value of 1 whatever group is later shown.
	 */
	private int type = 1;// 1,2,3,4

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; passing true would also make inflate return the container rather than
		// the inflated layout.
		mainView = inflater.inflate(R.layout.fragment_t1_layout, container,
				false);
		// getActivity is available here since onCreateView only runs while the fragment is
		// attached, so the context stored now can serve later colour lookups.
		mContext = getActivity();
		// All views must be found before this method returns, since setData assumes every TextView
		// field is non-null.
		initView(mainView);

		// The message embeds the fixed label 4 next to the type field, so the log shows 4 and 1
		// together.
		Logger.e("TAG", "-onCreateView----type--4-->" + type);

		return mainView;
	}

	/**
	 * Binds the twelve TextView fields to ids in the inflated layout; the suffix 01, 02 or 03
	 * marks the row. findViewById returns null for an id the layout lacks, which would only
	 * surface later as a NullPointerException in setData.
	 */
	private void initView(View view) {
		// t1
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
	 * Copies one group of three entries into the three rows: type selects the group and row r (0
	 * to 2) reads entry (type − 1) × 3 + r. For type 3 the rows show entries 6, 7 and 8, so the
	 * list must hold at least 9 entries or get throws IndexOutOfBoundsException. Types 1 to 4
	 * together use entries 0 to 11, and any other type changes no view. Calling this before
	 * onCreateView throws a NullPointerException because the views are still null.
	 */
	public void setData(List<BigMarkItemsEntity> listData, int type) {
		// Only the reference is stored, so later changes the caller makes to the list are visible
		// through this field.
		this.listData = listData;
		// Each case repeats the same pattern; only the three list indices differ.
		switch (type) {
		// Group 1 uses entries 0, 1 and 2.
		case 1:

			// The getters' results go straight to setText, so each value appears exactly as the
			// entry supplies it, with no formatting applied here.
			tv_title01.setText(listData.get(0).getNAME());
			tv_p01.setText(listData.get(0).getNEWPRICE());
			tv_v01.setText(listData.get(0).getDZVALUE());
			tv_pcent01.setText(listData.get(0).getDZPERCENT());
			// The comparisons put the literal first, so a null COLOR falls through all three tests
			// without throwing. Only exact, case-sensitive RED, GREEN and GRAY change colours. Any
			// other value leaves the three numeric views with whatever colour they had before,
			// which may come from an earlier call rather than the layout default.
			String color01 = listData.get(0).getCOLOR();
			// Each colour name maps to the colour resource of the same name and is applied to
			// price, value and percent together, keeping the three numbers of a row in one colour.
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

			// Second row takes the next entry of the group; with type 1 that is index 1.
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

			// Third row; for type 1 this reads index 2, so the list needs at least three entries.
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

			// Without this break, control would fall into case 2 and overwrite the rows with
			// entries 3 to 5.
			break;
		// Group 2 uses entries 3, 4 and 5, so the list needs at least six entries.
		case 2:

			// Same steps as the first row of case 1, moved three positions along the list.
			tv_title01.setText(listData.get(3).getNAME());
			tv_p01.setText(listData.get(3).getNEWPRICE());
			tv_v01.setText(listData.get(3).getDZVALUE());
			tv_pcent01.setText(listData.get(3).getDZPERCENT());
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

			break;
		// Group 3 uses entries 6, 7 and 8 and needs at least nine entries.
		case 3:

			tv_title01.setText(listData.get(6).getNAME());
			tv_p01.setText(listData.get(6).getNEWPRICE());
			tv_v01.setText(listData.get(6).getDZVALUE());
			tv_pcent01.setText(listData.get(6).getDZPERCENT());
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

			break;
		// Group 4 uses entries 9, 10 and 11, the highest indices read, so a list of twelve entries
		// covers every group.
		case 4:

			tv_title01.setText(listData.get(9).getNAME());
			tv_p01.setText(listData.get(9).getNEWPRICE());
			tv_v01.setText(listData.get(9).getDZVALUE());
			tv_pcent01.setText(listData.get(9).getDZPERCENT());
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

			// Last row read; index 11 fails with IndexOutOfBoundsException on a list shorter than
			// twelve.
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

		// Types outside 1 to 4, including 0 and negative values, leave the views and their colours
		// unchanged, though the list is still stored in the field.
		default:
			break;
		}

	}
}
