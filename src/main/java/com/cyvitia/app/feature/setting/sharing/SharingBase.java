/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package com.cyvitia.app.feature.setting.sharing;

public abstract class SharingBase {

}
