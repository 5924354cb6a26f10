/*
 * Stand-in for the platform: marks an entity whose saves publish EntityChangedEvent.
 */
package com.haulmont.cuba.core.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PublishEntityChangedEvents {
}
