// Stand-in for the Telink mesh SDK's event listener (com.telink.a.d): written from the app's callers.
package com.telink.a;

public interface d<T> {
    void a(b<T> event);
}
