/*
 * Reads every phone row from the contacts provider, sorted by display name, into a list of name
 * and number pairs. A contact with several numbers yields several entries.
 */
package com.dalmero.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalmero.entity.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读手机通讯录 (需要 READ_CONTACTS 权限)
 */
public class GetPhoneNumber {

	/**
	 * 每个电话号码一项：联系人名称和号码 (去掉空格和 "-")，按名称排序
	 */
	public static List<PhoneInfo> getNumber(Context context) {
		List<PhoneInfo> list = new ArrayList<PhoneInfo>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// A null cursor from the provider gives an empty list instead of an exception.
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				// Rows without a number are dropped, but the name is stored even when it is null.
				if (number == null) {
					continue;
				}
				PhoneInfo info = new PhoneInfo();
				info.setName(cursor.getString(0));
				// Spaces and hyphens are removed, so "12-34 56" becomes "123456".
				info.setPhoneNumber(number.replace(" ", "").replace("-", ""));
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
