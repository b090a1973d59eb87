// Stand-in for Minecraft: TagParser, SNBT text to a compound in the forms commands are sent: {key:value,...} with bytes (1b), ints, quoted strings and lists of quoted strings.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagParser {
    /**
     * Minecraft's parser also accepts whitespace, unquoted strings, escapes, nested compounds and
     * other number types; this pattern rejects all of them.
     */
    private static final Pattern ENTRY = Pattern.compile("(\\w+):(\\[(\"[^\"]*\"(,\"[^\"]*\")*)?]|\"[^\"]*\"|-?\\d+b?)(,|(?=}$))");
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        if (!text.startsWith("{") || !text.endsWith("}")) throw new CommandSyntaxException("Expected a compound tag, found '" + text + "'");
        CompoundTag tag = new CompoundTag();
        Matcher m = ENTRY.matcher(text).useTransparentBounds(true);
        for (int at = 1; at < text.length() - 1; at = m.end()) {
            if (!m.region(at, text.length()).lookingAt()) throw new CommandSyntaxException("Invalid NBT at '" + text.substring(at) + "'");
            String v = m.group(2);
            if (v.startsWith("[")) {
                ListTag list = new ListTag();
                for (Matcher q = QUOTED.matcher(v); q.find(); ) list.add(new StringTag(q.group(1)));
                tag.values.put(m.group(1), list);
            } else if (v.startsWith("\"")) tag.values.put(m.group(1), v.substring(1, v.length() - 1));
            else if (v.endsWith("b")) tag.values.put(m.group(1), Byte.parseByte(v.substring(0, v.length() - 1)));
            else tag.values.put(m.group(1), Integer.parseInt(v));
        }
        return tag;
    }
}
