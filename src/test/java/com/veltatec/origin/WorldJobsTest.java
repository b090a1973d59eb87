/*
 * Exercises world-facing jobs of the mod: the guide book given on a player's first login, the
 * mining dimension that refuses player building and breaking, the item that moves the player
 * between that dimension and the overworld, and the mod's blocks and crop. Most steps are console
 * commands through out(...), with some events posted straight to the Forge event bus. Tests share
 * one player and server, which fresh() resets before and after each test.
 */
package com.veltatec.origin;

import static com.veltatec.origin.HostFixture.fresh;
import static com.veltatec.origin.HostFixture.out;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.block.custom.BlueberryCropBlock;
import com.veltatec.origin.item.custom.TeleportationItem;
import host.Start;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import vazkii.patchouli.api.PatchouliAPI;

/** L2, L7, L8, I13 typed at the start's console. */
class WorldJobsTest {
    /** Leaves the shared player and world fresh after each test. */
    @AfterEach
    void after() { fresh(); }

    /**
     * Looks up the server level for the mining dimension key the teleport item uses.
     */
    static ServerLevel mining() { return Start.server.m_129880_(TeleportationItem.MINING_WORLD_DIMENSION); }

    @Test
    void firstLoginGivesTheBookAndASecondGivesNone() {
        HostFixture.server();
        // A new player with a random UUID, so the login handler sees a first login.
        ServerPlayer alex = new ServerPlayer(Start.server, Start.server.m_129880_(Level.f_46428_), new GameProfile(UUID.randomUUID(), "Alex"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(alex));
        ItemStack book = alex.m_150109_().f_35974_.get(0);
        assertTrue(book.m_150930_(PatchouliAPI.GUIDE_BOOK));
        assertEquals("origincore:or.book.name", book.m_41783_().m_128461_("patchouli:book"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(alex));
        // Only the book is in the inventory, so the second login added nothing.
        assertEquals(1, alex.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());
    }

    @Test
    void miningDimensionDeniesBuildingAndBreaking() throws Exception {
        fresh();
        out("give origincore:sakura_block 4");
        out("useon 20 63 20");
        assertTrue(out("break 20 64 20").contains("broke origincore:sakura_block"));
        Start.player.m_8999_(mining(), 0.5, 64, 0.5, 0, 0);
        // Once the player is in the mining dimension, placing a block is denied there, as is
        // emptying a water bucket, and breaking is refused.
        assertTrue(out("useon 20 63 20").contains("denied"));
        assertTrue(out("give water_bucket").contains("main hand 1 minecraft:water_bucket"));
        assertTrue(out("useon 20 63 20").contains("denied"));
        assertTrue(out("break 20 63 20").contains("refused"));
        // The refused break left the original block in place.
        assertEquals(Blocks.f_50069_, mining().m_8055_(new BlockPos(20, 63, 20)).m_60734_());
        // post returns true when a handler cancels the event, so breaks are cancelled in the
        // mining dimension and not in the overworld.
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(mining())));
        assertTrue(!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(Start.server.m_129880_(Level.f_46428_))));
        assertTrue(out("setblock 20 64 20 origincore:sakura_block").contains("set")); // a command, not a player placing
    }

    @Test
    void heartOfOriginGoesToTheMiningDimensionAndBack() throws Exception {
        fresh();
        out("give origincore:heart_of_origin");
        assertTrue(out("use").contains("now in origincore:mining_world at [0, 64, 0]"));
        // A second use right away hits the cooldown; after 20 ticks the item brings the player
        // back.
        assertTrue(out("use").contains("on cooldown"));
        out("tick 20");
        assertTrue(out("use").contains("now in minecraft:overworld"));
    }

    @Test
    void blocksPlaceAndBreakAndTheCropGrows() throws Exception {
        fresh();
        for (String b : new String[] {"luster_log", "luster_reo", "sakura_block", "ender_log", "disaster_log", "origin_of_lawn", "origin_of_soil"}) {
            out("give origincore:" + b);
            // Each block is placed on top of 30 63 30, so it lands at 30 64 30, where it is then
            // broken.
            assertTrue(out("useon 30 63 30").contains("above is origincore:" + b), b);
            assertTrue(out("break 30 64 30").contains("broke"), b);
        }
        out("give origincore:altar_block");
        out("useon 30 63 30");
        // The altar cannot be broken once placed.
        assertTrue(out("break 30 64 30").contains("unbreakable"));
        out("setblock 31 64 30 origincore:blueberry_crop");
        out("tick 30000");
        // After 30000 ticks of random growth the crop stands at age 6 and is still the crop block.
        assertEquals(6, Start.player.m_9236_().m_8055_(new BlockPos(31, 64, 30)).getValue(BlueberryCropBlock.AGE));
        assertEquals(ModBlocks.BLUEBERRY_CROP.get(), Start.player.m_9236_().m_8055_(new BlockPos(31, 64, 30)).m_60734_());
    }
}
