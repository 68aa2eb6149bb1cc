// Stand-in for part of the MSA device-id SDK (Freeme id supplier), which no registry serves.
package XI.XI.K0;

/**
 * Supplies the device ids once its service is bound.
 */
public interface kM {
}
