/*
 * Single-method consumer that takes one value of type T and returns nothing.
 */
package com.mimefen.parking.binding;

public interface Callback<T>
{
    void accept(T t);
}
