// Stands in for Realm Java's io.realm.RealmQuery, which needs native code and a Gradle plugin.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Objects of one class whose fields equal the given values. */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * An unknown field name is not checked here, only in findAll and only when objects exist;
     * Realm throws at once.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> objects = realm.objects(clazz);
        conditions.forEach((field, value) -> objects.removeIf(o -> !Objects.equals(RealmObject.value(o, field), value)));
        return new RealmResults<>(objects);
    }

    public E findFirst() {
        List<E> objects = findAll();
        return objects.isEmpty() ? null : objects.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
