/*
 * Mutable holder of one product's catalogue, pricing, advertiser and quantity fields, with no
 * behaviour of its own.
 */
package app.ads;

/** @noinspection unused*/
public final class ProductDetails {
    public String brand;
    public String category;
    public String name;
    public int price;
    public float salePrice;
    public String productId;
    public String advertiserId;
    public int quantity;
    public float unitPrice;
}
