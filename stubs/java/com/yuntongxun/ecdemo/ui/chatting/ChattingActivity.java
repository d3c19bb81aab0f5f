package com.yuntongxun.ecdemo.ui.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM demo layer's one-to-one chat screen (the IM SDK and server are
 * closed/absent). Extras: "recipients" (the other user's id), "contact_user" (their display name),
 * "is_customer_service". It shows the recipient and a message box; sent lines are kept in the list
 * on this screen only, as no message can leave this host.
 */
public class ChattingActivity extends Activity {

	private final List<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private EditText input;
	private String sender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stub_chatting);
		String recipients = getIntent().getStringExtra("recipients");
		String contactUser = getIntent().getStringExtra("contact_user");
		TextView title = (TextView) findViewById(R.id.stub_chat_title);
		title.setText(TextUtils.isEmpty(contactUser) ? recipients : contactUser);
		TextView account = (TextView) findViewById(R.id.stub_chat_recipient);
		account.setText(recipients);
		ClientUser user = SDKCoreHelper.getLoggedInUser();
		sender = user == null ? "" : user.getUserId();

		ListView list = (ListView) findViewById(R.id.stub_chat_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
		list.setAdapter(adapter);
		input = (EditText) findViewById(R.id.stub_chat_input);
		Button send = (Button) findViewById(R.id.stub_chat_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					return;
				}
				lines.add(TextUtils.isEmpty(sender) ? text : sender + ": " + text);
				adapter.notifyDataSetChanged();
				input.setText("");
			}
		});
	}
}
