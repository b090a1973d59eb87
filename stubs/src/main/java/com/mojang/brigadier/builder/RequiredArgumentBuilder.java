// Stand-in for Brigadier (Minecraft): RequiredArgumentBuilder, only what the mod calls.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> {
}
