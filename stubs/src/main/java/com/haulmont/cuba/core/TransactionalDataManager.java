/*
 * Stand-in for the platform: loads and saves entities in the current transaction, publishing
 * their events; an entity that @Extends another under that class.
 */
package com.haulmont.cuba.core;

import com.haulmont.cuba.core.app.events.EntityChangedEvent;
import com.haulmont.cuba.core.app.events.EntityPersistingEvent;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.Extends;
import com.haulmont.cuba.core.entity.annotation.PublishEntityChangedEvents;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
public class TransactionalDataManager {

    @PersistenceContext
    private EntityManager em;

    @Inject
    private ApplicationEventPublisher events;

    /**
     * CUBA's TransactionalDataManager loads through load(Class) or load(Id), which return fluent
     * loaders; this stub finds by class and id at once.
     */
    public <E extends StandardEntity> E load(Class<E> entityClass, Object id) {
        return em.find(entityClass, id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends StandardEntity> E save(E entity) {
        Class entityClass = entity.getClass();
        Extends extendsAnnotation = (Extends) entityClass.getAnnotation(Extends.class);
        Class publishedClass = extendsAnnotation != null ? extendsAnnotation.value() : entityClass;
        boolean isNew = em.find(entityClass, entity.getId()) == null;
        if (isNew) {
            events.publishEvent(new EntityPersistingEvent(publishedClass, entity));
            em.persist(entity);
        } else {
            entity = em.merge(entity);
        }
        if (entityClass.isAnnotationPresent(PublishEntityChangedEvents.class)) {
            events.publishEvent(new EntityChangedEvent(publishedClass, entity.getId(),
                    isNew ? EntityChangedEvent.Type.CREATED : EntityChangedEvent.Type.UPDATED));
        }
        return entity;
    }
}
