/*
 * Holds a single array resource ID: type 0x03, entry 0x0001.
 */
package c.y.l.m.feedback;

public final class R$array {
  public static final int array_takepic = 0x7f030001;

  private R$array() {
  }
}
