/*
 * Accessibility delegate whose behavior is chosen by kind. With kind 0 it makes a NestedScrollView
 * present itself as a plain ScrollView, reporting scroll position, range and the page-scroll
 * actions available, and it performs page scrolls itself when the superclass leaves an action
 * unhandled. Any other kind leaves events and actions to the superclass and clears collection info
 * from the node.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import compat.AccessibilityDelegate;
import accessibility.AccessibilityActions;
import accessibility.EventCompat;
import accessibility.NodeInfo;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegate {
    /**
     * Only 0 gets special handling; 1 behaves like any other value.
     */
    public final int kind;

    public ScrollViewAccessibilityDelegate(int i) {
        this.kind = i;
    }

    @Override // compat.AccessibilityDelegate
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Kind 0 requires the view to be a NestedScrollView; the cast throws otherwise.
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                // Passes the current scroll X to EventCompat.setMaxScrollX and the scroll range to
                // setMaxScrollY.
                EventCompat.setMaxScrollX(accessibilityEvent, nestedScrollView.getScrollX());
                EventCompat.setMaxScrollY(accessibilityEvent, nestedScrollView.getScrollRange());
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override // compat.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        switch (this.kind) {
            case 0: {
                AccessibilityNodeInfo info = nodeInfo.info;
                // The original delegate fills the node first, so the class name and actions set
                // here are applied on top of its values.
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                info.setClassName("android.widget.ScrollView");
                // A disabled view, or one with no scroll range, is left unscrollable with no
                // scroll actions added.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.setScrollable(true);
                        // With range 500, scrollY 0 adds only forward and down, scrollY 500 only
                        // backward and up, and any value in between adds all four.
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfo.addAction(AccessibilityActions.SCROLL_BACKWARD);
                            nodeInfo.addAction(AccessibilityActions.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(AccessibilityActions.SCROLL_FORWARD);
                            nodeInfo.addAction(AccessibilityActions.SCROLL_DOWN);
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                AccessibilityNodeInfo info = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                break;
            }
            default: {
                AccessibilityNodeInfo info = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                break;
            }
        }
    }

    @Override // compat.AccessibilityDelegate
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                // The superclass gets the first chance; only an unhandled action falls through to
                // the page-scroll logic.
                boolean zPerformAccessibilityAction = super.performAccessibilityAction(view, i, bundle);
                if (!zPerformAccessibilityAction) {
                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                    if (nestedScrollView.isEnabled()) {
                        int height = nestedScrollView.getHeight();
                        Rect rect = new Rect();
                        // With no transform, the on-screen visible height replaces the full
                        // height, so a partly clipped view pages by what is actually shown.
                        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                            height = rect.height();
                        }
                        // 4096 and 8192 are the standard scroll-forward and scroll-backward action
                        // ids, each paired with its directional down or up id.
                        if (i == 4096 || i == android.R.id.accessibilityActionScrollDown) {
                            // Scroll forward by one page, limited to the scroll range.
                            int pageHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                            // A height of 800 with 20 padding at top and bottom gives a 760 page;
                            // from scrollY 300 with range 900 the target is min(1060, 900) = 900,
                            // so dy is 600.
                            int iMin = Math.min(nestedScrollView.getScrollY() + pageHeight, nestedScrollView.getScrollRange());
                            if (iMin != nestedScrollView.getScrollY()) {
                                // The x offset is minus scrollX, aiming at horizontal position 0,
                                // while dy carries the vertical change; an unchanged target falls
                                // through to return false.
                                nestedScrollView.t(0 - nestedScrollView.getScrollX(), iMin - nestedScrollView.getScrollY(), true);
                                return true;
                            }
                        } else if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                            // Scroll backward by one page, not past the top.
                            int pageHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                            // From scrollY 300 with a 760 page the target is max(-460, 0) = 0, so
                            // dy is -300.
                            int iMax = Math.max(nestedScrollView.getScrollY() - pageHeight, 0);
                            if (iMax != nestedScrollView.getScrollY()) {
                                nestedScrollView.t(0 - nestedScrollView.getScrollX(), iMax - nestedScrollView.getScrollY(), true);
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return zPerformAccessibilityAction;
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
