/*
 * Supplies an instance of T on demand, as GenericDAO does for its DatabaseHelper.
 */
package com.alnolin.main.common.api.internal;

public interface Provider<T> {

    T get();

}
