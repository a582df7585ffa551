/*
 * Maps each control type to its text value.
 */
package cz.jalmevel.cityguide.constant

enum class ControlType(val value: String) {
    BUBBLE_COUNT("bubble_count"),
    NEW_BADGE("new_badge")
}
