// Stand-in for the Telink mesh SDK's listener interface (com.telink.event.EventListener): written from the app's callers.
package com.telink.event;

public interface EventListener<T> {
    void onEvent(Event<T> event);
}
