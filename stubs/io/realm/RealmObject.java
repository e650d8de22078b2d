// Stands in for Realm Java's io.realm.RealmObject, which needs native code and a Gradle plugin.
package io.realm;

import java.lang.reflect.Field;

/** Base of the model classes; an object made by a Realm belongs to its store until deleted. */
public abstract class RealmObject {

    transient Realm.Store store;

    public final void deleteFromRealm() {
        store.remove(this);
    }

    /** Reads a field by name, as queries and sorting name them. */
    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }
}
