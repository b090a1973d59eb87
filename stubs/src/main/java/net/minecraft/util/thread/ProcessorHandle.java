// Stand-in for Minecraft: ProcessorHandle, something that takes tasks.
package net.minecraft.util.thread;

public interface ProcessorHandle<T> {
    void m_6937_(T task); // tell
}
