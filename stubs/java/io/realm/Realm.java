// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host, where
// Realm's annotation processor, bytecode transformer and Android-only native library can't run. A Realm
// instance reads and writes the in-memory store of its configuration's name; write transactions run
// one at a time, and a cancelled one (a Transaction that throws) leaves the data as it was.
package io.realm;

import android.content.Context;

import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration.getRealmFileName());
    }

    /** Must be called before any Realm is used; the default configuration is "default.realm". */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public String getPath() {
        return configuration.getRealmFileName();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing in a write transaction cancels it. */
    public void close() {
        if (closed) {
            return;
        }
        if (store.isInTransaction(this)) {
            store.end(this, false);
        }
        closed = true;
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin(this);
    }

    public void commitTransaction() {
        checkIfValid();
        store.end(this, true);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (store.isInTransaction(this)) {
                commitTransaction();
            } else {
                RealmLog.warn("Cannot commit transaction: it has been canceled");
            }
        } catch (Throwable e) {
            if (store.isInTransaction(this)) {
                store.end(this, false);
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object; a primary key value that is already stored throws. */
    public void insert(RealmModel object) {
        checkIfValid();
        store.insert(object, false);
    }

    /** Stores a copy of the object, replacing the stored object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        store.insert(object, true);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.deleteAll(clazz);
    }

    /** Unmanaged copies of stored objects; later changes to them don't reach the Realm. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(@Nullable Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        checkIfValid();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            if (!store.isManagedHere(object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add((E) RealmStore.copyOf(object));
        }
        return copies;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
