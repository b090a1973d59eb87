package com.veltatec.origin.client.bar;

import com.veltatec.origin.origincore;

import java.io.File;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dev-only autopilot: if the file {@code devshot.enable} exists in the working directory,
 * this loads the named world, toggles fullscreen, summons a phase-3 boss near the player,
 * saves a few screenshots via the vanilla screenshot facility and then removes the boss again.
 * No effect on normal runs.
 */
@Mod.EventBusSubscriber(modid = "origincore", value = Dist.CLIENT)
public final class DevBossBarShot {

    /**
     * Checked on every client tick, so creating or deleting this file switches the autopilot on or
     * off without a restart.
     */
    private static final File ENABLE = new File("devshot.enable");
    /**
     * World folder name passed to the level loader; it must match an existing save exactly.
     */
    private static final String WORLD = "新的世界";

    private static int ticks = 0;
    private static int shots = 0;
    private static boolean joinTried = false;
    private static boolean fullscreenDone = false;
    private static boolean summoned = false;
    private static boolean cleaned = false;

    private DevBossBarShot() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Running only in the END phase makes each client tick count once; the ENABLE check is a
        // file-system call on every tick.
        if (event.phase != TickEvent.Phase.END || !ENABLE.exists()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();

        // Every stage below is gated on this counter, and the multiples of 20 spread the stages
        // about a second apart at 20 ticks per second.
        ticks++;

        // Stage 1: open the world (only once we are idle on a screen outside a world)
        if (!joinTried && mc.f_91073_ == null && mc.f_91080_ != null && ticks > 80) {
            // Set before the attempt so a failing load is never retried on later ticks.
            joinTried = true;
            try {
                origincore.LOGGER.info("[DevShot] loading world: {}", WORLD);
                mc.m_231466_().m_233133_(mc.f_91080_, WORLD);
            } catch (Throwable t) {
                origincore.LOGGER.error("[DevShot] loadLevel failed", t);
            }
            return;
        }
        // Stages 2 to 5 need both a level and a player; until then only a progress line is logged,
        // every 100 ticks.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            if (ticks % 100 == 0) {
                origincore.LOGGER.info("[DevShot] waiting in world... screen={}", mc.f_91080_ == null ? "null" : mc.f_91080_.getClass().getSimpleName());
            }
            return;
        }

        // Stage 2: fullscreen
        if (!fullscreenDone && ticks % 20 == 0) {
            // Marked done even when the window is already fullscreen or the toggle throws, so it
            // is tried at most once.
            fullscreenDone = true;
            try {
                if (!mc.m_91268_().m_85440_()) {
                    mc.m_91268_().m_85438_();
                    origincore.LOGGER.info("[DevShot] toggled fullscreen");
                }
            } catch (Throwable t) {
                origincore.LOGGER.error("[DevShot] fullscreen failed", t);
            }
        }

        MinecraftServer server = mc.m_91092_();

        // Stage 3: summon phase-3 boss near the player (once)
        if (!summoned && server != null && ticks % 20 == 0) {
            // Marked before the command runs, so a failed summon still lets the screenshots start
            // and the cleanup run.
            summoned = true;
            try {
                // Locale.ROOT keeps a dot as the decimal separator; a comma locale would break the
                // command's coordinates. The boss lands 3 blocks along +X from the player.
                String cmd = String.format(Locale.ROOT,
                    "summon origincore:liwenyue_three %.2f %.2f %.2f {Tags:[\"devshot\"],PersistenceRequired:1b}",
                    mc.f_91074_.m_20185_() + 3.0, mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
                // Run on the server's own thread: this is the client thread.
                server.execute(() -> server.m_129892_().m_230957_(server.m_129893_(), cmd));
                origincore.LOGGER.info("[DevShot] summoned phase-3 boss near player");
            } catch (Throwable t) {
                origincore.LOGGER.error("[DevShot] summon failed", t);
            }
        }

        // Stage 4: screenshots
        if (summoned && shots < 6 && ticks % 20 == 0) {
            // Counted up before saving, so the files are named devshot_1 to devshot_6.
            shots++;
            Screenshot.m_92295_(new File("."), "devshot_" + shots, mc.m_91385_(), c -> origincore.LOGGER.info("[DevShot] saved {}", c.getString()));
        }

        // Stage 5: clean up summoned boss
        if (shots >= 6 && !cleaned && ticks % 20 == 0) {
            // Server may be null here only if it was null for Stage 3; the NullPointerException is
            // then caught below.
            cleaned = true;
            try {
                // Moving the tagged entities far below the world first means the kill that follows
                // does not happen in view.
                server.execute(() -> {
                    server.m_129892_().m_230957_(server.m_129893_(), "tp @e[tag=devshot] ~ ~-600 ~");
                    server.m_129892_().m_230957_(server.m_129893_(), "kill @e[tag=devshot]");
                });
                origincore.LOGGER.info("[DevShot] cleaned up summoned boss");
            } catch (Throwable t) {
                origincore.LOGGER.error("[DevShot] cleanup failed", t);
            }
        }
    }
}
