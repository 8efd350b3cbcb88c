// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package SettingsManager;

public class listeners {
}
