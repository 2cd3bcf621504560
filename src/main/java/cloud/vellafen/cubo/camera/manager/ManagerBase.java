/*
 * Empty abstract base type with no members and no state.
 */
package cloud.vellafen.cubo.camera.manager;

public abstract class ManagerBase {
}
