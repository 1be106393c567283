/*
 * Contract for payment-specific payloads: each subtype turns its own fields into JSON text.
 */
package com.lanrelor.hypeup.logic.func;

public abstract class PackageData {
    public abstract String toJsonString();
}
