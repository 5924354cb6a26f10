/*
 * Checks what the started application stores: entities are saved through the data manager, each
 * call of the static save in its own transaction, and rows are read back with plain SQL. The
 * registered container's beforeAll runs before any test instance is built, so the instance fields
 * can fetch beans from AppBeans; queries select by each entity's random id.
 */
package com.company.sec1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.company.sec1.entity.ExtUser;
import com.company.sec1.entity.Test1;
import com.company.sec1.web.screens.extuser.ExtUserEditor;
import com.haulmont.cuba.core.TransactionalDataManager;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.global.AppBeans;
import com.haulmont.cuba.security.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

class EntityTest {

    @RegisterExtension
    static Sec1TestContainer container = Sec1TestContainer.Common.INSTANCE;

    final TransactionalDataManager dataManager = AppBeans.get(TransactionalDataManager.class);
    final JdbcTemplate jdbc = new JdbcTemplate(AppBeans.get(DataSource.class));

    /**
     * With rollback set, the status is marked rollback-only, so the template rolls back at the end
     * without throwing and nothing is stored.
     */
    static void save(StandardEntity entity, boolean rollback) {
        AppBeans.get(TransactionTemplate.class).executeWithoutResult(status -> {
            AppBeans.get(TransactionalDataManager.class).save(entity);
            if (rollback) {
                status.setRollbackOnly();
            }
        });
    }

    @Test
    void storesTest1AndEveryUpdateStoresAa() {
        Test1 test1 = new Test1();
        test1.setFname("bob");
        save(test1, false);
        String query = "select FNAME from SEC1_TEST1 where ID = ?";
        // ID holds the UUID's string form, via StandardEntity's converter, so the id is bound as
        // text.
        assertEquals("bob", jdbc.queryForObject(query, String.class, test1.getId().toString()));

        test1.setFname("dave");
        save(test1, false);
        // The entity now exists, so this save is an update: "dave" is set but "aa" is what the row
        // holds.
        assertEquals("aa", jdbc.queryForObject(query, String.class, test1.getId().toString()));
    }

    @Test
    void storesExtUserAndReadsItBackAsUser() {
        ExtUser user = new ExtUser();
        user.setLogin("jo");
        user.setAddress("Main St 1");
        save(user, false);

        String id = user.getId().toString();
        // Map equality also fails on any extra column, so this pins SEC_USER to these four columns
        // and DTYPE to sec1_ExtUser.
        assertEquals(Map.of("ID", id, "DTYPE", "sec1_ExtUser", "LOGIN", "jo", "ADDRESS", "Main St 1"),
                jdbc.queryForMap("select * from SEC_USER where ID = ?", id));
        // Loading by User.class yields an ExtUser; otherwise the cast throws ClassCastException.
        assertEquals("Main St 1", ((ExtUser) dataManager.load(User.class, user.getId())).getAddress());
    }

    @Test
    void editorCommitsChangedAddress() {
        ExtUser user = new ExtUser();
        save(user, false);
        ExtUserEditor editor = container.getSpringAppContext().getBeanFactory().createBean(ExtUserEditor.class);
        editor.setItem(user);
        ((ExtUser) editor.getItem()).setAddress("New St 2");
        editor.commit();
        assertEquals("New St 2", jdbc.queryForObject(
                "select ADDRESS from SEC_USER where ID = ?", String.class, user.getId().toString()));
    }

    @Test
    void settersReportOnlyChangesToTheInstanceButEverySetToTheTracker() {
        List<Object> reported = new ArrayList<>();
        List<Object> tracked = new ArrayList<>();
        ExtUser user = new ExtUser();
        Test1 test1 = new Test1();
        user.addPropertyChangeListener(e -> reported.add(e.getNewValue()));
        user._persistence_setPropertyChangeListener(e -> tracked.add(e.getNewValue()));
        test1._persistence_setPropertyChangeListener(e -> tracked.add(e.getNewValue()));

        user.setAddress("a");
        user.setAddress("a");
        user.setAddress("b");
        test1.preUpdate();
        // Setting "a" twice reports once to listeners but all three sets reach the tracker, which
        // then also gets "aa" from preUpdate.
        assertEquals(List.of("a", "b"), reported);
        assertEquals(List.of("a", "a", "b", "aa"), tracked);
    }
}
