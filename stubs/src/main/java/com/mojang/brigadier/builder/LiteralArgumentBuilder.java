// Stand-in for Brigadier (Minecraft): LiteralArgumentBuilder, only what the mod calls.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> {
}
