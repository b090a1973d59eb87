// Stand-in for Minecraft: Screenshot, only what the mod calls.
package net.minecraft.client;

public class Screenshot {
    public static void m_92295_(java.io.File a0, java.lang.String a1, com.mojang.blaze3d.pipeline.RenderTarget a2, java.util.function.Consumer a3) {  } // grab
}
