// Stand-in for Brigadier (Minecraft): CommandContext, only what the mod calls.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
