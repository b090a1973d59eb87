// Stand-in for LegendRelicLib: ColorPreset, the colour stops of a gradient.
package com.dinzeer.legendreliclib.lib.util.text;

public enum ColorPreset {
    RAINBOW(0xFF0000, 0xFF7F00, 0xFFFF00, 0x00FF00, 0x0000FF, 0x8B00FF),
    PURPLE_MYSTIC(0x4B0082, 0x9932CC, 0xDA70D6);

    final int[] colors;

    ColorPreset(int... colors) {
        this.colors = colors;
    }
}
