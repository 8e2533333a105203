/*
 * Runs one camera command at a time over a packet channel. start stores the callback and marks the
 * task busy. send/onReceive serializes a FileBox, logs it, arms the timeout and writes the first
 * packet-sized chunk. handleResponse cancels pending handler work and hands reply bytes to
 * currentCommand. finish logs the outcome, clears the command and busy flag, and invokes the
 * stored callback. checkReady gates new requests on the canceled and busy flags.
 */
package app.printer;

import android.os.Handler;
import android.os.Looper;

import app.weldevik.CameraTask;
import app.weldevik.Channel;

import app.layout.ProtocolNames;

import ble.PacketBuffer;

import box.FileBox;
import box.Response;

import device.protocol.ErrorCode;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;

import kotlin.ranges.RangesKt;

import logging.CorrectionLog;

public abstract class WeldevikTask implements PacketListener, Channel {
    /**
     * Static, so every task shares one timeout, 15 seconds by default.
     */
    public static long timeoutMillis = 15000;
    public boolean awaitingAck;
    public CameraTask currentCommand;
    /**
     * Bound to the main looper, so the timeout runs on the main thread. handleResponse clears
     * everything posted to this handler, not only the timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;
    public WeldevikInfo printerInfo;
    /** Ends the running command with OPERATION_TIMEOUT when no response came in time. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            CameraTask command = currentCommand;
            if (command != null) {
                command.finish();
            }
        }
    };
    public PacketBuffer writer;
    public TaskCallback callback;
    public boolean responseReceived;
    public WeldevikClientInfo session;
    public boolean busy;
    public boolean canceled;

    /**
     * Reports through the callback it is given, not the stored one. Cancellation takes precedence
     * over busy, and true means neither flag is set.
     */
    public final boolean checkReady(TaskCallback taskCallback) {
        Intrinsics.checkNotNullParameter(taskCallback, "callback");
        if (this.canceled) {
            taskCallback.onComplete(WeldevikStatus.CONNECTION_LOSE, null);
            return false;
        } else if (!this.busy) {
            return true;
        } else {
            taskCallback.onComplete(WeldevikStatus.CONCURRENT_REQUEST, null);
            return false;
        }
    }

    public final void onReceive(FileBox fileBox) {
        // Serialized once; the same bytes feed both the log entry and the packet writes.
        byte[] bytes = fileBox.serialize();
        ArrayList entries = CorrectionLog.entries;
        CorrectionLog.log(fileBox.toHtml(bytes));
        
        this.awaitingAck = false;
        this.responseReceived = false;
        // The timeout is armed even when nothing below gets written, so a send made before start
        // or without a writer still ends by timeout.
        this.handler.postDelayed(this.timeoutRunnable, timeoutMillis);
        if (this.started) {
            PacketBuffer packetBuffer = this.writer;
            if (packetBuffer != null) {
                Intrinsics.checkNotNullParameter(bytes, "byteArray");
                int packetSize = packetBuffer.packetSize;
                // A packet size of zero or less means nothing is queued or written.
                if (packetSize > 0) {
                    ArrayList writePackets = packetBuffer.writePackets;
                    if (bytes.length <= packetSize) {
                        writePackets.add(bytes);
                    } else {
                        // split the payload into packet-sized chunks
                        ArrayList list = new ArrayList();
                        if (packetSize <= 0) {
                            list.add(bytes);
                        } else {
                            // Example: 45 bytes with packetSize 20 gives the progression 0, 20,
                            // 40, which yields chunks 0–19, 20–39 and 40–44. Math.min trims the
                            // last chunk.
                            IntProgression progression = RangesKt.step(new IntRange(0, bytes.length - 1), packetSize);
                            int index = progression.getFirst();
                            int last = progression.getLast();
                            int step = progression.getStep();
                            if ((step >= 0 && index <= last) || (step < 0 && index >= last)) {
                                while (true) {
                                    list.add(ArraysKt.copyOfRange(bytes, index, Math.min(index + packetSize, bytes.length)));
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                            }
                        }
                        writePackets.addAll(list);
                    }
                    // Only the head packet is written here; the rest stay queued in writePackets
                    // behind any earlier ones.
                    if (!writePackets.isEmpty()) {
                        Object remove = writePackets.remove(0);
                        Intrinsics.checkNotNullExpressionValue(remove, "writePackets.removeAt(0)");
                        packetBuffer.write((byte[]) remove);
                    }
                }
            }
        }
    }

    /**
     * Sends nothing by itself. It sets busy so checkReady rejects overlapping requests until
     * finish clears the flag.
     */
    public final void start(TaskCallback taskCallback) {
        Intrinsics.checkNotNullParameter(taskCallback, "callback");
        this.callback = taskCallback;
        this.busy = true;
        CameraTask cameraTask = this.currentCommand;
        if (cameraTask != null) {
            cameraTask.logStarted();
        }
    }

    public final void handleResponse(byte[] bytes) throws IOException {
        ArrayList entries = CorrectionLog.entries;
        CorrectionLog.log(new Response(bytes).toString());
        
        // Set before the awaitingAck check, so a reply is recorded even when it is not passed to
        // the command.
        this.responseReceived = true;
        if (this.awaitingAck) {
            // While an acknowledgement is awaited, the reply is only logged, and the armed timeout
            // stays in place.
            return;
        }
        // A null token removes every pending callback and message, which disarms the timeout
        // before the command handles the data.
        this.handler.removeCallbacksAndMessages(null);
        CameraTask cameraTask = this.currentCommand;
        if (cameraTask != null) {
            cameraTask.handleData(bytes);
        }
    }

    /** Sends a command packet; same as onReceive. */
    public final void send(FileBox fileBox) {
        onReceive(fileBox);
    }

    /** Ends the current command with the given outcome; same as finish. */
    public final void complete(WeldevikStatus status, ErrorCode errorCode) {
        finish(status, errorCode);
    }

    public final void finish(WeldevikStatus status, ErrorCode errorCode) {
        String weldevikCommandName;
        Intrinsics.checkNotNullParameter(status, "status");
        ArrayList entries = CorrectionLog.entries;
        StringBuilder builder = new StringBuilder("Task[");
        CameraTask cameraTask = this.currentCommand;
        // The name is null when no command is set or its taskType is 0, so the log reads, for
        // example, "Task[null] Completed, status:[OK], weldevikError:[null]".
        if (cameraTask == null || cameraTask.taskType == 0) {
            weldevikCommandName = null;
        } else {
            weldevikCommandName = ProtocolNames.getWeldevikCommandName(cameraTask.taskType);
        }
        builder.append(weldevikCommandName);
        builder.append("] Completed, status:[");
        builder.append(status.name());
        builder.append("], weldevikError:[");
        builder.append(errorCode);
        builder.append(']');
        CorrectionLog.log(builder.toString());
        
        // State is reset before the callback runs, so a callback that immediately starts another
        // request passes checkReady's busy test.
        this.currentCommand = null;
        this.busy = false;
        TaskCallback taskCallback = this.callback;
        if (taskCallback != null) {
            taskCallback.onComplete(status, errorCode);
        }
    }
}
