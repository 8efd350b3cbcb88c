package app.wellatro;

/**
 * What the shared WellaTro web view reports to: the container it is shown in (HostCallback).
 */
public abstract class WebViewListener {
}
