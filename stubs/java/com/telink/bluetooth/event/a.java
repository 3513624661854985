// Stand-in for the Telink mesh SDK's event with arguments (com.telink.bluetooth.event.a): written from the app's callers.
package com.telink.bluetooth.event;

public class a<A> extends com.telink.a.b<String> {

    protected final A args;

    public a(Object sender, String type, A args) {
        super(sender, type);
        this.args = args;
    }

    public A getArgs() {
        return args;
    }
}
