// Stand-in for Minecraft: Position, a point with x, y, z.
package net.minecraft.core;

public interface Position {
    double m_7096_(); // x
    double m_7098_(); // y
    double m_7094_(); // z
}
