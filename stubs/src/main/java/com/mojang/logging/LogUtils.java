// Stand-in for Minecraft: LogUtils, only what the mod calls.
package com.mojang.logging;

public class LogUtils {
}
