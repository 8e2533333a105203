/*
 * Receives item actions with their position, view and item, plus level changes.
 */
package app.adapter;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(int itemPosition, View view, Object item);

    void onIndexChanged(int level);
}
