/*
 * Sets up a CUBA test container for JUnit 5 with the core app component, two properties files and
 * an auto-configured data source. The nested Common singleton starts the container once, and each
 * test class then sets up and cleans up its own context.
 */
package com.company.sec1;

import com.haulmont.cuba.testsupport.TestContainer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.extension.ExtensionContext;

public class Sec1TestContainer extends TestContainer {

    public Sec1TestContainer() {
        appComponents = new ArrayList<>(Arrays.asList("com.haulmont.cuba"));
        appPropertiesFiles = Arrays.asList(
                "com/company/sec1/app.properties",
                "com/company/sec1/test-app.properties");

        autoConfigureDataSource();
    }

    public static class Common extends Sec1TestContainer {

        public static final Sec1TestContainer.Common INSTANCE = new Sec1TestContainer.Common();

        /**
         * Static and volatile, so every test class that uses INSTANCE sees the same once-only
         * startup flag.
         */
        private static volatile boolean initialized;

        private Common() {
        }

        @Override
        public void beforeAll(ExtensionContext extensionContext) throws Exception {
            // The shared context is started only once for all test classes
            if (!initialized) {
                super.beforeAll(extensionContext);
                initialized = true;
            }
            // Runs for every test class, even when startup was skipped.
            setupContext();
        }

        @Override
        public void afterAll(ExtensionContext extensionContext) throws Exception {
            // Only the context is cleaned up; the started container stays up for later test
            // classes.
            cleanupContext();
        }
    }
}
