// Stand-in for the datatransport Priority, which the code calls under this renamed name.
package app.priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
