// Stand-in for Mojang authlib: GameProfile, a player's profile (the stand-in keeps the name).
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final String name;

    /**
     * The UUID is dropped here, unlike authlib, whose GameProfile keeps it for getId.
     */
    public GameProfile(UUID id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
