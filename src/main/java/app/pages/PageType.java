/*
 * Wraps a page name; value holds the same string and toString returns it, so new PageType("cart")
 * prints cart.
 */
package app.pages;

/** A page type the web page reports to CymeNia ("home", "cart", ...): name is also its value. */
public class PageType {
    public final String name;
    public final String value;

    public PageType(String name) {
        this.name = name;
        this.value = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
