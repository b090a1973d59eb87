// Stand-in for LegendRelicLib: ColorPreset, only what the mod calls.
package com.dinzeer.legendreliclib.lib.util.text;

public enum ColorPreset {
    ;
}
