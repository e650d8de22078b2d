// Stands in for Realm Java's io.realm.RealmResults, which needs native code and a Gradle plugin.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The objects a query found, in store order until sorted. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Stable; null values come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = Comparator.comparing(o -> (Comparable) RealmObject.value(o, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<>(objects);
        sorted.sort(sortOrder == Sort.ASCENDING ? comparator : comparator.reversed());
        return new RealmResults<>(sorted);
    }

    public boolean deleteLastFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        objects.get(objects.size() - 1).deleteFromRealm();
        objects.remove(objects.size() - 1);
        return true;
    }
}
