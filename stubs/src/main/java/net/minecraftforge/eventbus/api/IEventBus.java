// Stand-in for Forge: IEventBus, a real bus calling listeners by event type with priority and cancellation.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** A Class registers its static @SubscribeEvent methods, an instance its non-static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Bad @SubscribeEvent method " + m);
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                listeners.add(new Listener(target, m.getParameterTypes()[0], ann.priority(), ann.receiveCanceled(), e -> {
                    try {
                        m.invoke(receiver, e);
                    } catch (ReflectiveOperationException ex) {
                        Throwable t = ex.getCause() != null ? ex.getCause() : ex;
                        if (t instanceof RuntimeException r) throw r;
                        if (t instanceof Error err) throw err;
                        throw new RuntimeException(t);
                    }
                }));
            }
        }
    }

    /** Removes the listeners that register added for the target. */
    public void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target);
    }

    /**
     * The event type of a lambda or method reference is not visible at runtime, so the listener
     * receives every event whose type its parameter accepts (found by the cast the lambda makes).
     */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge reads the event type from the lambda's generic signature, while here the listener
        // gets every event and a cast failure at the call is skipped.
        listeners.add(new Listener(listener, null, EventPriority.NORMAL, false, (Consumer<Event>) listener));
    }

    /** Posts the event to every listener of its type; true when the event ends up cancelled. */
    public boolean post(Event event) {
        List<Listener> todo = new ArrayList<>();
        for (Listener l : listeners) if (l.type == null || l.type.isInstance(event)) todo.add(l);
        todo.sort(Comparator.comparing(Listener::priority));
        for (Listener l : todo) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                l.call.accept(event);
                continue;
            }
            try {
                l.call.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] st = e.getStackTrace();
                if (st.length > 0 && !st[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }
        return event.isCanceled();
    }
}
