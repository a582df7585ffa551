/*
 * Treats a value as empty when it is null or its toString() has no characters; an Integer 0 counts
 * as filled.
 */
package cz.jalmevel.util;

public class EmptinessChecker {

	public static boolean isNotEmpty(Object o) {
		return o != null && !"".equals(o.toString());
	}

	public static boolean isOneNotEmpty(Object... objects) {
		for (Object o : objects) {
			if (isNotEmpty(o)) {
				return true;
			}
		}
		return false;
	}
}
