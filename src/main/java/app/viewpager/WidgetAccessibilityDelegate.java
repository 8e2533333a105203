/*
 * Accessibility delegate shared by several widgets, where kind picks how target is cast and what
 * each callback adds. Kind 0 drives a ViewPager's scroll events, scroll actions and paging. Kind 2
 * exposes dismissal for an AlertController. Kind 3 reports a MaterialButton's position inside a
 * MaterialButtonToggleGroup. Kind 4 mirrors a CheckableImageButton's checked state. Other kinds
 * reach the default branches, where node info casts target to NavigationMenuItemView. The event
 * and node-info callbacks start with the base behaviour and then add to it.
 */
package app.viewpager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import accessibility.ItemInfo;
import accessibility.NodeInfoWrapper;

import dialog.AlertController;

import views.BaseAccessibilityDelegate;

public final class WidgetAccessibilityDelegate extends BaseAccessibilityDelegate {
    /**
     * Chooses the branch in every callback and must match target's runtime type, because each
     * branch that uses target casts it without a check.
     */
    public final int kind;
    public final Object target;

    public WidgetAccessibilityDelegate(int kind, Object obj) {
        super();
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent) {
        boolean flag = false;
        switch (kind) {
            case 0: {
                super.onInitializeAccessibilityEvent(view, accessibilityevent);
                accessibilityevent.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) target;
                // The event is scrollable only when u is set and its getCount is above one, so a
                // count of 1 leaves it false.
                if (pager.u != null && pager.u.getCount() > 1) {
                    flag = true;
                }
                accessibilityevent.setScrollable(flag);
                // 4096 is TYPE_VIEW_SCROLLED. Only scroll events get the item count, and from and
                // to index are both v, so they name a single position.
                if (accessibilityevent.getEventType() == 4096 && pager.u != null) {
                    accessibilityevent.setItemCount(pager.u.getCount());
                    accessibilityevent.setFromIndex(pager.v);
                    accessibilityevent.setToIndex(pager.v);
                }
                break;
            }

            case 4:
                super.onInitializeAccessibilityEvent(view, accessibilityevent);
                accessibilityevent.setChecked(((CheckableImageButton) target).isChecked());
                break;

            default:
                super.onInitializeAccessibilityEvent(view, accessibilityevent);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilitynodeinfo;
        int index;
        boolean flag;
        index = -1;
        accessibilitynodeinfo = nodeInfo.info;
        switch (kind) {
            case 0: {
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
                nodeInfo.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) target;
                // Same scrollable rule as the event: u is set and it has more than one item.
                if (pager.u == null || pager.u.getCount() <= 1) {
                    flag = false;
                } else {
                    flag = true;
                }
                nodeInfo.setScrollable(flag);
                // 4096 is ACTION_SCROLL_FORWARD and 8192 is ACTION_SCROLL_BACKWARD. Each is
                // offered only in a direction the pager reports it can scroll.
                if (pager.canScrollHorizontally(1))
                    nodeInfo.addAction(4096);
                if (pager.canScrollHorizontally(-1))
                    nodeInfo.addAction(8192);
                break;
            }
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
                // 0x100000 is ACTION_DISMISS. It is offered, and the node marked dismissable, only
                // when the controller is cancelable.
                if (((AlertController) target).cancelable) {
                    nodeInfo.addAction(0x100000);
                    accessibilitynodeinfo.setDismissable(true);
                } else {
                    accessibilitynodeinfo.setDismissable(false);
                }
                break;
            case 3: {
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
                MaterialButtonToggleGroup materialbuttontogglegroup = (MaterialButtonToggleGroup) target;
                int groupConstant = MaterialButtonToggleGroup.A;
                int child = 0;
                // Position among the visible buttons; stays -1 when the view is not found.
                if (view instanceof MaterialButton) {
                    // visibleIndex counts the MaterialButton children before view that pass d. For
                    // example, if children 0 and 1 are such buttons and view is child 2, index
                    // becomes 2. A button that fails d is skipped in the count.
                    int visibleIndex = 0;
                    while (child < materialbuttontogglegroup.getChildCount()) {
                        if (materialbuttontogglegroup.getChildAt(child) == view) {
                            index = visibleIndex;
                            break;
                        }
                        if ((materialbuttontogglegroup.getChildAt(child) instanceof MaterialButton) && materialbuttontogglegroup.d(child)) {
                            visibleIndex++;
                        }
                        child++;
                    }
                }
                // The index found by the loop and the button's checked state go into the
                // collection item info.
                nodeInfo.setCollectionItemInfo(ItemInfo.create(((MaterialButton) view).isChecked(), 0, 1, index, 1));
                break;
            }
            case 4: {
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
                CheckableImageButton button = (CheckableImageButton) target;
                accessibilitynodeinfo.setCheckable(button.u);
                accessibilitynodeinfo.setChecked(button.isChecked());
                break;
            }
            default:
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
                accessibilitynodeinfo.setCheckable(((NavigationMenuItemView) target).N);
                break;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (kind) {
            case 0:
                // The base handler gets the action first. The pager handles the scroll actions
                // only when the base declines, and returns true when the base accepted.
                if (!super.performAccessibilityAction(view, action, bundle)) {
                    switch (action) {
                        case 4096: {
                            ViewPager pager = (ViewPager) target;
                            if (pager.canScrollHorizontally(1)) {
                                // Moves to v + 1. When the pager can't scroll that way it returns
                                // false without moving, so the action reports failure.
                                pager.setCurrentItem(pager.v + 1);
                                return true;
                            } else {
                                return false;
                            }
                        }

                        case 8192: {
                            ViewPager pager = (ViewPager) target;
                            if (pager.canScrollHorizontally(-1)) {
                                pager.setCurrentItem(pager.v - 1);
                                return true;
                            } else {
                                return false;
                            }
                        }

                        default:
                            return false;
                    }
                }
                return true;

            case 2:
                // Dismiss cancels the controller only when it is cancelable. Any other action, or
                // a controller that is not cancelable, goes to the base handler.
                if (action == 0x100000) {
                    AlertController controller = (AlertController) target;
                    if (controller.cancelable) {
                        controller.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, bundle);

            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }
}
