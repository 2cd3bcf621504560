/*
 * Declares an empty abstract type with no members or behavior.
 */
package cloud.vellafen.cubo.camera.util;

public abstract class UtilBase {
}
