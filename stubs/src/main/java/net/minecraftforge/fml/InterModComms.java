// Stand-in for Forge: InterModComms, records messages for other mods; the start reads them.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class InterModComms {
    public record IMCMessage(String modId, String method, Supplier<?> thing) {}

    public static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        // Records the message even for a mod that is not loaded and returns true; Forge returns
        // false then.
        return MESSAGES.add(new IMCMessage(modId, method, thing));
    }
}
