/*
 * Holds one constant naming a custom permission string, inside a nested permission class.
 */
package k3.jysj.bdcp;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "wubai.syey.qp.permission.JPUSH_MESSAGE";

        public permission() {
        }
    }
}
