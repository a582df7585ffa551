/*
 * register() appends a class, so its index in types is its view type. getParameter returns null
 * for a name that was never put.
 */
package cz.jalmevel.widget.dynamics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The widget types a list shows (its view types) and the parameters its widgets read. */
public class MapperContext {

	final List<Class<?>> types = new ArrayList<>();
	final Map<String, Object> parameters = new HashMap<>();

	public void register(Class<? extends NoIdDynamicWidget> type) {
		types.add(type);
	}

	public Object getParameter(String name) {
		return parameters.get(name);
	}
}
