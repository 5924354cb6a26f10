/*
 * Stand-in for the platform: marks an entity class whose accessors were enhanced.
 */
package com.haulmont.cuba.core.sys;

public interface CubaEnhanced {
}
