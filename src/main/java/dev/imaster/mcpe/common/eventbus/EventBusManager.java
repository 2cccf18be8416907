package dev.imaster.mcpe.common.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus. A subscriber receives an event in each of its public one-argument methods
 * whose name starts with "onEvent" and whose parameter type accepts the event. A subscriber without
 * such methods may register; it simply receives nothing.
 */
public class EventBusManager {
    private static final List<Object> subscribers = new ArrayList<Object>();

    public static synchronized void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public static void post(Object event) {
        if (event == null) {
            return;
        }
        List<Object> targets;
        synchronized (EventBusManager.class) {
            targets = new ArrayList<Object>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().startsWith("onEvent") && params.length == 1
                        && params[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
