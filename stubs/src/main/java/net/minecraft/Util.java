// Stand-in for Minecraft: Util, the clock.
package net.minecraft;

public class Util {
    public static long m_137550_() { // getMillis
        return System.nanoTime() / 1_000_000L;
    }
}
