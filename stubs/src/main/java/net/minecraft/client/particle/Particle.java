// Stand-in for Minecraft: Particle, moves by its velocity each tick and is removed when its age reaches its lifetime.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double f_107215_, f_107216_, f_107217_; // xd, yd, zd
    protected int f_107224_; // age
    protected int f_107225_; // lifetime
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1; // rCol, gCol, bCol, alpha
    protected float f_107231_, f_107204_; // roll, oRoll
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level; this.x = x; this.y = y; this.z = z;
        // Fixed at 20 ticks; Minecraft picks a random lifetime.
        this.f_107225_ = 20;
    }

    public void m_5989_() { // tick
        if (f_107224_++ >= f_107225_) { removed = true; return; }
        x += f_107215_; y += f_107216_; z += f_107217_;
        f_107215_ *= 0.98; f_107216_ *= 0.98; f_107217_ *= 0.98;
    }

    public abstract ParticleRenderType m_7556_(); // getRenderType
    public abstract void render(VertexConsumer buffer, Camera camera, float partialTick);
    public boolean isAlive() { return !removed; }
    public String toString() { return getClass().getSimpleName() + String.format(" at %.2f %.2f %.2f age %d/%d", x, y, z, f_107224_, f_107225_); }
}
