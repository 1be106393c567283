/*
 * Empty marker supertype for the platform adapter interfaces, letting IAdapterFactoryImpl hold
 * them in one map.
 */
package com.lanrelor.hypeup.apiadapter;

public interface IAdapter {
}
