/*
 * Adds a persisted address column to the platform User entity, which it extends and names through
 * @Extends(User.class). The public getAddress and setAddress go through fetch-checked accessors,
 * and those accessors notify the persistence change tracker. setAddress also raises an
 * AbstractInstance property-changed event. The string-keyed _persistence_get and _persistence_set
 * give the persistence layer raw access to the address field and pass every other attribute name
 * up to User.
 */
package com.company.sec1.entity;

import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.annotation.Extends;
import com.haulmont.cuba.core.entity.annotation.PublishEntityChangedEvents;
import com.haulmont.cuba.core.sys.CubaEnhanced;
import com.haulmont.cuba.security.entity.User;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@PublishEntityChangedEvents
@Entity(name = "sec1_ExtUser")
@Extends(User.class)
public class ExtUser extends User implements  PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {
    private static final long serialVersionUID = -2779393823165838940L;

    public String getAddress() {
        return _persistence_get_address();
    }

    /**
     * Reads the value before and after storing it, so the event reports the real old and new
     * values; when InstanceUtils.propertyValueEquals finds them equal, for example "a" set over
     * "a", no event fires.
     */
    public void setAddress(String address) {
        String oldValue = getAddress();
        this._persistence_set_address(address);
        String newValue = getAddress();
        if (!InstanceUtils.propertyValueEquals(oldValue, newValue)) {
            propertyChanged("address", oldValue, newValue);
        }

    }


    @Column(name = "ADDRESS")
    private String address;

    public ExtUser () {
        super();
    }

    /**
     * Clears the listener, fetch group, session and cached primary key copied from the source, so
     * the clone shares none of the original's tracking state.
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
     * The argument is ignored, and the result is always a new empty ExtUser.
     */
    public Object _persistence_new(PersistenceObject object) {
        return new ExtUser();
    }

    /**
     * Raw read with no fetch check and no notification; any name other than address falls through
     * to User.
     */
    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "address") {
            return this.address;
        } else {
            return super._persistence_get(attributeName);
        }
    }

    /**
     * Raw write that skips the change listener; other names are handled by User.
     */
    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "address") {
            this.address = (String) value;
        } else {
            super._persistence_set(attributeName, value);
        }
    }

    /**
     * Checks that address is among the fetched attributes before the field is read.
     */
    protected String _persistence_get_address() {
        this._persistence_checkFetched("address");
        return this.address;
    }
    /**
     * The listener receives the old field value before the field is overwritten; swapping the last
     * two lines would report the new value as both old and new.
     */
    protected void _persistence_set_address(String address) {
        this._persistence_checkFetchedForSet("address");
        this._persistence_propertyChange("address", this.address, address);
        this.address = address;
    }


}
