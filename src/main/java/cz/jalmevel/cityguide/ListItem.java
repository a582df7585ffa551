/*
 * Holds one row of the item table. date is in epoch milliseconds, and sectionGuid links the item
 * to its section.
 */
package cz.jalmevel.cityguide;

/** One item of a section, as the feed import stored it. */
public class ListItem {

	public long guid;
	public long sectionGuid;
	public String title;
	public String text;
	public long date;
	public String category;
	public String area;

	public String getTitle() {
		return title;
	}
}
