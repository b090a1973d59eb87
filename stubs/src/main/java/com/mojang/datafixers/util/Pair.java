// Stand-in for Minecraft: Pair, only what the mod calls.
package com.mojang.datafixers.util;

public class Pair<F, S> {
}
