/*
 * Registers the /errorflash command, which binds a timed error-flash effect to entities or removes
 * it through EntityErrorFlash. It is limited to sources that pass the requirement check at level
 * 2. Both the stop and ticks branches take targets from an entity selector or, when none is given,
 * from the source's own entity. A null in that default means the source has no entity and is
 * reported as an error. bind and unbind return how many entities they handled, and that becomes
 * the command result.
 */
package com.veltatec.origin.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.veltatec.origin.Enitiy.EntityErrorFlash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * /errorflash 命令：手动绑定/解除错误闪烁效果。
 */
public class ErrorFlashCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The literal "stop" branch is registered before the integer "ticks" branch. Each branch
        // has two forms: a bare one that targets the source itself, and one with a "targets"
        // selector.
        dispatcher.register(
            Commands.m_82127_("errorflash")
                .requires(source -> source.m_6761_(2))
                // /errorflash stop (默认自身) | stop <targets>
                .then(Commands.m_82127_("stop")
                    .executes(ctx -> unbind(ctx, Collections.singletonList(requireEntity(ctx.getSource()))))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                        .executes(ctx -> unbind(ctx, new ArrayList<>(EntityArgument.m_91461_(ctx, "targets"))))))
                // /errorflash <ticks> (默认自身) | <ticks> <targets>
                .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 72000))
                    .executes(ctx -> bind(ctx, Collections.singletonList(requireEntity(ctx.getSource()))))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                        .executes(ctx -> bind(ctx, new ArrayList<>(EntityArgument.m_91461_(ctx, "targets"))))))
        );
    }

    /** 从控制台调用时可能没有实体，返回null表示无默认目标 */
    private static net.minecraft.world.entity.Entity requireEntity(CommandSourceStack source) {
        // The entity lookup signals a missing entity by throwing CommandSyntaxException. It is
        // turned into null here so that the bare forms build a one-element list that bind and
        // unbind then reject with a usage message.
        try {
            return source.m_81374_();
        } catch (CommandSyntaxException e) {
            return null;
        }
    }

    private static int bind(CommandContext<CommandSourceStack> ctx, List<? extends Entity> entities) {
        // A null can only arrive as the single element of the default list, so checking index 0 is
        // enough to catch a source without an entity.
        if (entities.isEmpty() || entities.get(0) == null) {
            ctx.getSource().m_81352_(Component.m_237113_("§c请指定目标实体，例如：/errorflash 200 @e[limit=1]"));
            return 0;
        }
        // The argument type limits ticks to 1 to 72000 before this runs.
        int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
        for (Entity entity : entities) {
            EntityErrorFlash.bind(entity, ticks);
        }
        ctx.getSource().m_288197_(
            () -> Component.m_237113_("§a已为 " + entities.size() + " 个实体绑定错误闪烁效果，持续 " + ticks + " tick"),
            true
        );
        // The result is the number of entities bound, e.g. a selector matching 3 entities gives 3;
        // the error path returns 0.
        return entities.size();
    }

    private static int unbind(CommandContext<CommandSourceStack> ctx, List<? extends Entity> entities) {
        // Same guard as bind, with a usage example for the stop form.
        if (entities.isEmpty() || entities.get(0) == null) {
            ctx.getSource().m_81352_(Component.m_237113_("§c请指定目标实体，例如：/errorflash stop @e[limit=1]"));
            return 0;
        }
        for (Entity entity : entities) {
            EntityErrorFlash.unbind(entity);
        }
        ctx.getSource().m_288197_(
            () -> Component.m_237113_("§a已解除 " + entities.size() + " 个实体的错误闪烁效果"),
            true
        );
        // Returns the count of entities unbound, mirroring bind.
        return entities.size();
    }
}
