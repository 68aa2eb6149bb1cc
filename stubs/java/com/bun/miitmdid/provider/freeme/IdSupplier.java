// Stand-in for part of the MSA device-id SDK (Freeme id supplier), which no registry serves.
package com.bun.miitmdid.provider.freeme;

/**
 * Supplies the device ids once its service is bound.
 */
public interface IdSupplier {
}
