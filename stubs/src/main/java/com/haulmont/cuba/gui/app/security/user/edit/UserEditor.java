/*
 * Stand-in for the platform: the editor of one user, not a screen.
 */
package com.haulmont.cuba.gui.app.security.user.edit;

import com.haulmont.cuba.core.TransactionalDataManager;
import com.haulmont.cuba.security.entity.User;

import javax.inject.Inject;

import org.springframework.transaction.support.TransactionTemplate;

public class UserEditor {

    @Inject
    private TransactionalDataManager dataManager;

    @Inject
    private TransactionTemplate transaction;

    private User item;

    public User getItem() {
        return item;
    }

    public void setItem(User item) {
        this.item = item;
    }

    public void commit() {
        item = transaction.execute(status -> dataManager.save(item));
    }
}
