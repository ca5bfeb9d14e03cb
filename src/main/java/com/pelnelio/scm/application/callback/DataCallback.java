/*
 * Generic getter and setter pair for sharing one value of type T.
 */
package com.pelnelio.scm.application.callback;

public interface DataCallback<T> {
    T getData();

    void setData(T data);
}
