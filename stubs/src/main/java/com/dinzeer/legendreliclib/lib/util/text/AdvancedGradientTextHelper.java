// Stand-in for LegendRelicLib: AdvancedGradientTextHelper, text with one colour per character along the preset's stops.
package com.dinzeer.legendreliclib.lib.util.text;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public class AdvancedGradientTextHelper {
    // FLOW shifts the gradient along the text over time (one step per 100 ms).
    public static MutableComponent createGradientText(String text, ColorPreset preset, GradientMode mode) {
        MutableComponent out = Component.m_237119_();
        int[] stops = preset.colors;
        double shift = mode == GradientMode.FLOW ? (System.currentTimeMillis() / 100 % 20) / 20.0 : 0.0;
        int n = text.codePointCount(0, text.length());
        int i = 0;
        for (int cp : text.codePoints().toArray()) {
            double t = ((n <= 1 ? 0.0 : (double) i / (n - 1)) + shift) % 1.0 * (stops.length - 1);
            int a = stops[(int) t], b = stops[Math.min((int) t + 1, stops.length - 1)];
            double f = t - (int) t;
            int rgb = 0;
            for (int s = 0; s <= 16; s += 8) {
                rgb |= (int) Math.round(((a >> s) & 255) * (1 - f) + ((b >> s) & 255) * f) << s;
            }
            out.m_7220_(Component.m_237113_(new String(Character.toChars(cp))).m_130948_(Style.f_131099_.m_178520_(rgb)));
            i++;
        }
        return out;
    }

    public enum GradientMode {
        FLOW
    }
}
