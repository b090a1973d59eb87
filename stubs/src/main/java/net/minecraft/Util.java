// Stand-in for Minecraft: Util, only what the mod calls.
package net.minecraft;

public class Util {
    public static long m_137550_() { return 0; } // getMillis
}
