// Stand-in for Minecraft: BossEvent, a boss bar's name and progress.
package net.minecraft.world;

public abstract class BossEvent {
    protected net.minecraft.network.chat.Component name;
    protected float progress = 1.0F;

    /**
     * The id, color and overlay are dropped here, while Minecraft's BossEvent keeps them.
     */
    public BossEvent(java.util.UUID id, net.minecraft.network.chat.Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }
    public net.minecraft.network.chat.Component getName() { return name; }
    public float getProgress() { return progress; }
    public void m_6456_(net.minecraft.network.chat.Component name) { this.name = name; } // setName
    public void m_142711_(float progress) { this.progress = progress; } // setProgress

    public enum BossBarColor { RED, PURPLE }
    public enum BossBarOverlay { PROGRESS }
}
