/*
 * Shows three rows of quote figures, each row holding a name, a price, a value and a percentage,
 * in the fragment_t1_layout layout. onCreateView inflates the layout, keeps the hosting Activity
 * as the Context and looks up the twelve TextViews. setData later copies three consecutive entries
 * of a BigMarkItemsEntity list into those rows, choosing the slice from its type argument. For
 * types 1 to 4, setData reads the views and mContext, so it must only be called after onCreateView
 * has run, or it throws a NullPointerException. Each entry's COLOR string tints the price, value
 * and percentage of its row, while the title keeps its layout color.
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
 * Row n of the screen (suffix 01, 02, 03 on the field names) is filled from position n-1 of the
 * chosen three-entry slice of the list.
 */
public class Fragment_t2 extends Fragment {
	
	/**
	 * Root of the inflated layout, stored by onCreateView and handed to initView for the view
	 * lookups.
	 */
	private View mainView;
	
	// TextView
	private TextView tv_title01;
	/**
	 * Name cells for rows two and three; they are set from getNAME and are never recolored by
	 * setData.
	 */
	private TextView tv_title02;
	private TextView tv_title03;
	/**
	 * Price cells, filled from getNEWPRICE and tinted by the entry's COLOR.
	 */
	private TextView tv_p01;
	private TextView tv_p02;
	private TextView tv_p03;
	/**
	 * Value cells, filled from getDZVALUE and tinted with the same color as the price in their
	 * row.
	 */
	private TextView tv_v01;
	private TextView tv_v02;
	private TextView tv_v03;
	/**
	 * Percentage cells, filled from getDZPERCENT; these are the third of the three views recolored
	 * in each row.
	 */
	private TextView tv_pcent01;
	private TextView tv_pcent02;
	private TextView tv_pcent03;

	private HttpRequest request;
	/**
	 * Starts at 1 and is not reassigned in this class. The setData parameter of the same name
	 * shadows it, so the log line in onCreateView is the only place that reads this field.
	 */
	private int type = 1;
	/**
	 * Hosting Activity, captured in onCreateView and used by setData to resolve color resources;
	 * it is null until the fragment view has been created.
	 */
	private Context mContext;
	/**
	 * Last list passed to setData; the rows are filled from the argument directly, not from this
	 * field.
	 */
	private List<BigMarkItemsEntity> listData;

	/**
	 * Inflates with attachToRoot false, because the fragment framework adds the returned view to
	 * the container itself; all lookups happen here, before any setData call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_t1_layout, container,
				false);
		// getActivity returns the host while the fragment is attached, which holds during
		// onCreateView; setData depends on this reference for getResources.
		mContext = this.getActivity();

		// Fills the TextView fields from the new tree; only after this can setData write to them.
		initView(mainView);
		
		// Logs the field, which is still 1 here, not the type that is later passed to setData.
		Logger.e("TAG", "-onCreateView----type---2->"+type);

		return mainView;
	}

	/**
	 * Binds each TextView field by id from the given root; the casts assume those ids are
	 * TextViews in fragment_t1_layout.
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
	 * 设置数据
	 * 
	 * @param listData
	 * @param type selects which group of three items (1-4) is shown
	 */
	public void setData(List<BigMarkItemsEntity> listData,int type) {
		
		// Stores the list, then chooses a slice: type k reads indices 3(k-1), 3(k-1)+1 and
		// 3(k-1)+2 into rows one, two and three. For example, type 3 reads entries 6, 7 and 8. The
		// list needs at least 3k entries for type k, or get throws IndexOutOfBoundsException.
		this.listData = listData;
		switch (type) {
		case 1:
			// Row one comes from entry 0: the text is set first, then the color, so the text
			// changes even when the color string is not recognized.
			tv_title01.setText(listData.get(0).getNAME());
			tv_p01.setText(listData.get(0).getNEWPRICE());
			tv_v01.setText(listData.get(0).getDZVALUE());
			tv_pcent01.setText(listData.get(0).getDZPERCENT());
			// The constant-first equals means a null COLOR matches no branch. An unmatched value
			// leaves the three views with the color they had before, such as the tint from an
			// earlier setData call.
			String color01 = listData.get(0).getCOLOR();
			if ("RED".equals(color01)) {
				// RED tints the price, value and percent together, so the whole row shows one
				// color; the title is left alone.
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color01)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color01)) {
				// GRAY is the last recognized value; no else branch follows, which is why an
				// earlier color can carry over.
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Row two comes from entry 1 and uses the same color rules as row one.
			tv_title02.setText(listData.get(1).getNAME());
			tv_p02.setText(listData.get(1).getNEWPRICE());
			tv_v02.setText(listData.get(1).getDZVALUE());
			tv_pcent02.setText(listData.get(1).getDZPERCENT());
			String color02 = listData.get(1).getCOLOR();
			if ("RED".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color02)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Row three from entry 2 completes the first slice.
			tv_title03.setText(listData.get(2).getNAME());
			tv_p03.setText(listData.get(2).getNEWPRICE());
			tv_v03.setText(listData.get(2).getDZVALUE());
			tv_pcent03.setText(listData.get(2).getDZPERCENT());
			String color03 = listData.get(2).getCOLOR();
			if ("RED".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color03)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Without this break, control would fall into case 2 and overwrite these rows with
			// entries 3 to 5.
			break;
		// Second slice: entries 3, 4 and 5 go to rows one, two and three.
		case 2:
			tv_title01.setText(listData.get(3).getNAME());
			tv_p01.setText(listData.get(3).getNEWPRICE());
			tv_v01.setText(listData.get(3).getDZVALUE());
			tv_pcent01.setText(listData.get(3).getDZPERCENT());
			// Each case names its color locals differently because every case shares one switch
			// block scope, where a repeated local name would not compile.
			String color021 = listData.get(3).getCOLOR();
			if ("RED".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color021)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Entry 4 fills row two. With only four entries this get throws after row one has
			// already been rewritten, leaving the screen half updated.
			tv_title02.setText(listData.get(4).getNAME());
			tv_p02.setText(listData.get(4).getNEWPRICE());
			tv_v02.setText(listData.get(4).getDZVALUE());
			tv_pcent02.setText(listData.get(4).getDZPERCENT());
			String color022 = listData.get(4).getCOLOR();
			if ("RED".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color022)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Entry 5 fills row three, so type 2 needs a list of at least six entries.
			tv_title03.setText(listData.get(5).getNAME());
			tv_p03.setText(listData.get(5).getNEWPRICE());
			tv_v03.setText(listData.get(5).getDZVALUE());
			tv_pcent03.setText(listData.get(5).getDZPERCENT());
			String color023 = listData.get(5).getCOLOR();
			if ("RED".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color023)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}
			break;
		// Third slice: entries 6, 7 and 8, which needs a list of nine or more entries.
		case 3:
			
			tv_title01.setText(listData.get(6).getNAME());
			tv_p01.setText(listData.get(6).getNEWPRICE());
			tv_v01.setText(listData.get(6).getDZVALUE());
			tv_pcent01.setText(listData.get(6).getDZPERCENT());
			String color031 = listData.get(6).getCOLOR();
			if ("RED".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color031)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Row two of the third slice comes from entry 7.
			tv_title02.setText(listData.get(7).getNAME());
			tv_p02.setText(listData.get(7).getNEWPRICE());
			tv_v02.setText(listData.get(7).getDZVALUE());
			tv_pcent02.setText(listData.get(7).getDZPERCENT());
			String color032 = listData.get(7).getCOLOR();
			if ("RED".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color032)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Entry 8 fills row three with the same RED, GREEN and GRAY mapping.
			tv_title03.setText(listData.get(8).getNAME());
			tv_p03.setText(listData.get(8).getNEWPRICE());
			tv_v03.setText(listData.get(8).getDZVALUE());
			tv_pcent03.setText(listData.get(8).getDZPERCENT());
			String color033 = listData.get(8).getCOLOR();
			if ("RED".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color033)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}
			break;
		// Fourth and last slice: entries 9, 10 and 11, so type 4 needs at least twelve entries.
		case 4:
			
			tv_title01.setText(listData.get(9).getNAME());
			tv_p01.setText(listData.get(9).getNEWPRICE());
			tv_v01.setText(listData.get(9).getDZVALUE());
			tv_pcent01.setText(listData.get(9).getDZPERCENT());
			String color041 = listData.get(9).getCOLOR();
			if ("RED".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v01.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent01.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color041)) {
				tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent01.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			tv_title02.setText(listData.get(10).getNAME());
			tv_p02.setText(listData.get(10).getNEWPRICE());
			tv_v02.setText(listData.get(10).getDZVALUE());
			tv_pcent02.setText(listData.get(10).getDZPERCENT());
			String color042 = listData.get(10).getCOLOR();
			if ("RED".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v02.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent02.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color042)) {
				tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent02.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}

			// Index 11 is the highest position setData reads for any type.
			tv_title03.setText(listData.get(11).getNAME());
			tv_p03.setText(listData.get(11).getNEWPRICE());
			tv_v03.setText(listData.get(11).getDZVALUE());
			tv_pcent03.setText(listData.get(11).getDZPERCENT());
			String color043 = listData.get(11).getCOLOR();
			if ("RED".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.red));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_v03.setTextColor(mContext.getResources().getColor(
						R.color.green));
				tv_pcent03.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color043)) {
				tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent03.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}
			break;
		// Any other type, including 0 or a negative value, leaves every view and color untouched,
		// although listData has already been replaced above.
		default:
			break;
		}
	}
}
