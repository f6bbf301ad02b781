/*
 * Reads the phone contacts through the content resolver and keeps those whose number, with spaces
 * removed, passes StringUtils.isPhone. Each row becomes a PhoneDto of display name and number, and
 * the query asks only for those two columns.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class MailListUtils {
    private Context context;
    private Uri phoneUri= ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;

    public MailListUtils(Context context){
        this.context=context;
    }

    /**
     * 获取手机里的联系人
     */
    public List<PhoneDto> getPhone(){
        List<PhoneDto> listUtils = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(phoneUri,
                new String[]{NUM,NAME}, null, null, null);
        // A null cursor gives back the empty list instead of an exception.
        if (cursor == null) {
            return listUtils;
        }
        while (cursor.moveToNext()) {
            PhoneDto phoneDto=new PhoneDto(cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(NUM)));
            // Spaces are stripped only for the check: a number stored as "123 456" is tested as
            // "123456", but the PhoneDto keeps it as read.
            if(StringUtils.isPhone(phoneDto.getTelPhone().replaceAll(" ",""))){
                listUtils.add(phoneDto);
            }
        }
        cursor.close();
        return listUtils;
    }
}
