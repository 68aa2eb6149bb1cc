// Stand-in for part of the MSA device-id SDK (Freeme connection callback), which no registry serves.
package XI.XI.K0;

/**
 * Told whether binding the id service worked.
 */
public interface xo {
    void connectSuccess(boolean connected);
}
