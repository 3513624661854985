package com.lorvanix.ky3h.testsupport;

import org.junit.rules.ExternalResource;

/**
 * {@code @Rule public BackendRule backend = new BackendRule();}: the backend replacement runs
 * (started once per test JVM) and starts each test with no data.
 */
public class BackendRule extends ExternalResource {

    @Override
    protected void before() {
        Backend.reset();
    }
}
