// Backend replacement (stands in for the app's servers: api.example and the other hosts the code
// names). One part of the app's server side: registers the endpoints its jobs call.
package com.lorvanix.ky3h.backend;

public interface BackendPart {

    void register(Routes routes);
}
