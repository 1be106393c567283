/*
 * Empty abstract class with no fields or methods, so subclasses inherit nothing.
 */
package com.zennerel.sdk;

public abstract class AbstractSdkExtraBase {
}
