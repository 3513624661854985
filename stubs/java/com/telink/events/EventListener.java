// Stand-in for the Telink mesh SDK's listener interface (com.telink.events.EventListener): written from the app's callers.
package com.telink.events;

public interface EventListener<T> {
    void onEvent(Event<T> event);
}
