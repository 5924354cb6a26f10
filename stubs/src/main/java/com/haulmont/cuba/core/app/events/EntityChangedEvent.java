/*
 * Stand-in for the platform: an entity was created or updated; typed, as Spring matches by type.
 */
package com.haulmont.cuba.core.app.events;

import org.springframework.core.ResolvableType;
import org.springframework.core.ResolvableTypeProvider;

public class EntityChangedEvent<E, K> implements ResolvableTypeProvider {

    /**
     * This stub has no DELETED type, unlike CUBA's EntityChangedEvent.Type, which also has
     * DELETED.
     */
    public enum Type {
        CREATED,
        UPDATED
    }

    private final Class<E> entityClass;
    private final K entityId;
    private final Type type;

    public EntityChangedEvent(Class<E> entityClass, K entityId, Type type) {
        this.entityClass = entityClass;
        this.entityId = entityId;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public ResolvableType getResolvableType() {
        return ResolvableType.forClassWithGenerics(getClass(), entityClass, entityId.getClass());
    }
}
