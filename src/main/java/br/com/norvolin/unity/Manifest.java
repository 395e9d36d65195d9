/*
 * Holds the C2D_MESSAGE permission name as a string constant inside a nested permission class.
 */
package br.com.norvolin.unity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
