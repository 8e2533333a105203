/*
 * Parses print counters headed by a date from a list of bytes and renders them as a numbered text
 * report. The constructor reads an 8-byte date in the default charset, then seven signed
 * big-endian shorts, then a 40 by 20 grid of filter A/B counts, then 12 filter C counts: 1646
 * bytes in all. toString walks the same fields in the same order and numbers each line.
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

public final class PrintDateRecord {
    public final ArrayList filterCTimes;
    public String date;
    public final int fcExitTimes;
    public final int manualPrintOkTimes;
    public final int remotePrintOkTimes;
    public final int printAttemptTimes;
    public final int printOkTimes;
    public final int threeDLutPrintOkTimes;
    public final int doubleDensityPrintTimes;
    public final ArrayList filterTimes;

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append((new StringBuilder()).append("\nPrint Date Record Log in ").append(date).toString());
        stringbuilder.append("\n-----------------------------------");
        stringbuilder.append("\n1.FcExitTimes                                 : " + fcExitTimes);
        stringbuilder.append("\n2.ManualPrintOKTimes                          : " + manualPrintOkTimes);
        stringbuilder.append("\n3.RemotePrintOKTimes                          : " + remotePrintOkTimes);
        stringbuilder.append("\n4.PrintAttemptTimes                           : " + printAttemptTimes);
        stringbuilder.append("\n5.PrintOKTimes                                : " + printOkTimes);
        stringbuilder.append("\n6.ThreeDLutPrintOKTimes                       : " + threeDLutPrintOkTimes);
        stringbuilder.append("\n7.DoubleDensityPrintTimes                     : " + doubleDensityPrintTimes);
        int line = 7;
        int row = 0;
        for (Iterator iterator = filterTimes.iterator(); iterator.hasNext(); row++) {
            List list = (List) iterator.next();
            // Each row starts with an extra newline, so rows are separated by a blank line in the
            // report.
            stringbuilder.append("\n");
            int column = 0;
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); column++) {
                int times = ((Number) iterator1.next()).intValue();
                line++;
                String width = row >= 20 ? "Wide" : "Normal";
                StringBuilder stringbuilder1 = StringFormatter.startBuilder("\n", line, ".Filter A_");
                FilterLabels labels = FilterLabels.PRINT;
                stringbuilder.append(stringbuilder1.append(labels.label(column + 1)).append(" Filter B_").append(labels.label(row % 20 + 1)).append(' ')
                        .append(width).append(" PrintTimes   :  ").append(times).toString());
            }
        }

        int index = 0;
        for (Iterator iterator1 = filterCTimes.iterator(); iterator1.hasNext(); index++) {
            int times = ((Number) iterator1.next()).intValue();
            line++;
            // Filter C entries 0-5 are Normal and 6-11 Wide, numbered 1 to 6 by index % 6.
            String width = index >= 6 ? "Wide" : "Normal";
            StringBuilder stringbuilder1 = StringFormatter.startBuilder("\n", line, ".Filter C_");
            int number = index % 6 + 1;
            // number is at most 6 here, so the concat branch with "0" is the one taken.
            stringbuilder.append(stringbuilder1.append(number < 10 ? ArgChecks.concat("0", number) : String.valueOf(number)).append(' ').append(width)
                    .append(" PrintTimes          : ").append(times).toString());
        }

        return stringbuilder.toString();
    }

    public PrintDateRecord(ArrayList arraylist) throws IOException {
        date = "";
        // The grid is pre-filled with zeros because the read loop below uses set, which needs
        // every row and column to already exist.
        filterTimes = new ArrayList(40);
        for (int row = 0; row < 40; row++) {
            ArrayList arraylist1 = new ArrayList(20);
            for (int column = 0; column < 20; column++)
                arraylist1.add(Integer.valueOf(0));

            filterTimes.add(arraylist1);
        }

        filterCTimes = new ArrayList();
        // toByteArray turns the list's Byte elements into a byte array for the stream.
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(CollectionsKt.toByteArray(arraylist));
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        byte abyte0[] = new byte[8];
        datainputstream.read(abyte0, 0, 8);
        Charset charset = Charset.defaultCharset();
        date = new String(abyte0, charset);
        // Counters are read as signed shorts, so stored values above 32767 come back negative.
        fcExitTimes = datainputstream.readShort();
        manualPrintOkTimes = datainputstream.readShort();
        remotePrintOkTimes = datainputstream.readShort();
        printAttemptTimes = datainputstream.readShort();
        printOkTimes = datainputstream.readShort();
        threeDLutPrintOkTimes = datainputstream.readShort();
        doubleDensityPrintTimes = datainputstream.readShort();
        // Reads in row-major order: all 20 columns of row 0, then row 1, and so on. Input that
        // runs out makes readShort throw EOFException out of the constructor.
        for (int row = 0; row < 40; row++) {
            for (int column = 0; column < 20; column++)
                ((List) filterTimes.get(row)).set(column, (int) datainputstream.readShort());

        }

        for (int index = 0; index < 12; index++)
            filterCTimes.add(Integer.valueOf(datainputstream.readShort()));

    }
}
