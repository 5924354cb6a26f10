/*
 * Stand-in for the platform: a JUnit 5 extension that starts the application. App components are
 * packages of platform beans; later properties files override earlier ones.
 */
package com.haulmont.cuba.testsupport;

import com.haulmont.cuba.core.global.AppBeans;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.io.support.ResourcePropertySource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class TestContainer implements BeforeAllCallback, AfterAllCallback {

    protected List<String> appComponents;
    protected List<String> appPropertiesFiles;

    private final AnnotationConfigApplicationContext springAppContext = new AnnotationConfigApplicationContext();
    private final ConfigurableEnvironment env = springAppContext.getEnvironment();

    protected void autoConfigureDataSource() {
        springAppContext.registerBean(DataSource.class, () -> new DriverManagerDataSource(
                env.getProperty("cuba.dataSource.url"), env.getProperty("cuba.dataSource.username"),
                env.getProperty("cuba.dataSource.password")));
    }

    public AnnotationConfigApplicationContext getSpringAppContext() {
        return springAppContext;
    }

    @Override
    public void beforeAll(ExtensionContext extensionContext) throws Exception {
        for (String file : appPropertiesFiles) {
            env.getPropertySources().addFirst(new ResourcePropertySource("classpath:" + file));
        }
        springAppContext.scan(appComponents.toArray(new String[0]));
        springAppContext.scan(env.getProperty("cuba.springComponentScan"));
        springAppContext.refresh();
        setupContext();
    }

    @Override
    public void afterAll(ExtensionContext extensionContext) throws Exception {
        cleanupContext();
        springAppContext.close();
    }

    public void setupContext() {
        AppBeans.setContext(springAppContext);
    }

    public void cleanupContext() {
        AppBeans.setContext(null);
    }
}
