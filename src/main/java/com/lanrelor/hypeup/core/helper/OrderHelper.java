/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrelor.hypeup.core.helper;

public class OrderHelper {
}
