package cz.jalmevel.cityguide.util;

import java.util.HashMap;

/** What a background load hands to the screen, by name. */
public class AsyncResult extends HashMap<String, Object> {
}
