/*
 * Mutable holder of three untyped public slots, theta, beta and phi, with no logic.
 */
package app.util2;

public final class TripleHolder {
  public Object theta;
  public Object beta;
  public Object phi;
}
