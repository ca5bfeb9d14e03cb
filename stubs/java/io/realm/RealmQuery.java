// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: a query
// over the stored objects of one class, with the conditions and sort order the app uses.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Long value) {
        return where(fieldName, fieldValue -> fieldValue != null && value != null
                ? ((Number) fieldValue).longValue() == value : fieldValue == value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, fieldValue -> fieldValue != null && ((Number) fieldValue).longValue() > value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return where(fieldName, fieldValue -> fieldValue != null && ((Number) fieldValue).longValue() < value);
    }

    /** Nulls sort before every value in ascending order, after them in descending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> byValue = Comparator.comparing(
                object -> (Comparable) RealmStore.get(field, object),
                Comparator.nullsFirst(Comparator.<Comparable>naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? byValue : byValue.reversed();
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (RealmModel object : realm.store.rows(clazz)) {
            if (matches(object)) {
                found.add((E) object);
            }
        }
        if (order != null) {
            found.sort((Comparator<? super E>) order);
        }
        return new RealmResults<>(realm, found);
    }

    @Nullable
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> condition) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        conditions.add(object -> condition.test(RealmStore.get(field, object)));
        return this;
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
