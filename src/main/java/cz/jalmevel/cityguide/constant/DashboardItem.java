/*
 * Fixes two section guids in code. DB.loadUredniDeska uses the TOWNHALL guid to read that
 * section's items.
 */
package cz.jalmevel.cityguide.constant;

/** Sections that the app knows by their feed guid. */
public enum DashboardItem {
	TOWNHALL(1), BUSINESSMEN(2);

	public final long guid;

	DashboardItem(long guid) {
		this.guid = guid;
	}
}
