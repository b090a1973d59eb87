// Stand-in for Minecraft: EntityArgument, entity selectors @s @p @a @e with [limit=N,type=id|!id,tag=name] or a player name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityArgument implements ArgumentType<Function<CommandSourceStack, List<Entity>>> {
    public static EntityArgument m_91460_() { // entities
        return new EntityArgument();
    }

    @SuppressWarnings("unchecked")
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException { // getEntities
        List<Entity> found = ((Function<CommandSourceStack, List<Entity>>) context.getArgument(name, Function.class)).apply(context.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }

    @Override
    public Function<CommandSourceStack, List<Entity>> parse(String token) throws CommandSyntaxException {
        if (!token.startsWith("@")) {
            return src -> new ArrayList<>(src.m_81372_().m_7654_().m_6846_().getPlayers().stream()
                    .filter(p -> p.m_36316_().getName().equals(token)).limit(1).toList());
        }
        char kind = token.length() > 1 ? token.charAt(1) : ' ';
        // Unlike vanilla, @r is refused here as an unknown selector type.
        if ("spae".indexOf(kind) < 0 || token.length() > 2 && (token.charAt(2) != '[' || !token.endsWith("]")))
            throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        long limit = kind == 'p' ? 1 : Long.MAX_VALUE;
        String type = null, tag = null;
        if (token.length() > 3) {
            // Only limit, type and tag are read, and a leading ! on tag is kept as part of the
            // name; vanilla has many more options and treats tag=!name as a negation.
            for (String option : token.substring(3, token.length() - 1).split(",")) {
                String[] kv = option.split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals("limit")) {
                    try {
                        limit = Integer.parseInt(kv[1].trim());
                    } catch (NumberFormatException e) {
                        throw new CommandSyntaxException("Invalid integer '" + kv[1] + "'");
                    }
                } else if (kv.length == 2 && kv[0].trim().equals("type")) {
                    type = kv[1].trim();
                } else if (kv.length == 2 && kv[0].trim().equals("tag")) {
                    tag = kv[1].trim();
                } else {
                    throw new CommandSyntaxException("Unknown option '" + option + "'");
                }
            }
        }
        boolean negate = type != null && type.startsWith("!");
        ResourceLocation typeId = type == null ? null : ResourceLocation.m_135820_(negate ? type.substring(1) : type);
        if (type != null && typeId == null) throw new CommandSyntaxException("Invalid entity type '" + type + "'");
        long max = limit;
        String wanted = tag;
        return src -> {
            Stream<? extends Entity> all;
            if (kind == 's') {
                Entity self;
                try {
                    self = src.m_81374_();
                } catch (CommandSyntaxException e) {
                    self = null;
                }
                all = self == null ? Stream.empty() : Stream.of(self);
            } else if (kind == 'e') {
                // Vanilla's @e and @a without distance or volume options search every level of the
                // server; here only the source's level is searched.
                all = StreamSupport.stream(src.m_81372_().m_8583_().spliterator(), false);
            } else {
                all = src.m_81372_().m_8795_(p -> true).stream();
            }
            // Every kind is filtered by the alive check here; vanilla applies it to @e but keeps
            // dead players for @a.
            Stream<? extends Entity> s = all.filter(Entity::m_6084_);
            if (typeId != null) s = s.filter(e -> typeId.equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())) != negate);
            if (wanted != null) s = s.filter(e -> e.tags.contains(wanted));
            if (kind == 'p') s = s.sorted(Comparator.comparingDouble(e -> e.m_20238_(src.m_81371_())));
            return new ArrayList<>(s.limit(max).toList());
        };
    }
}
