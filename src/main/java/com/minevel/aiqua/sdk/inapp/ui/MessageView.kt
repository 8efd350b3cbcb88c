/*
 * An image view that carries a text string, empty at first; nothing in this class draws that text.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class MessageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    var text: String = ""
}
