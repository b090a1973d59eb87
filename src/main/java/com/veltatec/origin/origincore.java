/*
 * Entry point of the origincore mod. The constructor passes the mod event bus to the registration
 * holders for containers, entities, sounds, effects, particles, items, blocks and creative tabs.
 * It also hooks data generation, sets up networking and the common config, and then registers this
 * instance on the Forge bus so its instance handlers receive events. Those handlers add two
 * commands when commands are registered and give each player the Patchouli guide book once,
 * tracked by a flag in the player's persistent data. rl builds a ResourceLocation in the mod's
 * namespace.
 */
package com.veltatec.origin;

import com.mojang.logging.LogUtils;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.command.ErrorFlashCommand;
import com.veltatec.origin.command.TestMagicCircleCommand;
import com.veltatec.origin.config.TestArticleConfig;
import com.veltatec.origin.core.ModEffects;
import com.veltatec.origin.core.ModSounds;
import com.veltatec.origin.core.Registration;
import com.veltatec.origin.core.particle.OriginParticles;
import com.veltatec.origin.data.DataGenerators;
import com.veltatec.origin.item.ModCreativeModeTab;
import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.item.QbModItems;
import com.veltatec.origin.network.ModNetworking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import vazkii.patchouli.api.PatchouliAPI;

@Mod(origincore.MODID)
public class origincore {

   /**
    * Used as the namespace by rl and as the mod id in other classes such as BossRangeGuard.
    */
   public static final String MODID = "origincore";
   public static final Logger LOGGER = LogUtils.getLogger();

   public origincore() {
       System.out.println("[OriginCore] Main mod class constructor called!");
       System.out.println("[OriginCore] Checking if Mixin is loaded...");
       IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

       // Fetches the mod bus again instead of using modEventBus; both come from the same
       // FMLJavaModLoadingContext.get() call.
       Registration.CONTAINERS.register(FMLJavaModLoadingContext.get().getModEventBus());
       ModEnitiyRegister.ENTITIES.register(modEventBus);
       ModSounds.SOUNDS.register(modEventBus);
       ModEffects.EFFECTS.register(modEventBus);
       OriginParticles.PARTICLE_TYPES.register(modEventBus);
       ModItems.register(modEventBus);
       QbModItems.register(modEventBus);
       ModBlocks.register(modEventBus);
       // Data generation is added as a plain listener on the mod bus rather than through a
       // subscriber annotation.
       modEventBus.addListener(DataGenerators::gatherData);
       ModCreativeModeTab.register(modEventBus);
       ModNetworking.register();
       // Registered as COMMON, so TestArticleConfig.SPEC applies on both client and server.
       ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TestArticleConfig.SPEC);
       // This registers the instance methods on the Forge bus.
       MinecraftForge.EVENT_BUS.register(this);


   }


   @SubscribeEvent
   public void onServerStarting(ServerStartingEvent event) {

   }

    /**
     * Receives events only because the constructor registers this instance on the Forge bus; both
     * commands are added to the same dispatcher.
     */
    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent evt) {
        // 注册测试魔法阵命令
        TestMagicCircleCommand.register(evt.getDispatcher());
        // 注册错乱闪烁命令
        ErrorFlashCommand.register(evt.getDispatcher());
    }

    /**
     * For example, rl("book") gives origincore:book.
     */
    public static ResourceLocation rl(String path) {
       return new ResourceLocation(origincore.MODID, path);
   }

    /**
     * 玩家登录事件 - 首次登录时发放 Patchouli 书本
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // 只在服务器端执行
        if (event.getEntity().m_9236_().f_46443_) return;

        // The flag is kept in getPersistentData, so it is saved with the player and is still set
        // at the next login.
        Player player = event.getEntity();
        CompoundTag data = player.getPersistentData();
        // This key is the only record that the book was given, so renaming it would give every
        // existing player a second book.
        String hasBookKey = "tianyi_has_book";

        // 只有第一次进入才给书，防止每次登录都刷书
        if (!data.m_128471_(hasBookKey)) {
            // 从 Patchouli API 获取书本
            ItemStack book = PatchouliAPI.get().getBookStack(new ResourceLocation("origincore", "or.book.name"));
            // If the inventory is full, the add fails and the flag stays unset, so the book is
            // given at a later login.
            if (player.m_150109_().m_36054_(book)) data.m_128379_(hasBookKey, true);
        }
    }
}
