/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package org.quarotro.wspantidelete;

public final class Manifest {
    public final static class permission {
        public static final java.lang.String C2D_MESSAGE = "org.quarotro.wspantidelete.permission.C2D_MESSAGE";
    }
}
