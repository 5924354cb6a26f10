/*
 * Listens for CUBA events on the Test1 entity. One handler reacts to the persisting event, and the
 * EntityChangedEvent handlers are deferred to before commit, after commit, after rollback or after
 * completion. The transactional handlers fire only when the event is published inside an active
 * transaction. Because fallbackExecution is not set, Spring drops them by default when no
 * transaction is active.
 */
package com.company.sec1.listeners;

import com.company.sec1.entity.Test1;
import com.haulmont.cuba.core.app.events.EntityChangedEvent;
import com.haulmont.cuba.core.app.events.EntityPersistingEvent;

import java.util.UUID;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@Component("sec1_Test1ChangedListener")
public class Test1ChangedListener {

  /**
   * Runs when the persisting event is published, before the new Test1 is stored, with no
   * transaction phase attached.
   */
  @EventListener
  public void onTest1BeforePersist(EntityPersistingEvent<Test1> event) {
  }

  /**
   * Calls after commit or rollback.
   *
   * @param event test1 event
   */
  @TransactionalEventListener(phase = TransactionPhase.AFTER_COMPLETION)
  public void onTest1AfterCompletion(EntityChangedEvent<Test1, UUID> event) {
  }

  /**
   * Calls after the transaction was committed.
   *
   * @param event test1 event
   */
  @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT)
  public void onTest1AfterCommit(EntityChangedEvent<Test1, UUID> event) {
  }

  /**
   * Calls after the transaction was rolled back.
   *
   * @param event test1 event
   */
  @TransactionalEventListener(phase = TransactionPhase.AFTER_ROLLBACK)
  public void onTest1AfterRollback(EntityChangedEvent<Test1, UUID> event) {
  }

  /**
   * Calls before commit.
   *
   * @param event test1 event
   */
  @TransactionalEventListener(phase = TransactionPhase.BEFORE_COMMIT)
  public void beforeCommit(EntityChangedEvent<Test1, UUID> event) {
  }

  /**
   * This method and beforeCommit both bind to BEFORE_COMMIT for the same event, so each runs once
   * per event, in no order Spring guarantees without an ordering annotation.
   */
  @TransactionalEventListener(phase = TransactionPhase.BEFORE_COMMIT)
  public void onTest1BeforeCommit(EntityChangedEvent<Test1, UUID> event) {
  }
}
