/*
 * Parses recording counters headed by a date from a list of bytes and renders them as a numbered
 * text report. The layout is an 8-byte date in the default charset, two signed big-endian shorts,
 * a 40 by 20 grid of filter A/B counts and 12 filter C counts. A record that ends inside the grid
 * or the filter C block is kept, with zeros and a shorter C list, instead of failing.
 */
package model;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import util.ArgChecks;
import labels.FilterLabels;
import text.StringFormatter;

public final class RecordLog {
    public final int manualSingleRecordTimes;
    public final int remoteRecordTimes;
    public final ArrayList filterTimes;
    public String date;
    public final ArrayList filterCTimes;

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append((new StringBuilder()).append("\nDate Record Log in ").append(date).toString());
        stringbuilder.append("\n-----------------------------------");
        stringbuilder.append("\n1.ManualSingleRecordTimes                     : " + manualSingleRecordTimes);
        stringbuilder.append("\n2.RemoteRecordTimes                           : " + remoteRecordTimes);
        int line = 2;
        int row = 0;
        for (Iterator iterator = filterTimes.iterator(); iterator.hasNext(); row++) {
            List list = (List) iterator.next();
            stringbuilder.append("\n");
            int column = 0;
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); column++) {
                int times = ((Number) iterator1.next()).intValue();
                line++;
                String width = row >= 20 ? "Wide" : "Normal";
                StringBuilder stringbuilder1 = StringFormatter.startBuilder("\n", line, ".Filter A_");
                FilterLabels labels = FilterLabels.RECORD;
                stringbuilder.append(stringbuilder1.append(labels.label(column + 1)).append(" Filter B_").append(labels.label(row % 20 + 1)).append("  ")
                        .append(width).append(" RecordTimes  :  ").append(times).toString());
            }
        }

        int index = 0;
        for (Iterator iterator1 = filterCTimes.iterator(); iterator1.hasNext(); index++) {
            int times = ((Number) iterator1.next()).intValue();
            line++;
            String width = index >= 6 ? "Wide" : "Normal";
            StringBuilder stringbuilder1 = StringFormatter.startBuilder("\n", line, ".Filter C_");
            // number runs 1 to 6, Normal for indexes 0-5 and Wide for indexes 6-11.
            int number = index % 6 + 1;
            stringbuilder.append(stringbuilder1.append(number < 10 ? ArgChecks.concat("0", number) : String.valueOf(number)).append("  ").append(width)
                    .append(" RecordTimes         : ").append(times).toString());
        }

        return stringbuilder.toString();
    }

    public RecordLog(ArrayList arraylist) throws IOException {
        date = "";
        // Filled with zeros first, so set works and any cells a short record never reaches stay 0.
        filterTimes = new ArrayList(40);
        for (int row = 0; row < 40; row++) {
            ArrayList arraylist1 = new ArrayList(20);
            for (int column = 0; column < 20; column++)
                arraylist1.add(Integer.valueOf(0));

            filterTimes.add(arraylist1);
        }

        filterCTimes = new ArrayList();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(CollectionsKt.toByteArray(arraylist));
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        byte abyte0[] = new byte[8];
        datainputstream.read(abyte0, 0, 8);
        Charset charset = Charset.defaultCharset();
        date = new String(abyte0, charset);
        // These reads sit outside the try, so input under 12 bytes (the date plus two shorts)
        // still throws EOFException.
        manualSingleRecordTimes = datainputstream.readShort();
        remoteRecordTimes = datainputstream.readShort();
        // For example, if the data ends in row 3 after column 4, the earlier cells hold their
        // values, the rest stay 0 and filterCTimes stays empty.
        try {
            int row = 0;
            do {
                if (row >= 40)
                    break;
                for (int column = 0; column < 20; column++)
                    ((List) filterTimes.get(row)).set(column, (int) datainputstream.readShort());

                row++;
            } while (true);
            // Filter C is read only after all 40 rows, so it holds between 0 and 12 entries
            // depending on where the input ends.
            for (int index = 0; index < 12; index++)
                filterCTimes.add(Integer.valueOf(datainputstream.readShort()));

        }
        // A short record keeps the counts read so far.
        catch (Exception exception) { }

    }
}
