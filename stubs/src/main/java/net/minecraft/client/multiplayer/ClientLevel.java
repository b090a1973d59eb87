// Stand-in for Minecraft: ClientLevel, only what the mod calls.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
    public java.lang.Iterable m_104735_() { return null; } // entitiesForRendering
}
