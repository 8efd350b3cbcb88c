/*
 * Plain holder of upgrade names, a sid and a host, extending MainThreadRunnable.
 */
package socket;

public class HandshakeData extends MainThreadRunnable {
  public String[] upgrades;

  public String sid;

  public String host;
}
