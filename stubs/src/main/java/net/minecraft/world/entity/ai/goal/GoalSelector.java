// Stand-in for Minecraft: GoalSelector, runs goals by priority; a running goal holds its flags against lower priorities.
// Like the game, goals are checked and ticked every other tick, except goals that ask to tick every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
    private static class Wrapped { int priority; Goal goal; boolean running; }
    private final List<Wrapped> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        Wrapped w = new Wrapped();
        w.priority = priority; w.goal = goal;
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, w);
    }

    public void tick(boolean full) {
        if (full) update();
        for (Wrapped w : new ArrayList<>(goals)) if (w.running && (full || w.goal.m_183429_())) w.goal.m_8037_();
    }

    private void update() {
        for (Wrapped w : goals) if (w.running && !w.goal.m_8045_()) { w.running = false; w.goal.m_8041_(); }
        for (Wrapped w : goals) {
            if (w.running || !free(w) || !w.goal.m_8036_()) continue;
            // Stopped without Minecraft's isInterruptable check on the running goal.
            for (Wrapped o : goals) if (o.running && !Collections.disjoint(o.goal.m_7684_(), w.goal.m_7684_())) { o.running = false; o.goal.m_8041_(); }
            w.running = true;
            w.goal.m_8056_();
        }
    }

    private boolean free(Wrapped w) {
        for (Wrapped o : goals) if (o.running && o.priority <= w.priority && !Collections.disjoint(o.goal.m_7684_(), w.goal.m_7684_())) return false;
        return true;
    }
}
