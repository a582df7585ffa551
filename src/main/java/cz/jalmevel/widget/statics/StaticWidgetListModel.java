/*
 * The widget list that a static adapter draws, a plain ArrayList.
 */
package cz.jalmevel.widget.statics;

import java.util.ArrayList;

public class StaticWidgetListModel extends ArrayList<StaticWidget> {
}
