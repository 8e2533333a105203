package app.clicks;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Inflates menus normally, then tints each item title white by replacing it with a spanned copy.
 */
public final class ColoredMenuInflater extends MenuInflater {
    public final int textColor = Color.WHITE;

    public ColoredMenuInflater(Context context) {
        super(context);
    }

    @Override
    public final void inflate(int menuRes, Menu menu) {
        super.inflate(menuRes, menu);
        // Only top-level items are visited; submenu items keep their original titles.
        int size = menu.size();
        int index = 0;
        // Tint every item title with the text color.
        while (index < size) {
            MenuItem menuItem = menu.getItem(index);
            // Items without a title are skipped, and any spans already on the
            // title are lost.
            if (menuItem.getTitle() == null) { index++; continue; }
            SpannableString spannableString = new SpannableString(String.valueOf(menuItem.getTitle()));
            spannableString.setSpan((Object)new ForegroundColorSpan(this.textColor), 0, spannableString.length(), 0);
            menuItem.setTitle((CharSequence)spannableString);
            index++;
        }
    }
}
