// Stand-in for the Telink mesh SDK's event interface (com.telink.events.Event): written from the app's callers.
// Every event is a com.telink.a.b, which implements this interface.
package com.telink.events;

public interface Event<T> {
    T getType();
}
