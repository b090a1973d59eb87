// Stand-in for Minecraft: Goal, one AI behaviour with its control flags.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public void m_7021_(EnumSet<Flag> f) { flags.clear(); flags.addAll(f); } // setFlags
    public EnumSet<Flag> m_7684_() { return flags; } // getFlags
    public abstract boolean m_8036_(); // canUse
    public void m_8037_() { } // tick
    public void m_8041_() { } // stop
    public boolean m_8045_() { return m_8036_(); } // canContinueToUse
    public void m_8056_() { } // start
    public boolean m_183429_() { return false; } // requiresUpdateEveryTick

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
