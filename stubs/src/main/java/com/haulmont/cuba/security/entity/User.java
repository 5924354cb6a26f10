/*
 * Stand-in for the platform: the user entity, woven by hand like the project's entities.
 */
package com.haulmont.cuba.security.entity;

import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Only login is mapped in this stub, unlike CUBA's User, which also has name, password, email and
 * other attributes.
 */
@Entity(name = "sec$User")
@Table(name = "SEC_USER")
public class User extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

    private static final long serialVersionUID = 1L;

    @Column(name = "LOGIN")
    private String login;

    public void setLogin(String login) {
        _persistence_checkFetchedForSet("login");
        _persistence_propertyChange("login", this.login, login);
        this.login = login;
    }

    public Object _persistence_new(PersistenceObject object) {
        return new User();
    }

    @Override
    public Object _persistence_get(String attributeName) {
        return attributeName == "login" ? login : super._persistence_get(attributeName);
    }

    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "login") {
            login = (String) value;
        } else {
            super._persistence_set(attributeName, value);
        }
    }
}
