/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cyvitia.app.base;

public abstract class BaseSlot {
}
