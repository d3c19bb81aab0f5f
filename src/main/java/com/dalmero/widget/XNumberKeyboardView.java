/*
 * The whole key grid is built in the two-argument constructor; there is no layout file. Each key
 * keeps its label as its view tag, and onClick reads that tag to choose between the two listener
 * calls. The grey background shows through the 1 px margins between keys, and those margins are
 * what draw the grid lines.
 */
package com.dalmero.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘（支付密码、验证码输入）。
 * Four rows of keys: 1-9, then a blank key, 0 and 删除. A digit key calls onInsertKeyEvent with
 * its digit ("0".."9"), the delete key calls onDeleteKeyEvent.
 */
public class XNumberKeyboardView extends LinearLayout implements View.OnClickListener {

	public interface IOnKeyboardListener {
		void onInsertKeyEvent(String text);

		void onDeleteKeyEvent();
	}

	private static final String KEY_DELETE = "删除";
	/**
	 * Row-major key layout; an empty string marks a key with no action.
	 */
	private static final String[][] KEYS = {
			{ "1", "2", "3" },
			{ "4", "5", "6" },
			{ "7", "8", "9" },
			{ "", "0", KEY_DELETE } };

	private IOnKeyboardListener listener;

	public XNumberKeyboardView(Context context) {
		this(context, null);
	}

	public XNumberKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.parseColor("#DDDDDD"));
		// Half a dp truncates to 0 on low-density screens, so the gap is held at 1 px or the grid
		// lines would vanish.
		int line = Math.max(1, dp(0.5f));
		int keyHeight = dp(50);
		for (String[] row : KEYS) {
			LinearLayout rowView = new LinearLayout(context);
			rowView.setOrientation(HORIZONTAL);
			// Height 0 with weight 1 splits the keyboard height equally between the four rows,
			// while each key's 50 dp minimum height keeps a row from getting shorter.
			LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
			// Every row, the first included, gets a top gap, so a line also runs above the top
			// row.
			rowParams.topMargin = line;
			addView(rowView, rowParams);
			for (int i = 0; i < row.length; i++) {
				TextView key = new TextView(context);
				key.setGravity(Gravity.CENTER);
				key.setMinHeight(keyHeight);
				key.setText(row[i]);
				key.setTextColor(Color.parseColor("#4B4B4B"));
				key.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(row[i]) ? 16 : 22);
				if (row[i].length() > 0) {
					key.setBackgroundColor(Color.WHITE);
					// The tag carries the label to onClick. The blank key gets neither tag nor
					// listener, so a tap on it never reaches the listener.
					key.setTag(row[i]);
					key.setOnClickListener(this);
				} else {
					// the blank key only fills the corner
					key.setBackgroundColor(Color.parseColor("#F5F5F5"));
				}
				LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
				// Only keys after the first get a left gap, which gives two vertical lines per row
				// of three keys.
				if (i > 0) {
					keyParams.leftMargin = line;
				}
				rowView.addView(key, keyParams);
			}
		}
	}

	public void setIOnKeyboardListener(IOnKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped until setIOnKeyboardListener has been called.
		if (listener == null) {
			return;
		}
		String text = (String) v.getTag();
		if (KEY_DELETE.equals(text)) {
			listener.onDeleteKeyEvent();
		} else {
			listener.onInsertKeyEvent(text);
		}
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

}
