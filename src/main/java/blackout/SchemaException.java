/*
 * A checked exception, so callers of BlackoutWindow.fromJson must handle or declare it.
 */
package blackout;

/** A push setting whose JSON does not have the expected shape. */
public class SchemaException extends Exception {
    public SchemaException(String message) {
        super(message);
    }
}
