// Stand-in for Brigadier (Minecraft): ArgumentType, only what the mod calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
