// Stand-in for Minecraft: ServerLevel, a server-side level: ticks entities and crops, sends particles, keeps saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class ServerLevel extends net.minecraft.world.level.Level {
    private final net.minecraft.server.MinecraftServer server;
    private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage();

    public ServerLevel(net.minecraft.server.MinecraftServer server, net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension) { super(dimension, false); this.server = server; }
    @Override public net.minecraft.server.MinecraftServer m_7654_() { return server; } // getServer
    public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); } // getAllEntities
    @Override public List<ServerPlayer> m_6907_() { return m_8795_(p -> true); } // players
    public List<ServerPlayer> m_8795_(java.util.function.Predicate<? super ServerPlayer> filter) { // getPlayers
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_() && filter.test(p)) out.add(p);
        return out;
    }
    /** Counts the players within 32 blocks that are sent the particles. */
    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        int sent = 0;
        for (ServerPlayer p : m_6907_()) if (m_8624_(p, particle, false, x, y, z, count, dx, dy, dz, speed)) sent++;
        return sent;
    }
    public <T extends net.minecraft.core.particles.ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        boolean near = player.m_9236_() == this && player.m_20275_(x, y, z) < (force ? 512.0 * 512.0 : 32.0 * 32.0);
        var client = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        if (near && player == net.minecraftforge.network.simple.SimpleChannel.clientPlayer && client != null && client.m_46472_() == m_46472_()) {
            // as the client handles the packet: count 0 is one particle moving (dx, dy, dz) x speed; else count particles spread by Gaussian offsets
            var r = java.util.concurrent.ThreadLocalRandom.current();
            if (count == 0) client.m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
            for (int i = 0; i < count; i++)
                client.m_7106_(particle, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz, r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
        }
        return near;
    }

    /** Host: one server tick of this level: time, random ticks of set blocks (3 per 4096 each tick), then every entity; removed ones are dropped. */
    public void tick() {
        gameTime++;
        // Every set block may get a random tick here; Minecraft only random-ticks states that are
        // randomly ticking.
        for (java.util.Map.Entry<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> e : new ArrayList<>(getSetBlocks().entrySet()))
            if (f_46441_.m_188503_(4096) < 3) e.getValue().m_60734_().randomTick(e.getValue(), this, e.getKey(), f_46441_);
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(e -> {
            if (!e.m_213877_()) return false;
            for (ServerPlayer p : m_6907_()) e.m_6452_(p);
            e.onRemovedFromWorld();
            return true;
        });
    }
}
