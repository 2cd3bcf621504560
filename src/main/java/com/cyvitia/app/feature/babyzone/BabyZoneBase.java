/*
 * Empty abstract base type with no members, fields or behaviour to inherit.
 */
package com.cyvitia.app.feature.babyzone;

public abstract class BabyZoneBase {
}
