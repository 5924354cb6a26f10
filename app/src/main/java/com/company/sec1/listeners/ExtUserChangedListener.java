/*
 * Subscribes a Spring bean to CUBA persistence events for the User entity. The persisting handler
 * runs as soon as its event is published, before a new User is stored. Spring holds each
 * EntityChangedEvent handler until the surrounding transaction reaches the phase named in its
 * annotation.
 */
package com.company.sec1.listeners;

import com.haulmont.cuba.core.TransactionalDataManager;
import com.haulmont.cuba.core.app.events.EntityChangedEvent;
import com.haulmont.cuba.core.app.events.EntityPersistingEvent;
import com.haulmont.cuba.security.entity.User;

import java.util.UUID;

import javax.inject.Inject;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * Registering the class as a component is what lets Spring find the annotated listener methods
 * below; without it no handler here is called.
 */
@Component("sec1_ExtUserChangedListener")
public class ExtUserChangedListener {

  /**
   * Filled by field injection after construction, so it is still null inside a constructor.
   */
  @Inject private TransactionalDataManager txDm;

  // Called just before the transaction is committed
  @TransactionalEventListener(phase = TransactionPhase.BEFORE_COMMIT)
  public void beforeCommit(EntityChangedEvent<User, UUID> event) {
  }

  // Called after the transaction was successfully committed
  @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT)
  public void afterCommit(EntityChangedEvent<User, UUID> event) {
  }

  // Called after the transaction was rolled back
  @TransactionalEventListener(phase = TransactionPhase.AFTER_ROLLBACK)
  public void afterRollback(EntityChangedEvent<User, UUID> event) {
  }

  // Called after the transaction has completed,
  // no matter whether it was committed or rolled back
  @TransactionalEventListener(phase = TransactionPhase.AFTER_COMPLETION)
  public void afterCompletion(EntityChangedEvent<User, UUID> event) {
  }

  /**
   * This plain listener runs at publish time and is not deferred to a transaction phase.
   */
  @EventListener
  public void beforePersist(EntityPersistingEvent<User> event) {
  }
}
