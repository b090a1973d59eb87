/*
 * Registers /testmagiccircle, which spawns a MagicCircleEntity at the command source's position,
 * raised by 0.1 on the middle coordinate. An optional float scale from 0.1 to 20.0 can be given;
 * without it the scale is 20.0. Both forms build the entity from the MAGIC_CIRCLE registry entry,
 * place it, and set its scale. They then add it to the source's server level, report success and
 * return 1.
 */
package com.veltatec.origin.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.MagicCircleEntity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class TestMagicCircleCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The argument branch and the bare executes share one root literal. Brigadier runs the
        // bare form only when no scale follows.
        dispatcher.register(Commands.m_82127_("testmagiccircle")
                .requires(source -> source.m_6761_(2))
                // 带参数：/testmagiccircle <scale>
                .then(Commands.m_82129_("scale", FloatArgumentType.floatArg(0.1F, 20.0F))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // FloatArgumentType has already limited the value to 0.1 to 20.0, so
                            // setScale never sees anything outside that range from this path.
                            float scale = FloatArgumentType.getFloat(context, "scale");
                            
                            net.minecraft.server.level.ServerLevel serverLevel = source.m_81372_();
                            net.minecraft.world.phys.Vec3 pos = source.m_81371_();
                            MagicCircleEntity magicCircle = new MagicCircleEntity(
                                    ModEnitiyRegister.MAGIC_CIRCLE.get(),
                                    serverLevel
                            );
                            // Position and scale are set before the m_7967_ call, so the entity is
                            // already configured when it is added to the level.
                            magicCircle.m_6034_(pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_);
                            magicCircle.setScale(scale);
                            serverLevel.m_7967_(magicCircle);
                            
                            source.m_288197_(() -> Component.m_237113_("§a已在你的位置召唤魔法阵，缩放: " + scale + "倍"), true);
                            // Returns 1 for the single circle spawned.
                            return 1;
                        }))
                // 不带参数：使用默认缩放
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    
                    net.minecraft.server.level.ServerLevel serverLevel = source.m_81372_();
                    net.minecraft.world.phys.Vec3 pos = source.m_81371_();
                    MagicCircleEntity magicCircle = new MagicCircleEntity(
                            ModEnitiyRegister.MAGIC_CIRCLE.get(),
                            serverLevel
                    );
                    magicCircle.m_6034_(pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_);
                    // The default equals the argument's maximum, so the bare command gives the
                    // largest circle the scaled form allows.
                    magicCircle.setScale(20.0f); // 默认缩放
                    serverLevel.m_7967_(magicCircle);
                    
                    // The message text hardcodes 20.0 and must be updated along with the default
                    // above.
                    source.m_288197_(() -> Component.m_237113_("§a已在你的位置召唤魔法阵，缩放: 20.0倍（默认）"), true);
                    return 1;
                }));
    }
}
