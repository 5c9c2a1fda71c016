/*
 * Abstract base for reading one named property from a target object; subclasses supply get, and
 * setName by default refuses any write by throwing UnsupportedOperationException.
 */
package com.pelrolio;

public abstract class PropertyAccessor {
    private final String name;
    private final Class type;
    
    public PropertyAccessor(Class type, String name) {
        this.name = name;
        this.type = type;
    }

    public abstract Object get(Object target);
    
    public String getName() {
        return name;
    }

    public void setName(Object target, Object value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

}
