/*
 * An image view that shows a close icon inside a circle. setDrawable picks the shadowed or plain x
 * icon resource and takes its bitmap. It wraps that bitmap in a CircleBitmapDrawable sized by the
 * close-button image-size dimension and installs the result as the view's image.
 */
package com.minevel.aiqua.sdk.inapp.ui

import androidx.core.content.ContextCompat

import app.wellatro.CircleBitmapDrawable

import com.minevel.aiqua.sdk.R

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CloseButton : AppCompatImageView {
    /**
     * Passes 0 as defStyleAttr, so no default style attribute from the theme is applied.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDrawable(hasShadow: Boolean) {
        val outerSize: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_outer_size)
        val innerSize: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_inner_size)
        val imageSize: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_image_size)
        val innerPadding: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_inner_padding)
        val outerPadding: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_outer_padding)
        val shadowBlurRadius: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_shadow_blur_radius)
        val shadowHorizontalOffset: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_shadow_horizontal_offset)
        val shadowVerticalOffset: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_shadow_vertical_offset)
        val shadowColor: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_shadow_color)
        val strokeWidth: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_stroke_width)
        val strokeShadowWidth: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_stroke_shadow_width)
        val strokeShadowColor: Float = context.resources.getDimension(R.dimen.app_aiqua_inapp_close_button_stroke_shadow_color)
        // hasShadow chooses the icon resource here and is also passed on to CircleBitmapDrawable.
        val color: Drawable? = if (hasShadow) {
            ContextCompat.getDrawable(context, R.drawable.app_aiqua_inapp_shadow_ic_x)
        } else {
            ContextCompat.getDrawable(context, R.drawable.app_aiqua_inapp_ic_x)
        }
        // The cast needs both icon resources to resolve to BitmapDrawable; any other drawable type
        // or a missing resource throws here. imageSize.toInt() truncates the pixel size, e.g. 20.7
        // becomes 20.
        setImageDrawable(CircleBitmapDrawable(context, (color as BitmapDrawable).bitmap, imageSize.toInt(), hasShadow))
    }
}
