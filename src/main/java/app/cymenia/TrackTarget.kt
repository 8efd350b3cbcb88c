/*
 * Wraps an arbitrary tracked object and exposes it as a WebView when it is one. Equality compares
 * the wrapped targets.
 */
package app.cymenia

import android.webkit.WebView

class TrackTarget {

    /**
     * Must be assigned before webView, equals, hashCode or toString are called.
     */
    lateinit var target: Any

    val webView: WebView?
        get() = if (target is WebView) {
            target as WebView
        } else null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (javaClass != obj?.javaClass) return false
        val other = obj as TrackTarget
        return if (target != other.target) false else true
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return "TrackTarget<" + target.javaClass.name + ">[" + target.hashCode() + ']'
    }
}
