/*
 * Wraps one SQLite file through a static helper that init sets up. importFeed replaces the
 * section, control and item tables from an XML feed in one transaction. The load methods turn rows
 * back into SectionBrief and ListItem objects, and content holds a single user row with id 1.
 * Every call goes through getWritableDatabase on the shared instance, so init must run first.
 */
package cz.jalmevel.cityguide.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import cz.jalmevel.cityguide.ListItem;
import cz.jalmevel.cityguide.constant.DashboardItem;
import cz.jalmevel.cityguide.entity.Content;
import cz.jalmevel.cityguide.model.Control;
import cz.jalmevel.cityguide.model.SectionBrief;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The app's SQLite database: the sections and items of the town's feed, and the user's content. */
public class DB extends SQLiteOpenHelper {

	/**
	 * Set by init and null before it runs.
	 */
	private static DB instance;

	private DB(Context context) {
		super(context, "cityguide.db", null, 1);
	}

	public static void init(Context context) {
		instance = new DB(context);
	}

	/**
	 * getWritableDatabase opens the file on first use, creating the tables through onCreate, and
	 * returns the same open database after that.
	 */
	static SQLiteDatabase db() {
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// section and item use the feed guid as primary key, so a guid repeated within one feed
		// makes insertOrThrow fail and rolls back the whole import. control has no key and is tied
		// to its section only by section_guid.
		db.execSQL("CREATE TABLE section (guid INTEGER PRIMARY KEY, title TEXT, sort_index INTEGER, icon TEXT, action TEXT)");
		db.execSQL("CREATE TABLE control (section_guid INTEGER, type TEXT, name TEXT)");
		db.execSQL("CREATE TABLE item (guid INTEGER PRIMARY KEY, section_guid INTEGER, title TEXT, text TEXT, date INTEGER, category TEXT, area TEXT)");
		db.execSQL("CREATE TABLE content (id INTEGER PRIMARY KEY, user_street TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Replaces the sections and items with those of the feed at url (stubs/feed/database.xml shows
	 * its form). When the feed cannot be read, nothing is changed and the last import stays.
	 */
	public static boolean importFeed(String url) {
		SQLiteDatabase db = db();
		// The deletes and inserts share one transaction, so a failure at any step leaves the
		// previous import in place.
		db.beginTransaction();
		// Opening the stream is the first step, so an unreachable URL fails before anything is
		// deleted.
		try (InputStream in = new URL(url).openStream()) {
			db.delete("section", null, null);
			db.delete("control", null, null);
			db.delete("item", null, null);
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			// Parsed in the device's default time zone to the minute. Locale.US only fixes how the
			// digits and separators are read.
			SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			// The guid of the last section tag seen. Controls and items take it, so they must
			// follow their section in the feed; any that come before the first section get a null
			// section_guid.
			String section = null;
			for (int event = p.next(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				// Only start tags matter. Text and end tags are skipped, and unknown tag names
				// match no case.
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				ContentValues v = new ContentValues();
				switch (p.getName()) {
					case "section":
						section = p.getAttributeValue(null, "guid");
						db.insertOrThrow("section", null, values(v, p, "guid", "title", "sort_index", "icon", "action"));
						break;
					case "control":
						v.put("section_guid", section);
						db.insertOrThrow("control", null, values(v, p, "type", "name"));
						break;
					case "item":
						v.put("section_guid", section);
						String date = p.getAttributeValue(null, "date");
						// A missing date is stored as null. A date that does not parse throws
						// ParseException and fails the whole import.
						v.put("date", date == null ? null : dates.parse(date).getTime());
						// Attributes are read before nextText, because nextText moves the parser
						// to the end tag. An item that contains child tags makes nextText throw,
						// and the import fails.
						values(v, p, "guid", "title", "category", "area").put("text", p.nextText());
						db.insertOrThrow("item", null, v);
				}
			}
			// Without this mark, endTransaction in the finally block rolls everything back.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			// Network, XML, date and constraint errors all end here and return false.
			Log.w("DB", "feed import failed: " + url, e);
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Copies each named attribute into a column of the same name. An absent attribute is put as
	 * null, and v is returned for chaining.
	 */
	private static ContentValues values(ContentValues v, XmlPullParser p, String... attributes) {
		for (String a : attributes) {
			v.put(a, p.getAttributeValue(null, a));
		}
		return v;
	}

	public static List<SectionBrief> loadSections() {
		List<SectionBrief> sections = new ArrayList<>();
		// There is no ORDER BY, so sections come in whatever order SQLite returns them.
		try (Cursor c = db().rawQuery("SELECT guid, title, icon, sort_index, action FROM section", null)) {
			while (c.moveToNext()) {
				List<Control> controls = new ArrayList<>();
				// The guid is bound as text. The INTEGER affinity of section_guid makes the
				// comparison numeric.
				try (Cursor cc = db().rawQuery("SELECT type, name FROM control WHERE section_guid = ?", new String[]{c.getString(0)})) {
					while (cc.moveToNext()) {
						controls.add(new Control(cc.getString(0), cc.getString(1), null, null, null));
					}
				}
				// A null sort_index stays null rather than becoming 0.
				sections.add(new SectionBrief(c.getLong(0), c.getString(1), c.getString(2), c.isNull(3) ? null : c.getInt(3), controls, c.getString(4)));
			}
		}
		return sections;
	}

	/** The items of a section, newest first. */
	public static List<ListItem> loadItems(long sectionGuid) {
		// Items with the same date are ordered by guid. SQLite sorts nulls lowest, so undated
		// items come last.
		return items("section_guid = ? ORDER BY date DESC, guid", String.valueOf(sectionGuid));
	}

	public static List<ListItem> loadUredniDeska() {
		return loadItems(DashboardItem.TOWNHALL.guid);
	}

	/** Items whose date has not passed yet, soonest first. */
	public static List<ListItem> loadUpcomingItems() {
		// Undated items never match, because comparing null never gives true.
		return items("date >= ? ORDER BY date", String.valueOf(System.currentTimeMillis()));
	}

	private static List<ListItem> items(String where, String arg) {
		List<ListItem> items = new ArrayList<>();
		// where is always one of the fixed clauses above, with its single ? bound to arg.
		try (Cursor c = db().rawQuery("SELECT guid, section_guid, title, text, date, category, area FROM item WHERE " + where, new String[]{arg})) {
			while (c.moveToNext()) {
				ListItem item = new ListItem();
				item.guid = c.getLong(0);
				item.sectionGuid = c.getLong(1);
				item.title = c.getString(2);
				item.text = c.getString(3);
				item.date = c.getLong(4);
				item.category = c.getString(5);
				item.area = c.getString(6);
				items.add(item);
			}
		}
		return items;
	}

	/** Deletes the street-cleaning notices whose date has passed. */
	public static void releaseStreetsForCleaning() {
		// Dates are stored in epoch milliseconds, the unit of currentTimeMillis, so the two
		// compare directly. Only the blok-cisteni category is deleted.
		db().delete("item", "category = ? AND date < ?", new String[]{"blok-cisteni", String.valueOf(System.currentTimeMillis())});
	}

	public static int newItemCount(long sectionReadAt, long sectionGuid) {
		// Counts only items dated strictly after the read time and narrows the long count to int.
		// With a read time of 0, every dated item in the section counts.
		return (int) DatabaseUtils.longForQuery(db(), "SELECT COUNT(*) FROM item WHERE section_guid = ? AND date > ?",
				new String[]{String.valueOf(sectionGuid), String.valueOf(sectionReadAt)});
	}

	public static void updateContent(Content content) {
		ContentValues v = new ContentValues();
		// Always id 1, and CONFLICT_REPLACE overwrites any existing row, so repeated calls keep a
		// single row.
		v.put("id", 1);
		v.put("user_street", content.getUserStreet());
		db().insertWithOnConflict("content", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
