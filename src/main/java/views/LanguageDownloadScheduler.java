package views;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Header of a camera print log: the subtotal counters the camera sends before the shooting and
 * print date records, each a big-endian 16-bit count.
 */
public final class LanguageDownloadScheduler {
    public final List<Integer> subtotals = new ArrayList<>();
    /**
     * The card and app version-up counts BT_CONNECT_SUCCESS sends. No file gives the layout of
     * the counters, so they are taken as the first two; 0 where the header is shorter.
     */
    public final int cardVersionUpCount;
    public final int appVersionUpCount;

    public LanguageDownloadScheduler(List<Byte> data) {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(CollectionsKt.toByteArray(data)));
        try {
            for (int i = 0; i + 1 < data.size(); i += 2) {
                subtotals.add((int) stream.readShort());
            }
        } catch (IOException ignored) {
            // The counters read so far are kept.
        }
        cardVersionUpCount = subtotals.size() > 0 ? subtotals.get(0) : 0;
        appVersionUpCount = subtotals.size() > 1 ? subtotals.get(1) : 0;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Subtotal Log\n-----------------------------------");
        for (int i = 0; i < subtotals.size(); i++) {
            text.append('\n').append(i + 1).append(". ").append(subtotals.get(i));
        }
        return text.toString();
    }
}
