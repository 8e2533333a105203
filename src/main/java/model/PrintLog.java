/*
 * Collects a header, record logs and print date records, and joins their text reports into one
 * string.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;

import views.LanguageDownloadScheduler;

public final class PrintLog {
    public LanguageDownloadScheduler header;
    public final ArrayList<RecordLog> recordLogs;
    public final ArrayList<PrintDateRecord> printDateRecords;

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // A null header prints as "null". Record logs come before print date records, and each
        // report is followed by a newline.
        stringbuilder.append((new StringBuilder()).append(header).append("\n").toString());
        RecordLog recordLog;
        for (Iterator iterator = recordLogs.iterator(); iterator.hasNext(); stringbuilder.append("\n")) {
            recordLog = (RecordLog) iterator.next();
            stringbuilder.append(recordLog.toString());
        }

        PrintDateRecord printDateRecord;
        for (Iterator iterator1 = printDateRecords.iterator(); iterator1.hasNext(); stringbuilder.append("\n")) {
            printDateRecord = (PrintDateRecord) iterator1.next();
            stringbuilder.append(printDateRecord.toString());
        }

        String result = stringbuilder.toString();
        return result;
    }

    public PrintLog() {
        // Both lists start empty, and header stays null until it is assigned.
        recordLogs = new ArrayList();
        printDateRecords = new ArrayList();
    }
}
