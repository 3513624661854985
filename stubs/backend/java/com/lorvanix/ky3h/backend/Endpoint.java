// Backend replacement: one endpoint's work.
package com.lorvanix.ky3h.backend;

public interface Endpoint {

    Reply handle(Request request) throws Exception;
}
