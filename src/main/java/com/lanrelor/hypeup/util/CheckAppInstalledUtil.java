/*
 * An empty class with no members and no behavior.
 */
package com.lanrelor.hypeup.util;

public class CheckAppInstalledUtil {

}
