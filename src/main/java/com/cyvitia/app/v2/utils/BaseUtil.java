/*
 * An abstract base class with no members, so subclasses inherit nothing from it.
 */
package com.cyvitia.app.v2.utils;

public abstract class BaseUtil {
}
