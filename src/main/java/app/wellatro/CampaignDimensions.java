package app.wellatro;

import android.content.Context;

/**
 * Reads dimension resources once per construction; the values are in pixels for the given
 * context's density.
 */
public final class CampaignDimensions {
    public final float iconSize;
    public final float iconMargin;
    public final float padding;
    public final float radius;
    public final float shadowRadius;

    public CampaignDimensions(Context context) {
        this.iconSize = context.getResources().getDimension(2131165270);
        this.iconMargin = context.getResources().getDimension(2131165269);
        // These reads keep no value; only iconSize, iconMargin, padding, radius and shadowRadius
        // are stored.
        context.getResources().getDimension(2131165283);
        context.getResources().getDimension(2131165614);
        context.getResources().getDimension(2131165612);
        context.getResources().getDimension(2131165613);
        context.getResources().getDimension(2131165312);
        context.getResources().getDimension(2131165311);
        this.padding = context.getResources().getDimension(2131165313);
        this.radius = context.getResources().getDimension(2131165412);
        this.shadowRadius = context.getResources().getDimension(2131165410);
    }
}
