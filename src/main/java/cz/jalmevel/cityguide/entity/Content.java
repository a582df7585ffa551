/*
 * Mirrors the single content row. AppUtils.loadContent fills it, and DB.updateContent writes it
 * back as row 1.
 */
package cz.jalmevel.cityguide.entity;

/** The user's own data, one stored row. */
public class Content {

	private String userStreet;

	public String getUserStreet() {
		return userStreet;
	}

	public void setUserStreet(String userStreet) {
		this.userStreet = userStreet;
	}
}
