/*
 * Reads every phone entry from the contacts provider into name and number pairs. A contact with
 * several numbers yields one pair per number.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.example.administrator.yszsmanage.bean.addressBook;

import java.util.ArrayList;

public class ContactUtils {

    /**
     * 读取手机通讯录
     */
    public static ArrayList<addressBook> getAllContacts(Context context) {
        ArrayList<addressBook> contacts = new ArrayList<>();
        // The projection order makes column 0 the name and column 1 the number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String phone = cursor.getString(1);
            // Spaces are stripped and a null number becomes empty, e.g. "010 1234" becomes
            // "0101234".
            contacts.add(new addressBook(name, phone == null ? "" : phone.replaceAll(" ", "")));
        }
        cursor.close();
        return contacts;
    }
}
