// Stand-in of Forge: hands each posted event to the registered methods that take its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EventBus {
    private final Set<Method> listeners = new LinkedHashSet<>();

    /** Registers the class's static @SubscribeEvent methods. */
    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1) listeners.add(m);
        }
    }

    /**
     * Returns nothing and ignores priority and cancellation, unlike Forge, whose post returns
     * whether the event was cancelled.
     */
    public void post(Object event) {
        for (Method m : listeners) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
