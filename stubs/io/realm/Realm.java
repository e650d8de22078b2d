// Stands in for Realm Java's io.realm.Realm, which needs native code and a Gradle plugin: an in-memory object store
// per realm file, holding the model objects themselves, with write transactions and schema migrations.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A connection to one store. Reads outside a write transaction see the last committed objects; a write transaction
 * works on its own copy of the object lists and publishes it on commit.
 */
public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Executor ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.path, path -> new Store());
        }
        store.open(configuration);
    }

    /** Stores are kept under the app's files folder, so each install has its own. */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        return new Realm(configuration);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** One write transaction at a time per store; a second one on the same thread is an error, as in Realm. */
    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        store.working = new HashMap<>();
        store.committed.forEach((type, objects) -> store.working.put(type, new ArrayList<>(objects)));
    }

    public void commitTransaction() {
        store.checkWriting();
        store.committed = store.working;
        store.working = null;
        store.writeLock.unlock();
    }

    /** Drops the objects the transaction created and brings back those it deleted. */
    public void cancelTransaction() {
        store.checkWriting();
        store.working = null;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction on a background thread; the callbacks run on the calling thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        Handler caller = new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            Realm realm = new Realm(configuration);
            Throwable error = null;
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                error = e;
            }
            realm.close();
            Throwable failure = error;
            caller.post(() -> {
                if (failure == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(failure);
                }
            });
        });
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.checkSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        store.checkWriting();
        store.checkSchema(clazz);
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.checkWriting();
        store.checkSchema(clazz);
        store.working.remove(clazz);
    }

    /** Reads a JSON array of objects of the class, by field name. */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream in) {
        store.checkWriting();
        store.checkSchema(clazz);
        List<E> objects = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                TypeToken.getParameterized(List.class, clazz).getType());
        objects.forEach(store::add);
    }

    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        Map<Class<?>, List<RealmObject>> objects = isInTransaction() ? store.working : store.committed;
        List<E> list = new ArrayList<>();
        objects.getOrDefault(clazz, new ArrayList<>()).forEach(object -> list.add(clazz.cast(object)));
        return list;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects and schema of one realm file. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final RealmSchema schema = new RealmSchema();
        private final Set<Class<?>> checked = new HashSet<>();
        private long version = -1;
        private boolean upgraded;
        volatile Map<Class<?>, List<RealmObject>> committed = new HashMap<>();
        Map<Class<?>, List<RealmObject>> working;

        /** A store opened with a higher schema version than its own runs the configuration's migration first. */
        synchronized void open(RealmConfiguration configuration) {
            if (version < 0) {
                version = configuration.schemaVersion;
            } else if (version < configuration.schemaVersion) {
                configuration.migration.migrate(new DynamicRealm(schema), version, configuration.schemaVersion);
                version = configuration.schemaVersion;
                upgraded = true;
                checked.clear();
            }
        }

        /**
         * A new store takes each model class's fields as its schema, as Realm writes the models' schema when it
         * creates a file; an upgraded store has the schema its migration left, which must match the model class.
         */
        synchronized void checkSchema(Class<?> clazz) {
            if (!checked.add(clazz)) {
                return;
            }
            String name = clazz.getSimpleName();
            Map<String, String> fields = RealmObjectSchema.fieldsOf(clazz);
            RealmObjectSchema objectSchema = schema.get(name);
            if (objectSchema == null && !upgraded) {
                schema.create(name).fields.putAll(fields);
            } else if (objectSchema == null || !objectSchema.fields.equals(fields)) {
                checked.remove(clazz);
                throw new IllegalStateException("Migration is required: schema of " + name + " is "
                        + (objectSchema == null ? "missing" : objectSchema.fields) + ", model has " + fields);
            }
        }

        void checkWriting() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Not in a write transaction");
            }
        }

        void add(RealmObject object) {
            object.store = this;
            working.computeIfAbsent(object.getClass(), type -> new ArrayList<>()).add(object);
        }

        void remove(RealmObject object) {
            checkWriting();
            working.getOrDefault(object.getClass(), new ArrayList<>()).removeIf(o -> o == object);
        }
    }
}
