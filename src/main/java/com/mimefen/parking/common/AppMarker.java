/*
 * Empty marker interface that declares no methods or constants.
 */
package com.mimefen.parking.common;

public interface AppMarker {
}
