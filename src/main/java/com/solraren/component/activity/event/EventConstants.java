/*
 * Defines the event-bus key string "Event" in two places: as an interface constant, and on a
 * nested holder class whose single shared instance the interface also exposes.
 */
package com.solraren.component.activity.event;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 消息总线事件key
 * </pre>
 */
public interface EventConstants {
    @NotNull
    String eventName = "Event";
    @NotNull
    EventConstantsHolder holder = EventConstantsHolder.INSTANCE;

    final class EventConstantsHolder {
        @NotNull
        public static final String eventName = "Event";
        public static final EventConstantsHolder INSTANCE = new EventConstantsHolder();
    }
}
