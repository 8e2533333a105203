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

    public LanguageDownloadScheduler(List<Byte> data) {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(CollectionsKt.toByteArray(data)));
        try {
            for (int i = 0; i + 1 < data.size(); i += 2) {
                subtotals.add((int) stream.readShort());
            }
        } catch (IOException ignored) {
            // The counters read so far are kept.
        }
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
