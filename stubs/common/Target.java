package common;

/**
 * Stands in for the library type that app.util.DefaultTargets keeps a shared default instance
 * of; only its no-argument constructor is called.
 */
public class Target {
}
