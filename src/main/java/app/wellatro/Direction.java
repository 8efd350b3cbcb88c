/*
 * The two horizontal directions, LEFT and RIGHT, that CampaignView stores.
 */
package app.wellatro;

public enum Direction {
    LEFT,
    RIGHT
}
