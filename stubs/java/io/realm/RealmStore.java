// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: the
// in-memory "file" of one configuration name, shared by every Realm instance of that name in the
// process. It holds the stored (managed) objects per class; objects are copied field by field through
// reflection, and the @PrimaryKey field is found the same way.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    /** The instance in a write transaction, or null; one writer at a time, as in Realm. */
    private Realm writer;
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<RealmModel, Object[]> savedValues;

    static synchronized RealmStore of(String name) {
        return stores.computeIfAbsent(name, key -> new RealmStore());
    }

    // Transactions

    synchronized void begin(Realm realm) {
        while (writer != null && writer != realm) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write transaction", e);
            }
        }
        if (writer == realm) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + realm.getPath());
        }
        writer = realm;
        // Kept so that a cancelled transaction leaves the data as it was.
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmModel object : table.getValue()) {
                savedValues.put(object, values(object));
            }
        }
    }

    synchronized void end(Realm realm, boolean commit) {
        if (writer != realm) {
            throw new IllegalStateException(commit
                    ? "Can't commit a non-existing write transaction"
                    : "Can't cancel a non-existing write transaction");
        }
        if (!commit) {
            for (List<RealmModel> rows : tables.values()) {
                for (RealmModel object : rows) {
                    setManaged(object, null);
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmModel, Object[]> saved : savedValues.entrySet()) {
                setValues(saved.getKey(), saved.getValue());
                setManaged(saved.getKey(), this);
            }
        }
        savedTables = null;
        savedValues = null;
        writer = null;
        notifyAll();
    }

    synchronized boolean isInTransaction(Realm realm) {
        return writer == realm;
    }

    private void checkInTransaction() {
        // This passes while any instance holds the write transaction, whichever one is making the
        // change. Realm, by contrast, throws when the instance that changes an object is not
        // itself in a write transaction.
        if (writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Writes

    synchronized void insert(RealmModel object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        if (isManagedHere(object)) {
            // A managed object of this Realm is already stored, and its changes are already live.
            return;
        }
        Class<?> clazz = object.getClass();
        List<RealmModel> rows = tables.computeIfAbsent(clazz, key -> new ArrayList<>());
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            for (RealmModel row : rows) {
                if (Objects.equals(get(primaryKey, row), key)) {
                    if (!update) {
                        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                                "Attempting to create an object of type '" + clazz.getSimpleName()
                                        + "' with an existing primary key value '" + key + "'.");
                    }
                    setValues(row, values(object));
                    return;
                }
            }
        }
        RealmModel copy = copyOf(object);
        setManaged(copy, this);
        rows.add(copy);
    }

    synchronized void deleteAll(Class<?> clazz) {
        checkInTransaction();
        List<RealmModel> rows = tables.remove(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                setManaged(row, null);
            }
        }
    }

    synchronized void delete(RealmModel object) {
        checkInTransaction();
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        setManaged(object, null);
    }

    // Reads

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        // Each query gets a copy of the stored list as it is now, so later inserts and deletes
        // never show in it. Realm's results, by contrast, are live views that follow the stored
        // data.
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).store == this;
    }

    // Reflection over the stored classes

    static RealmModel copyOf(RealmModel object) {
        try {
            java.lang.reflect.Constructor<? extends RealmModel> constructor =
                    object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmModel copy = constructor.newInstance();
            setValues(copy, values(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't copy " + object.getClass().getName(), e);
        }
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format(
                "Invalid query: field '%s' not found in class '%s'.", fieldName, clazz.getSimpleName()));
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        return fieldsByClass.computeIfAbsent(clazz, key -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = key; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Object[] values(RealmModel object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(fields.get(i), object);
        }
        return values;
    }

    private static void setValues(RealmModel object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setManaged(RealmModel object, RealmStore store) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = store;
        }
    }
}
