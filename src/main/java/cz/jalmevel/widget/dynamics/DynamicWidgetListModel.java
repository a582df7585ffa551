/*
 * The widget list that a dynamic adapter draws, a plain ArrayList.
 */
package cz.jalmevel.widget.dynamics;

import java.util.ArrayList;

public class DynamicWidgetListModel extends ArrayList<NoIdDynamicWidget> {
}
