// Stand-in for Minecraft: ProcessorHandle, only what the mod calls.
package net.minecraft.util.thread;

public interface ProcessorHandle {
    default void m_6937_(java.lang.Object a0) {  } // tell
}
