/*
 * Reads the content row with id 1 into a Content. If no row exists yet, the street stays null.
 */
package cz.jalmevel.cityguide.util;

import android.database.Cursor;

import cz.jalmevel.cityguide.entity.Content;

public class AppUtils {

	public static Content loadContent() {
		Content content = new Content();
		try (Cursor c = DB.db().rawQuery("SELECT user_street FROM content WHERE id = 1", null)) {
			if (c.moveToFirst()) {
				content.setUserStreet(c.getString(0));
			}
		}
		return content;
	}
}
