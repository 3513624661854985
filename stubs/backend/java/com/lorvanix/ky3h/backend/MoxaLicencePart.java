// Backend replacement for the moxibustion activation server (api.moxa-service.example), a licence
// server: it always refuses. The status query answers that the device is not activated; an
// activation request is refused by closing the connection without an answer.
package com.lorvanix.ky3h.backend;

class MoxaLicencePart implements BackendPart {

    static final String HOST = "api.moxa-service.example";

    @Override
    public void register(Routes routes) {
        routes.add(HOST, "/v2/Mesh/getActivationStatus",
                req -> Reply.json("{\"error\":-10,\"message\":\"device not activated\"}"));
        routes.add(HOST, "/v2/Mesh/activationDevice", req -> Reply.refuse());
    }
}
