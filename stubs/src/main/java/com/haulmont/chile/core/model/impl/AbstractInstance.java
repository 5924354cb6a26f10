/*
 * Stand-in for the platform: an entity instance that reports changed properties to its listeners.
 */
package com.haulmont.chile.core.model.impl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractInstance implements Serializable {

    protected transient List<PropertyChangeListener> listeners;

    /**
     * The stub holds listeners strongly, unlike the platform, which keeps them as weak references.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void propertyChanged(String name, Object prev, Object curr) {
        if (listeners != null) {
            for (PropertyChangeListener listener : listeners) {
                listener.propertyChange(new PropertyChangeEvent(this, name, prev, curr));
            }
        }
    }
}
