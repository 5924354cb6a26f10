/*
 * Starts the application, runs its jobs once and prints the stored rows.
 * Arguments: <login> <address> <new address> <fname>...
 */
package com.company.sec1;

import com.company.sec1.entity.ExtUser;
import com.company.sec1.entity.Test1;
import com.company.sec1.web.screens.extuser.ExtUserEditor;
import com.haulmont.cuba.core.TransactionalDataManager;
import com.haulmont.cuba.core.global.AppBeans;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

public class Sec1Example {

    /**
     * args[2] is read only after two transactions have committed, so with two arguments rows are
     * stored before an ArrayIndexOutOfBoundsException ends the run.
     */
    public static void main(String[] args) throws Exception {
        // Has to come first: the AppBeans lookups below need the started context.
        Sec1TestContainer.Common.INSTANCE.beforeAll(null);
        TransactionTemplate tx = AppBeans.get(TransactionTemplate.class);
        TransactionalDataManager dataManager = AppBeans.get(TransactionalDataManager.class);

        ExtUser user = new ExtUser();
        user.setLogin(args[0]);
        user.setAddress(args[1]);
        List<Test1> tests = new ArrayList<>();
        // With five arguments, args[3] and args[4] fill list positions 0 and 1.
        for (int i = 3; i < args.length; i++) {
            tests.add(new Test1());
            tests.get(i - 3).setFname(args[i]);
        }
        tx.executeWithoutResult(status -> {
            dataManager.save(user);
            tests.forEach(dataManager::save);
        });
        // Saves the stored entities again as updates; EntityTest expects each Test1 update to
        // store "aa", so the printed FNAME need not end in 2.
        tx.executeWithoutResult(status -> tests.forEach(test1 -> {
            test1.setFname(test1.getFname() + "2");
            dataManager.save(test1);
        }));

        ExtUserEditor editor = Sec1TestContainer.Common.INSTANCE.getSpringAppContext()
                .getAutowireCapableBeanFactory().createBean(ExtUserEditor.class);
        editor.setItem(user);
        // The editor holds this same instance, so commit saves the address set here.
        user.setAddress(args[2]);
        editor.commit();

        // Rolled back, so this Test1 is absent from the printed rows.
        tx.executeWithoutResult(status -> {
            dataManager.save(new Test1());
            status.setRollbackOnly();
        });

        JdbcTemplate jdbc = new JdbcTemplate(AppBeans.get(DataSource.class));
        jdbc.queryForList("select ID, FNAME from SEC1_TEST1").forEach(System.out::println);
        jdbc.queryForList("select LOGIN, ADDRESS, DTYPE from SEC_USER").forEach(System.out::println);
    }
}
