// Stand-in for the Telink mesh SDK's event base class (com.telink.a.b): written from the app's callers.
// One hierarchy: it is both a com.telink.event.Event and a com.telink.events.Event, so one dispatched
// object can be cast by every listener style the app uses.
package com.telink.a;

public class b<T> implements com.telink.event.Event<T>, com.telink.events.Event<T> {

    /** Where the listeners are called: on the main thread, or off it. */
    public enum a {
        Main,
        Background
    }

    protected final Object sender;
    protected final T type;
    private a threadMode = a.Main;

    public b(Object sender, T type) {
        this.sender = sender;
        this.type = type;
    }

    @Override
    public T getType() {
        return type;
    }

    public Object getSender() {
        return sender;
    }

    public void setThreadMode(a threadMode) {
        this.threadMode = threadMode;
    }

    public a getThreadMode() {
        return threadMode;
    }
}
