// Stand-in for LegendRelicLib: AdvancedGradientTextHelper, only what the mod calls.
package com.dinzeer.legendreliclib.lib.util.text;

public class AdvancedGradientTextHelper {
}
