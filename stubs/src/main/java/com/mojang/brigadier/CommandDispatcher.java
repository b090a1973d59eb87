// Stand-in for Brigadier (Minecraft): CommandDispatcher, only what the mod calls.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
