// Stands in for Realm Java's io.realm.RealmList, which needs native code and a Gradle plugin.
package io.realm;

import java.util.ArrayList;

/** A list field of a model object: other model objects or plain values. */
public class RealmList<E> extends ArrayList<E> {
}
