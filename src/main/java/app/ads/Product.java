/*
 * Identifies a product by id and category list; toString also prints fixed empty or zero
 * placeholders for the other catalogue fields.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Product {
    public final String productId;
    public final ArrayList<String> productCategories;

    public Product(String productId, ArrayList<String> productCategories) {
        this.productId = productId;
        this.productCategories = productCategories;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Product) {
                Product other = (Product) o;
                // Only productId (null-safe) and productCategories decide equality; the two float
                // comparisons compare constants and always hold.
                if (Intrinsics.areEqual(productId, other.productId) && productCategories.equals(other.productCategories) && Float.compare(0.0F, 0.0F) == 0 && Float.compare(0.0F, 0.0F) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String productId = this.productId;
        // 923521 is 31^4 and 29791 is 31^3. With both float hashes 0, the result is (id hash *
        // 31^4 + list hash) * 31^5 in int arithmetic, so a null id and an empty list give 31^5 =
        // 28629151.
        int result = (productId == null ? 0 : productId.hashCode()) * 923521;
        result = (productCategories.hashCode() + result) * 31;
        result = (Float.hashCode(0.0F) + result) * 31;
        return (Float.hashCode(0.0F) + result) * 29791;
    }

    @Override
    public final String toString() {
        return "Product(productId=" + productId + ", name=, brand=, category=, productCategories=" + productCategories
                + ", price=0.0, salePrice=0.0, currency=, productLink=, productImage=)";
    }
}
