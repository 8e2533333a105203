/*
 * Static holder for a feed of items. setItems replaces the shared list and launches
 * LoadSnsPostImages on an IO-based dispatcher for the newest entries. The other static lists and
 * the live data are shared state that setItems does not touch.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public abstract class LanguageFeedHolder {
    public static boolean loaded = false;
    public static ArrayList items = new ArrayList();
    public static ArrayList pendingItems = new ArrayList();
    public static final MutableLiveData liveItems = new MutableLiveData(new ArrayList());
    public static final ArrayList cachedItems = new ArrayList();

    public static void setItems(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "newData");
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // items.
        items = arrayList;
        // last five entries, in reverse order
        Iterable iterable = (Iterable) CollectionsKt.takeLast(arrayList, 5);
        List list;
        // With zero or one entries there is nothing to reverse, so the entries are copied as they
        // are. Otherwise a mutable copy is reversed: items a to g give g, f, e, d, c.
        if (iterable instanceof Collection && ((Collection) iterable).size() <= 1) {
            list = CollectionsKt.toList(iterable);
        } else {
            list = CollectionsKt.toMutableList(iterable);
            Collections.reverse(list);
        }
        // The coroutine gets its own ArrayList copy of the selected entries and runs without
        // blocking the caller.
        CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.getIO()), new LoadSnsPostImages(new ArrayList((Collection) list), null));
    }
}
