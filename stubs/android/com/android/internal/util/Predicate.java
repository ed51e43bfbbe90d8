// Stands in for the host's com.android.internal.util.Predicate, which Fresco 0.9.0 calls and the
// SDK 35 host no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
