/*
 * Reads the campaign UI's size resources from the given context once, in pixels as getDimension
 * returns them, into final fields shared by the views.
 */
package app.wellatro;

import android.content.Context;

import com.minevel.aiqua.sdk.R;

public final class CampaignDimensions {
    public final float iconSize;
    public final float iconMargin;
    public final float padding;
    public final float radius;
    public final float shadowRadius;

    /**
     * Values reflect the context's configuration at construction; a density or configuration
     * change needs a new instance.
     */
    public CampaignDimensions(Context context) {
        this.iconSize = context.getResources().getDimension(R.dimen.ib_bub_arh);
        this.iconMargin = context.getResources().getDimension(R.dimen.ib_icon_margin);
        context.getResources().getDimension(R.dimen.ib_close_size);
        context.getResources().getDimension(R.dimen.shadow_r);
        context.getResources().getDimension(R.dimen.shadow_dx);
        context.getResources().getDimension(R.dimen.shadow_dy);
        context.getResources().getDimension(R.dimen.ib_delete_size);
        context.getResources().getDimension(R.dimen.ib_delete_margin);
        this.padding = context.getResources().getDimension(R.dimen.ib_delete_distance);
        this.radius = context.getResources().getDimension(R.dimen.ib_bub_spacing);
        this.shadowRadius = context.getResources().getDimension(R.dimen.ib_shadow_radius);
    }
}
