/*
 * Stand-in for the platform: names the attributes that make up an entity's display name.
 */
package com.haulmont.chile.core.annotations;

public @interface NamePattern {
    String value();
}
