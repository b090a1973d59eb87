// Stand-in for Minecraft: Resource, only what the mod calls.
package net.minecraft.server.packs.resources;

public class Resource {
    public java.io.InputStream m_215507_() { return null; } // open
}
