/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.cyvitia.app.feature.babygate;

public abstract class BabyGateBase {
}
