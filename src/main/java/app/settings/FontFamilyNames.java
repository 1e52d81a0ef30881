/*
 * Keeps a shared static list of four font family names, each wrapped in a ProductId, in a fixed
 * order.
 */
package app.settings;

import app.billing.ProductId;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class FontFamilyNames {
    public static final ArrayList<ProductId> fontFamilies = new ArrayList<>(Arrays.asList(new ProductId("monospace"), new ProductId("default"), new ProductId("sans_serif"), new ProductId("serif")));
}
