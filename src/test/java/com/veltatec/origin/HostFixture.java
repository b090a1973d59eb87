package com.veltatec.origin;

import host.Start;

/** Loads the mod and starts the stand-in host's server once per test JVM, as the start does. */
public final class HostFixture {
    private HostFixture() {}

    public static synchronized net.minecraft.server.MinecraftServer server() {
        try {
            Start.load();
            if (Start.server == null) Start.startServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Start.server;
    }
}
