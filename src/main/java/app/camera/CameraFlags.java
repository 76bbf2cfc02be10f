/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package app.camera;

public final class CameraFlags {

    public static boolean enabled;
}
