/*
 * Defines a standard persistent entity with one fname column, and @NamePattern makes fname its
 * display name. Like the other entities, the public getter and setter route through fetch-checked
 * accessors that notify the persistence change tracker, and string-keyed raw accessors handle
 * fname and delegate the rest to StandardEntity. A @PreUpdate callback overwrites fname with "aa"
 * before every update. It writes through the tracked accessor rather than setFname, so only the
 * persistence listener learns of the change.
 */
package com.company.sec1.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.PublishEntityChangedEvents;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@PublishEntityChangedEvents
@Table(name = "SEC1_TEST1")
@Entity(name = "sec1_Test1")
@NamePattern("%s|fname")
public class Test1 extends StandardEntity implements  PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced  {

    private static final long serialVersionUID = 2612170419893862859L;

    public Test1 () {
        super();
    }

    public String getFname() {
        return _persistence_get_fname();
    }

    /**
     * Fires propertyChanged only when the value read back differs from the value read before the
     * set.
     */
    public void setFname(String fname) {
        String oldValue = getFname();
        this._persistence_set_fname(fname);
        String newValue = getFname();
        if (!InstanceUtils.propertyValueEquals(oldValue, newValue)) {
            propertyChanged("fname", oldValue, newValue);
        }

    }

    /**
     * Runs before each update is written, so a value of "bob" set earlier is stored as "aa"; no
     * AbstractInstance event reports this change.
     */
    @PreUpdate
    public void preUpdate() {
         _persistence_set_fname("aa");
    }

    @Column(name = "FNAME")
    private String fname;

    /**
     * Drops the listener, fetch group, session and primary key that were carried over, so the
     * clone starts unattached.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Ignores its argument and always returns a new Test1.
     */
    public Object _persistence_new(PersistenceObject object) {
        return new Test1();
    }

    /**
     * Untracked read for the persistence layer; other attribute names go to StandardEntity.
     */
    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "fname") {
            return this.fname;
        } else {
            return super._persistence_get(attributeName);
        }
    }

    /**
     * Untracked write that bypasses both the fetch check and the change listener.
     */
    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "fname") {
            this.fname = (String) value;
        } else {
            super._persistence_set(attributeName, value);
        }
    }

    protected String _persistence_get_fname() {
        this._persistence_checkFetched("fname");
        return this.fname;
    }
    /**
     * Checks fname is fetched, then reports the old and new values before storing the new one.
     */
    protected void _persistence_set_fname(String fname) {
        this._persistence_checkFetchedForSet("fname");
        this._persistence_propertyChange("fname", this.fname, fname);
        this.fname = fname;
    }
}
