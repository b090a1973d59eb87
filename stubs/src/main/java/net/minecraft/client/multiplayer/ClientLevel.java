// Stand-in for Minecraft: ClientLevel, the client's view of the integrated server's level (same entities, blocks and time); particles go to the particle engine.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) { super(server.m_46472_(), true); this.server = server; }

    public Iterable<Entity> m_104735_() { return new ArrayList<>(server.m_6249_(null, new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7), e -> true)); } // entitiesForRendering
    @Override public long m_46467_() { return server.m_46467_(); } // getGameTime
    @Override public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); } // getBlockState
    @Override public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return server.m_6249_(except, box, filter); } // getEntities
    @Override public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return server.m_6443_(type, box, filter); } // getEntitiesOfClass
    /**
     * Sends every particle to the engine; the game's level renderer first culls by distance and by
     * the particle setting.
     */
    @Override public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        Minecraft.m_91087_().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }
}
