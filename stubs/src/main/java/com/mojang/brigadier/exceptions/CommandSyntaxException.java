// Stand-in for Brigadier (Minecraft): CommandSyntaxException, only what the mod calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
}
