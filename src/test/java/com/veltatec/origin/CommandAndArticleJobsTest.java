/*
 * These tests drive the magic-circle and error-flash commands and the test article's right-click
 * through console lines, checking the printed replies, the entities they leave and the post
 * effects in a rendered client frame. Each test starts from fresh and the after hook resets again.
 * rightEffect rewrites and reloads the mod's config on disk, so a test that changes the effect
 * type must restore it or later tests inherit the change.
 */
package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.all;
import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.out;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.Enitiy.BlackHoleEntity;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.Enitiy.MagicCircleEntity;
import com.veltatec.origin.config.TestArticleConfig;
import host.Start;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** L3 (console path), L4, I7, I12 typed at the start's console. */
class CommandAndArticleJobsTest {
    /**
     * Runs after every test, so state that one test leaves behind, such as the sneaking from
     * "sneak on", does not carry into the next.
     */
    @AfterEach
    void after() {
        Start.player.m_20260_(false);
        fresh();
    }

    @Test
    void magicCircleCommandSpawnsScaledCircleAndErrorFlashFromConsoleAnswersUsage() throws Exception {
        fresh();
        assertTrue(out("/testmagiccircle 2").contains("已在你的位置召唤魔法阵，缩放: 2.0倍"));
        // The circle sits 0.1 above the player's feet at (0.5, 64, 0.5), the spot where fresh puts
        // the player.
        assertTrue(out("list").contains("origincore:magic_circle minecraft:overworld (0.50, 64.10, 0.50)"));
        assertEquals(2.0F, all(MagicCircleEntity.class).get(0).getScale());
        // With no scale given, a second circle is still summoned. The count is 2 because fresh
        // removed every earlier entity and the first circle remains.
        out("/testmagiccircle");
        assertEquals(2, all(MagicCircleEntity.class).size());
        assertTrue(out("console errorflash 40").contains("请指定目标实体，例如：/errorflash 200 @e[limit=1]"));
    }

    @Test
    void testArticleBlackHoleThenSneakSummonsLiwenyueTwoWithCooldown() throws Exception {
        fresh();
        out("give origincore:test_article");
        assertTrue(out("use").contains("黑洞")); // the default RIGHT effectType is blackhole
        assertEquals(1, all(BlackHoleEntity.class).size());
        // An immediate second use is refused, and the black-hole count stays at 1.
        assertTrue(out("use").contains("is on cooldown"));
        assertEquals(1, all(BlackHoleEntity.class).size());
        out("tick 10");
        out("sneak on");
        assertTrue(out("use").contains("召唤李文月二阶段"));
        assertEquals(1, all(LiwenyueTwo.class).size());
        assertTrue(out("use").contains("is on cooldown"));
        assertEquals(1, all(LiwenyueTwo.class).size());
    }

    /** Edits the first RightClick effectType in the config file and reloads it, as a player editing the file would. */
    static void rightEffect(String type) throws Exception {
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = Path.of("config", config.getFileName());
            // replaceFirst changes only the first match. For example, effectType = "blackhole"
            // becomes effectType = "errorflash". A file with no match is written back unchanged.
            Files.writeString(file, Files.readString(file).replaceFirst("effectType = \"\\w+\"", "effectType = \"" + type + "\""));
            // Re-reads the edited file into the running spec, so values such as TestArticleConfig
            // take the new type without a restart.
            config.getSpec().load(file);
        }
    }

    @Test
    void testArticleErrorFlashKeepsItsPostEffectForTheConfiguredTicks() throws Exception {
        fresh();
        rightEffect("errorflash");
        // The finally block puts blackhole back even when an assertion fails, because the
        // black-hole test above relies on it being the default.
        try {
            out("give origincore:test_article");
            assertTrue(out("use").contains("错误闪烁"));
            out("tick 5"); // the player has no Insight Anomaly: the packet's flash still runs
            assertTrue(Start.frame().contains("post effect origincore:shaders/post/error_flash.json [origincore:error_flash, minecraft:blit]"));
            // After the configured duration has passed, the rendered frame holds no post-effect
            // line at all.
            out("tick " + TestArticleConfig.ERRORFLASH_DURATION.get());
            assertFalse(Start.frame().stream().anyMatch(l -> l.startsWith("post effect")));
        } finally {
            rightEffect("blackhole");
        }
    }

    @Test
    void missingClassItemsWorkAndTheSeaOfStarsNameRunsFromPurpleToGold() throws Exception {
        fresh();
        for (String id : new String[] {"signal_transmitter", "prism_of_space_and_color", "the_sea_of_stars_returns_to_infinite_possibilities"}) {
            out("give origincore:" + id);
            assertTrue(out("use").contains("use origincore:" + id + ": PASS"), id);
        }
        String name = out("tooltip").trim(); // its 66 letters in thirds: dark purple, light purple, gold
        assertEquals("item.origincore.the_sea_of_stars_returns_to_infinite_possibilities", name.replaceAll("§.", ""));
        // Twenty-two letters per third: indexes 0 to 21 end at the "e" of "sea" in dark purple
        // (§5), 22 to 43 end at the "_" after "to" in light purple (§d), and gold (§6) starts at
        // the "i" of "infinite".
        assertTrue(name.startsWith("§5i§5t") && name.contains("§5s§5e§da§d_") && name.contains("§do§d_§6i§6n") && name.endsWith("§6e§6s"), name);
    }
}
