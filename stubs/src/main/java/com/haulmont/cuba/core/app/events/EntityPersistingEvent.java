/*
 * Stand-in for the platform: a new entity is about to be stored; typed by its class.
 */
package com.haulmont.cuba.core.app.events;

import org.springframework.core.ResolvableType;
import org.springframework.core.ResolvableTypeProvider;

public class EntityPersistingEvent<E> implements ResolvableTypeProvider {

    private final Class<E> entityClass;
    private final E entity;

    public EntityPersistingEvent(Class<E> entityClass, E entity) {
        this.entityClass = entityClass;
        this.entity = entity;
    }

    public E getEntity() {
        return entity;
    }

    @Override
    public ResolvableType getResolvableType() {
        return ResolvableType.forClassWithGenerics(getClass(), entityClass);
    }
}
