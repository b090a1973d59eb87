package com.veltatec.origin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod and starts the stand-in host's server once per test JVM, as the start does; console lines and frames as a player types them. */
public final class HostFixture {
    private HostFixture() {}

    public interface Step { void run() throws Exception; }

    /**
     * Synchronized so that two callers cannot both see a null server and start it twice.
     */
    public static synchronized net.minecraft.server.MinecraftServer server() {
        try {
            Start.load();
            if (Start.server == null) Start.startServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Start.server;
    }

    /** What the step printed. */
    public static String capture(Step step) throws Exception {
        // System.out is restored even if the step throws. A nested capture restores the outer
        // buffer, so its output never reaches the outer one.
        PrintStream old = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true, StandardCharsets.UTF_8));
        try {
            step.run();
        } finally {
            System.setOut(old);
        }
        // Decoded as UTF-8, the charset the stream wrote, so non-ASCII text compares exactly.
        return b.toString(StandardCharsets.UTF_8);
    }

    /** One console line; returns what it printed. */
    public static String out(String line) throws Exception {
        return capture(() -> Start.run(line));
    }

    /** The player alive in the overworld at rest and past any hurt time at (0.5, 64, 0.5) looking along +z, full health and food, no effects or item cooldowns, empty inventory, hotbar slot 0, no menu or screen open; no other entities, and the flat ground as it was. */
    public static void fresh() {
        server();
        ServerLevel overworld = Start.server.m_129880_(Level.f_46428_);
        if (Start.player.m_9236_() != overworld) Start.player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
        Start.player.m_7678_(0.5, 64, 0.5, 0, 0);
        Start.player.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        Start.player.f_19802_ = 0;
        Collections.fill(Start.player.m_150109_().f_35974_, ItemStack.f_41583_);
        Start.player.m_150109_().f_35977_ = 0;
        Start.player.m_21153_(Start.player.m_21233_());
        Start.player.f_20890_ = false;
        Start.player.f_20919_ = 0;
        // Iterates a copy because the loop removes from the same collection.
        for (var e : List.copyOf(Start.player.m_21220_())) Start.player.m_21195_(e.m_19544_());
        Start.player.f_36096_ = Start.player.f_36095_;
        net.minecraft.client.Minecraft.m_91087_().setScreen(null);
        Start.player.foodLevel = 20;
        // Every registered item's cooldown is set to zero.
        for (Item item : ForgeRegistries.ITEMS.getValues()) Start.player.m_36335_().m_41524_(item, 0);
        for (ServerLevel level : Start.server.m_129785_()) {
            // Everything but players is removed, so the player stays.
            for (Entity e : level.m_8583_()) if (!(e instanceof Player)) e.m_146870_();
            // Iterates a copy of the keys because setBlock is called while walking them.
            for (var pos : List.copyOf(level.getSetBlocks().keySet())) level.setBlock(pos, level.groundState(pos.m_123342_()));
        }
    }

    /** The entities of the type in the player's level. */
    public static <T extends Entity> List<T> all(Class<T> type) {
        // A box of ±3e7 spans the whole world border range.
        return Start.player.m_9236_().m_6443_(type, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), e -> true);
    }

    /** Summons at the console and returns the first entity of the type. */
    public static <T extends Entity> T summon(Class<T> type, String line) throws Exception {
        assertTrue(out(line).contains("summoned"), line);
        // This returns the first entity of the type, not necessarily the new one. It is used only
        // after fresh, when none exist.
        return all(type).get(0);
    }

    /** Ticks n times with the player kept at full health; returns what was printed. */
    public static String tickAlive(int n) throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Health is restored before each tick, so damage taken in the last tick is still there
            // when this returns.
            Start.player.m_21153_(Start.player.m_21233_());
            s.append(out("tick"));
        }
        return s.toString();
    }

    /** The player's hit on the entity for the amount, as `hit` does with a stronger weapon. */
    public static boolean hurt(Entity e, float amount) {
        // The amount is passed as given, and any reduction applies inside the hurt call.
        return e.m_6469_(Start.player.m_269291_().m_269333_(Start.player), amount);
    }

    /** Runs one client frame and checks whether a drawn line contains the text. */
    public static void drew(boolean expected, String text) {
        List<String> frame = Start.frame();
        assertEquals(expected, frame.stream().anyMatch(l -> l.contains(text)), () -> text + " in\n" + String.join("\n", frame));
    }
}
