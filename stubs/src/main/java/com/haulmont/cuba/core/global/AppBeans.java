/*
 * Stand-in for the platform: reaches the beans of the application's current context.
 */
package com.haulmont.cuba.core.global;

import org.springframework.context.ApplicationContext;

public final class AppBeans {

    private static volatile ApplicationContext context;

    public static void setContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T get(Class<T> beanType) {
        return context.getBean(beanType);
    }
}
