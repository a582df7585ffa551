/*
 * Empty subclass of AsyncListingActivity that adds no behaviour of its own.
 */
package cz.jalmevel.cityguide;

public class BusDepartsActivityOld extends AsyncListingActivity {

}
