// Stand-in for Minecraft: GameProfile, only what the mod calls.
package com.mojang.authlib;

public class GameProfile {
}
