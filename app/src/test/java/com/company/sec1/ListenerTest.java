/*
 * Replaces both listener beans with Mockito spies once per class, then saves entities through
 * EntityTest.save and verifies which handler methods ran in which transaction phase. The
 * container's beforeAll runs before the @BeforeAll method, so the context exists when the spies
 * are registered. The spies are static state shared by all tests, so each save first clears their
 * recorded calls and verifications only count that save.
 */
package com.company.sec1;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.mockito.Mockito.*;

import com.company.sec1.entity.ExtUser;
import com.company.sec1.entity.Test1;
import com.company.sec1.listeners.ExtUserChangedListener;
import com.company.sec1.listeners.Test1ChangedListener;
import com.haulmont.cuba.core.app.events.EntityChangedEvent;
import com.haulmont.cuba.core.entity.StandardEntity;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

/**
 * The second test class on Common.INSTANCE: it needs the started application set up again.
 */
class ListenerTest {

    @RegisterExtension
    static Sec1TestContainer container = Sec1TestContainer.Common.INSTANCE;

    static Test1ChangedListener test1Listener;
    static ExtUserChangedListener extUserListener;

    // Spring looks the listener bean up by name for every event, so it finds the spy
    static <T> T spyOn(String name) {
        DefaultListableBeanFactory beans = container.getSpringAppContext().getDefaultListableBeanFactory();
        T listener = spy((T) beans.getBean(name));
        // registerSingleton throws IllegalStateException while a singleton is bound to the name,
        // so the original is removed first.
        beans.destroySingleton(name);
        beans.registerSingleton(name, listener);
        return listener;
    }

    @BeforeAll
    static void spyOnListeners() {
        test1Listener = spyOn("sec1_Test1ChangedListener");
        extUserListener = spyOn("sec1_ExtUserChangedListener");
    }

    void save(StandardEntity entity, boolean rollback) {
        clearInvocations(test1Listener, extUserListener);
        EntityTest.save(entity, rollback);
    }

    @Test
    void test1ListenerRunsInTransactionPhases() {
        Test1 test1 = new Test1();
        save(test1, false);
        verify(test1Listener).onTest1BeforePersist(argThat(e -> e.getEntity() == test1));
        verify(test1Listener).beforeCommit(argThat(e -> e.getType() == EntityChangedEvent.Type.CREATED));
        verify(test1Listener).onTest1BeforeCommit(any());
        verify(test1Listener).onTest1AfterCommit(any());
        verify(test1Listener).onTest1AfterCompletion(any());

        // Same entity again, so the event is UPDATED; the rollback runs the after-rollback handler
        // and no after-commit one.
        save(test1, true);
        verify(test1Listener).onTest1AfterRollback(argThat(e -> e.getType() == EntityChangedEvent.Type.UPDATED));
        verify(test1Listener, never()).onTest1AfterCommit(any());
    }

    @Test
    void extUserIsPublishedAsUser() throws Exception {
        Field txDm = ExtUserChangedListener.class.getDeclaredField("txDm");
        txDm.setAccessible(true);
        // Mockito's spy copies the field values of the wrapped bean, so the injected data manager
        // is there.
        assertNotNull(txDm.get(extUserListener));

        ExtUser user = new ExtUser();
        save(user, false);
        verify(extUserListener).beforePersist(argThat(e -> e.getEntity() == user));
        verify(extUserListener).beforeCommit(any());
        verify(extUserListener).afterCommit(any());
        verify(extUserListener).afterCompletion(any());
        // Saving a user reaches no Test1 handler, as events are typed by entity class.
        verifyNoInteractions(test1Listener);
    }

    @Test
    void changedEventWithoutTransactionReachesNoDeferredHandler() {
        clearInvocations(test1Listener);
        // No transaction is active and the entity id is random; the test expects no handler of the
        // Test1 listener to run.
        container.getSpringAppContext().publishEvent(
                new EntityChangedEvent<>(Test1.class, UUID.randomUUID(), EntityChangedEvent.Type.CREATED));
        verifyNoInteractions(test1Listener);
    }
}
