/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.cyvitia.app.feature.memory;

public abstract class MemoryBaseTypeD {
}
