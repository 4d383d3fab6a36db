/*
 * Reports the build target as a constant string, so every call returns "fabric".
 */
package architectury_inject_SpawnConditions_12111_704f3cac28814b8eab1465ffb97178bf_f65c80c72f03929d67d3b243c24df22a674adf712646d1b9c721c3914442f0a0spawnconditionscommon1312111devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
