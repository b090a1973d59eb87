// Stand-in for Brigadier (Minecraft): FloatArgumentType, only what the mod calls.
package com.mojang.brigadier.arguments;

public class FloatArgumentType {
}
