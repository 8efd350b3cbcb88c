package stream;

import java.io.Serializable;

/**
 * Stands in for the socket client parser's encode callback: told each encoded item in turn.
 */
public interface ItemListener {
    void onItem(Serializable item);
}
