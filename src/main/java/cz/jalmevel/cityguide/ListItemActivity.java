/*
 * Lists a section's items just as AsyncListingActivity does, under its own activity name.
 */
package cz.jalmevel.cityguide;

public class ListItemActivity extends AsyncListingActivity {
}
