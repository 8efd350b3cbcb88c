/*
 * Holds only a shared java.util.logging Logger for the packet package.
 */
package app.packet;

import java.util.logging.Logger;

public abstract class PacketLogHolder {
    public static final Logger logger = Logger.getLogger(PacketLogHolder.class.getName());
}
