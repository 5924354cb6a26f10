/*
 * Stand-in for the platform: marks an entity that replaces the platform entity it names.
 */
package com.haulmont.cuba.core.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Extends {
    Class<?> value();
}
