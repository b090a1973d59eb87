// Stand-in for Minecraft: DataProvider, one data generation task; run() computes and writes its files.
package net.minecraft.data;

public interface DataProvider {
    void run();
}
