/*
 * Declares an empty abstract base class that has no members and no behavior.
 */
package com.cyvitia.app.api;

public abstract class ApiBaseHolder {
}
