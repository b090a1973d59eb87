// Stand-in for Brigadier (Minecraft): IntegerArgumentType, only what the mod calls.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}
