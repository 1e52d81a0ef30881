/*
 * Value holder for one product's sku, title, priority, version, renewal flag and TopicDatabase
 * details, all fixed at construction.
 */
package app.billing;

import app.database.TopicDatabase;

public final class ProductConfig {
    /**
     * The only mutable field, so quantity can change after the config is built.
     */
    public int quantity;
    public final String sku;
    public final boolean autoRenewing;
    public final int priority;
    public final String title;
    public final int version;
    public final TopicDatabase details;

    public ProductConfig(int quantity, String sku, boolean autoRenewing, int priority, int version, String title, TopicDatabase details) {
        this.quantity = quantity;
        this.sku = sku;
        this.autoRenewing = autoRenewing;
        this.priority = priority;
        this.title = title;
        this.version = version;
        this.details = details;
    }
}
