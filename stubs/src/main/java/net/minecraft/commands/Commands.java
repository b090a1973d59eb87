// Stand-in for Minecraft: Commands, the server's dispatcher with the vanilla commands the mod sends (summon, tp, kill); failures go back to the source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.Locale;
import java.util.function.DoubleUnaryOperator;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    // Only the forms DevBossBarShot sends: summon <entity> <x> <y> <z> <nbt>, tp <targets> <x> <y> <z>, kill <targets>.
    public Commands() {
        // Unlike vanilla, where the position and NBT of summon are optional, all four arguments
        // are required here, and vanilla registers many more commands than these three.
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2)).then(m_82129_("entity", ResourceLocation::new)
                .then(m_82129_("x", Commands::coordinate).then(m_82129_("y", Commands::coordinate).then(m_82129_("z", Commands::coordinate)
                .then(m_82129_("nbt", TagParser::parseTag).executes(Commands::summon)))))));
        dispatcher.register(m_82127_("tp").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91460_())
                .then(m_82129_("x", Commands::coordinate).then(m_82129_("y", Commands::coordinate).then(m_82129_("z", Commands::coordinate)
                .executes(Commands::teleport))))));
        dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91460_()).executes(Commands::kill)));
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) { // performPrefixedCommand
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { // literal
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** A coordinate: a number, or ~ / ~n relative to the source's position. */
    private static DoubleUnaryOperator coordinate(String token) throws CommandSyntaxException {
        // Only absolute numbers and the ~ form parse here; vanilla also takes ^ local coordinates
        // and centres a whole-number x or z on its block (10 becomes 10.5), which this stub does
        // not do.
        boolean relative = token.startsWith("~");
        try {
            double v = relative && token.length() == 1 ? 0 : Double.parseDouble(relative ? token.substring(1) : token);
            return base -> relative ? base + v : v;
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a coordinate, found '" + token + "'");
        }
    }

    private static Vec3 position(CommandContext<CommandSourceStack> c) {
        Vec3 at = c.getSource().m_81371_();
        return new Vec3(c.getArgument("x", DoubleUnaryOperator.class).applyAsDouble(at.f_82479_),
                c.getArgument("y", DoubleUnaryOperator.class).applyAsDouble(at.f_82480_), c.getArgument("z", DoubleUnaryOperator.class).applyAsDouble(at.f_82481_));
    }

    private static int summon(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("entity", ResourceLocation.class);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) throw new CommandSyntaxException("Unknown entity type: " + id);
        Vec3 at = position(c);
        Entity e = type.m_20615_(c.getSource().m_81372_());
        // Vanilla gives a mob summoned with empty NBT its spawn setup (finalizeSpawn) and refuses
        // positions outside the spawnable bounds; neither happens here.
        e.load(c.getArgument("nbt", CompoundTag.class));
        e.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, e.m_146908_(), e.m_146909_());
        if (!c.getSource().m_81372_().m_7967_(e)) throw new CommandSyntaxException("Unable to summon entity");
        c.getSource().m_288197_(() -> Component.m_237113_("Summoned new " + e.m_7755_().getString() + " (id " + e.m_19879_() + ")"), true);
        return 1;
    }

    private static int teleport(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.m_91461_(c, "targets");
        Vec3 at = position(c);
        for (Entity e : targets) e.m_6021_(at.f_82479_, at.f_82480_, at.f_82481_);
        c.getSource().m_288197_(() -> Component.m_237113_(String.format(Locale.ROOT, "Teleported %d entities to %.2f, %.2f, %.2f",
                targets.size(), at.f_82479_, at.f_82480_, at.f_82481_)), true);
        return targets.size();
    }

    /** A living target takes the kill as damage (its own hurt and death decide); any other is removed. */
    private static int kill(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.m_91461_(c, "targets");
        for (Entity e : targets) {
            if (e instanceof LivingEntity l) l.m_6469_(new DamageSource("genericKill", null, null), Float.MAX_VALUE);
            else e.m_146870_();
        }
        c.getSource().m_288197_(() -> Component.m_237113_("Killed " + targets.size() + " entities"), true);
        return targets.size();
    }
}
