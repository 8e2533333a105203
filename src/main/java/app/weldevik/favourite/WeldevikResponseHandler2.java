/*
 * Downloads camera log data as a chain of request and response steps. advance uses StateMapper to
 * turn the numeric state into a step, then sends the request for that step to the listener.
 * handleData checks each response frame, stores what it carries, sets the next state and calls
 * advance again. Each transfer runs start, chunked data, then end: a start response sets
 * totalSize, chunkSize and chunkIndex and clears the byte buffer, data responses append to the
 * buffer, and later steps cut the buffer into fixed-size records kept in printLog. logStarted
 * resets to state 1 and sends the first request; setResult always forces state 11.
 */
package app.weldevik.favourite;


import util.ArgChecks;

import kotlin.text.Charsets;

import views.LanguageDownloadScheduler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;

import box.FileBox;

import app.camera.command.CameraLogRecordDatePacket;
import app.camera.command.FwDownloadDataPacket;
import app.camera.command.ImageUploadPacket;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.enums.StateMapper;

import app.layout.ProtocolNames;

import device.protocol.WireValues;

import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;

import model.PrintDateRecord;
import model.PrintLog;
import model.RecordLog;

import app.weldevik.CameraTask;

import device.protocol.CommandType;
import device.protocol.DateStampType;
import device.protocol.ErrorCode;

/**
 * Uses the listener, status and response fields of CameraTask. listener is cast to WeldevikTask
 * for every request it is sent.
 */
public final class WeldevikResponseHandler2 extends CameraTask {

    /**
     * Told through onData when logging starts, and given printLog through onSend once the
     * print-date records are parsed.
     */
    public final StreamCallback listener3;

    /**
     * One PrintLog per handler, filled step by step: its header from the first transfer, then
     * shooting-date records, then print-date records. The same instance is passed to listener3.
     */
    public final PrintLog printLog;

    /**
     * handleData writes this and advance reads it. The value is never used as a case label
     * directly: StateMapper.toStep turns it into the step that advance switches on. It is 1 at
     * construction and at logStarted, and 11 after any setResult.
     */
    public int state;

    /**
     * Byte count announced by the latest start response. The chunk loops in advance stop once
     * chunkIndex chunks of chunkSize cover it.
     */
    public int totalSize;

    /**
     * Bytes per chunk from the same start response. It is used only to work out when the chunk
     * loops end.
     */
    public int chunkSize;

    /**
     * Index of the next chunk to request. Start responses reset it to 0, and it is raised just
     * before each data request is sent.
     */
    public int chunkIndex;

    /**
     * Raw list of boxed bytes collected from data responses. Start responses clear it, so it holds
     * one transfer at a time until a later step parses it.
     */
    public final ArrayList buffer;

    /**
     * Checked with clientInfo in the first step; a result other than OK ends the sequence with
     * that status.
     */
    public final WeldevikInfo weldevikInfo;

    public final WeldevikClientInfo clientInfo;

    /**
     * Keeps the infos for the compatibility step and the callback for progress and results. The
     * constructor itself sends no request; logStarted does.
     */
    public WeldevikResponseHandler2(WeldevikInfo weldevikInfo, WeldevikClientInfo weldevikClientInfo, StreamCallback callback, InitCheckTask task) {
        super(15, task);
        this.weldevikInfo = weldevikInfo;
        this.clientInfo = weldevikClientInfo;
        this.listener3 = callback;
        // A fresh log per handler, so earlier runs leave no records in it; the record lists are
        // also cleared before each parse.
        this.printLog = new PrintLog();
        // The same start state logStarted sets, so constructing the handler and starting it agree
        // on where the sequence begins.
        this.state = 1;
        // Empty until the first data response appends bytes.
        this.buffer = new ArrayList();
    }

    @Override
    public final void setResult(WeldevikStatus status, ErrorCode code, String message) {
        // State 11 is set before the base class records the result. Any advance after a reported
        // result therefore runs the step StateMapper gives for 11 instead of continuing the
        // transfer. handleData depends on this each time it calls setResult.
        this.state = 11;
        super.setResult(status, code, message);
    }

    @Override
    public final void execute() {
        // Reports CONNECTION_LOSE, which moves the state to 11 through setResult, then advances so
        // the step for that state runs.
        this.setResult(WeldevikStatus.CONNECTION_LOSE, (ErrorCode)null, (String)null);
        this.advance();
    }

    @Override
    public final void finish() {
        // Same pattern as execute, but with OPERATION_TIMEOUT as the reported status.
        this.setResult(WeldevikStatus.OPERATION_TIMEOUT, (ErrorCode)null, (String)null);
        this.advance();
    }

    @Override
    public final void handleData(byte[] data) {
        try {
            // First pass over the frame: status starts as OK and is replaced by the first failure
            // found. message stays null only when the frame passes every check.
            WeldevikStatus status = WeldevikStatus.OK;
            CommandType service = CommandType.UNKNOWN;
            ErrorCode resultCode = ErrorCode.UNKNOWN;
            String message;
            // Frames under 8 bytes are rejected before any read, so the fixed fields below are
            // never read from an array too short to hold them.
            if (data.length < 8) {
                status = WeldevikStatus.INVALID_RESPONSE;
                message = "Response packet size should be >= 8";
            } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                // The low 8 bits of the sum of all bytes must be 0xFF. Signed bytes give the same
                // low bits. Example: if every byte but the last sums to 0x2A3, the low byte is
                // 0xA3, and the last byte must be 0x5C to make 0xA3 + 0x5C = 0xFF.
                status = WeldevikStatus.INVALID_CHECKSUM;
                message = "Checksum validation failed";
            } else {
                message = null;
            }

            if (status == WeldevikStatus.OK) {
                // Read in order: a 2-byte header handed with the stream to
                // ProtocolNames.readHeader, which returns the frame length; a service id byte and
                // a sub id byte; one result byte; the payload; and one trailing byte.
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                byte[] header = new byte[2];
                stream.read(header, 0, 2);
                int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                int serviceId = stream.readUnsignedByte();
                int subId = stream.readUnsignedByte();
                // An id pair parseService does not know stops parsing here, so the result byte is
                // never read for that frame.
                service = parseService(serviceId, subId);
                if (service == CommandType.UNKNOWN) {
                    message = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                    status = WeldevikStatus.INVALID_RESPONSE;
                }
                if (status == WeldevikStatus.OK) {
                    // A result other than OK is recorded, but reading goes on. The length check
                    // below can still replace both message and status.
                    resultCode = parseResultCode(stream.readUnsignedByte());
                    if (resultCode != ErrorCode.OK) {
                        message = ArgChecks.concatValue("Weldevik result code not ok ", resultCode);
                        status = WeldevikStatus.WELDEVIK_ERROR;
                    }
                    // The declared length is compared with the real array size. Eight or less
                    // means no payload. Example: length 20 in a 20-byte frame skips 20 - 8 = 12
                    // payload bytes here.
                    if (length > data.length) {
                        message = "Response length exceeds packet size";
                        status = WeldevikStatus.INVALID_RESPONSE;
                    } else if (length > 8) {
                        int size = length - 8;
                        // The payload is only skipped in this pass; each branch below reads the
                        // frame again to keep it.
                        stream.read(new byte[size], 0, size);
                    }
                    // Consumes the trailing byte. Its value matters here only through the
                    // whole-frame sum checked above.
                    stream.readByte();
                }
            }

            if (status == WeldevikStatus.OK) {
                // Dispatch on the ordinal of the answered service.
                switch (service.ordinal()) {
                    // Ordinals follow the declaration order of CommandType's constants, so
                    // reordering that enum changes which branch runs. This branch takes the start
                    // response of the first transfer. It repeats the same checks on the same
                    // bytes, and this time keeps the payload.
                    case 70: {
                        WeldevikStatus packetStatus;
                        String packetMessage;
                        ErrorCode packetCode = ErrorCode.UNKNOWN;
                        byte[] payload = null;
                        if (data.length < 8) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                            packetMessage = "Checksum validation failed";
                        } else {
                            packetStatus = WeldevikStatus.OK;
                            packetMessage = null;
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                            byte[] header = new byte[2];
                            stream.read(header, 0, 2);
                            int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                            int serviceId = stream.readUnsignedByte();
                            int subId = stream.readUnsignedByte();
                            if (parseService(serviceId, subId) == CommandType.UNKNOWN) {
                                packetMessage = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                                packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (packetStatus == WeldevikStatus.OK) {
                                packetCode = parseResultCode(stream.readUnsignedByte());
                                if (packetCode != ErrorCode.OK) {
                                    packetMessage = ArgChecks.concatValue("Weldevik result code not ok ", packetCode);
                                    packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }
                                if (length > data.length) {
                                    packetMessage = "Response length exceeds packet size";
                                    packetStatus = WeldevikStatus.INVALID_RESPONSE;
                                } else if (length > 8) {
                                    int size = length - 8;
                                    // The payload is kept only when length is over 8. Otherwise it
                                    // stays null, and the check below throws NullPointerException,
                                    // which the IOException handler does not catch.
                                    payload = new byte[size];
                                    stream.read(payload, 0, size);
                                }
                                stream.readByte();
                            }
                        }
                        // This kind of response also needs at least 20 bytes in the frame. The
                        // check runs after the others and overwrites whatever message they set.
                        if (data.length < 20) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be = 22";
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                            DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                            // The payload holds three big-endian ints: total bytes, chunk size,
                            // and a third value read only to step past it. Example: total 4500
                            // with chunk 1000 leads to five data requests, indexes 0 to 4.
                            int total = payloadStream.readInt();
                            int chunk = payloadStream.readInt();
                            payloadStream.readInt();
                            this.totalSize = total;
                            this.chunkSize = chunk;
                            this.chunkIndex = 0;
                            // Clearing drops bytes left from any earlier transfer, so the buffer
                            // holds only the transfer just started.
                            this.buffer.clear();
                            // Tells advance, through StateMapper, which request to send next.
                            this.state = 3;
                            break;
                        }
                        // Branch failures are always reported as WELDEVIK_ERROR, together with the
                        // code and message parsed above.
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                    }
                    // Data response of the first transfer. Unlike the start responses, it has no
                    // extra frame-size rule beyond the shared checks.
                    case 71: {
                        WeldevikStatus packetStatus;
                        String packetMessage;
                        ErrorCode packetCode = ErrorCode.UNKNOWN;
                        byte[] payload = null;
                        if (data.length < 8) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                            packetMessage = "Checksum validation failed";
                        } else {
                            packetStatus = WeldevikStatus.OK;
                            packetMessage = null;
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                            byte[] header = new byte[2];
                            stream.read(header, 0, 2);
                            int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                            int serviceId = stream.readUnsignedByte();
                            int subId = stream.readUnsignedByte();
                            if (parseService(serviceId, subId) == CommandType.UNKNOWN) {
                                packetMessage = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                                packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (packetStatus == WeldevikStatus.OK) {
                                packetCode = parseResultCode(stream.readUnsignedByte());
                                if (packetCode != ErrorCode.OK) {
                                    packetMessage = ArgChecks.concatValue("Weldevik result code not ok ", packetCode);
                                    packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }
                                if (length > data.length) {
                                    packetMessage = "Response length exceeds packet size";
                                    packetStatus = WeldevikStatus.INVALID_RESPONSE;
                                } else if (length > 8) {
                                    int size = length - 8;
                                    payload = new byte[size];
                                    stream.read(payload, 0, size);
                                }
                                stream.readByte();
                            }
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                            DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                            // The first 4 payload bytes are skipped, and all the rest are
                            // appended. Example: a 1004-byte payload adds 1000 bytes. A payload
                            // under 4 bytes makes readInt throw EOFException, which leaves through
                            // rethrow.
                            payloadStream.readInt();
                            int size = payload.length - 4;
                            byte[] chunkData = new byte[size];
                            payloadStream.read(chunkData, 0, size);
                            // Each byte is boxed into the raw list; CollectionsKt.toByteArray
                            // unboxes them again when advance parses records.
                            this.buffer.addAll((Collection) ArraysKt.toList(chunkData));
                            // Set after every chunk, so the following advance can decide between
                            // another chunk request and the end of the transfer.
                            this.state = 3;
                            break;
                        }
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                    }
                    // End of the first transfer: the header of printLog is built from the buffer
                    // filled by the data responses. This branch reads nothing from the frame
                    // beyond the shared checks.
                    case 72:
                        this.printLog.header = new LanguageDownloadScheduler(this.buffer);
                        // The buffer is left as it is here; the next start response clears it.
                        this.state = 5;
                        break;
                    // Start response for a record-date transfer. It serves both the shooting-date
                    // and the print-date download; the type byte in the payload says which.
                    case 79: {
                        WeldevikStatus packetStatus;
                        String packetMessage;
                        ErrorCode packetCode = ErrorCode.UNKNOWN;
                        byte[] payload = null;
                        if (data.length < 8) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                            packetMessage = "Checksum validation failed";
                        } else {
                            packetStatus = WeldevikStatus.OK;
                            packetMessage = null;
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                            byte[] header = new byte[2];
                            stream.read(header, 0, 2);
                            int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                            int serviceId = stream.readUnsignedByte();
                            int subId = stream.readUnsignedByte();
                            if (parseService(serviceId, subId) == CommandType.UNKNOWN) {
                                packetMessage = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                                packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (packetStatus == WeldevikStatus.OK) {
                                packetCode = parseResultCode(stream.readUnsignedByte());
                                if (packetCode != ErrorCode.OK) {
                                    packetMessage = ArgChecks.concatValue("Weldevik result code not ok ", packetCode);
                                    packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }
                                if (length > data.length) {
                                    packetMessage = "Response length exceeds packet size";
                                    packetStatus = WeldevikStatus.INVALID_RESPONSE;
                                } else if (length > 8) {
                                    int size = length - 8;
                                    payload = new byte[size];
                                    stream.read(payload, 0, size);
                                }
                                stream.readByte();
                            }
                        }
                        // Record-date start frames need at least 21 bytes, and this check
                        // overwrites any earlier message.
                        if (data.length < 21) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be = 21";
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                            DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                            // Payload layout: one date-type byte, then total, chunk and an ignored
                            // int, 13 bytes in all, each int big-endian.
                            DateStampType type = WireValues.toDateStampType(payloadStream.readByte());
                            int total = payloadStream.readInt();
                            int chunk = payloadStream.readInt();
                            payloadStream.readInt();
                            this.totalSize = total;
                            this.chunkSize = chunk;
                            this.chunkIndex = 0;
                            this.buffer.clear();
                            // SHOOTING_DATE selects state 6 and any other type selects state 9, so
                            // one branch routes both downloads into their own chunk loop.
                            this.state = type == DateStampType.SHOOTING_DATE ? 6 : 9;
                            break;
                        }
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                    }
                    // Data response for either record-date download. It adds bytes but sets no
                    // state.
                    case 80: {
                        WeldevikStatus packetStatus;
                        String packetMessage;
                        ErrorCode packetCode = ErrorCode.UNKNOWN;
                        byte[] payload = null;
                        if (data.length < 8) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                            packetMessage = "Checksum validation failed";
                        } else {
                            packetStatus = WeldevikStatus.OK;
                            packetMessage = null;
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                            byte[] header = new byte[2];
                            stream.read(header, 0, 2);
                            int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                            int serviceId = stream.readUnsignedByte();
                            int subId = stream.readUnsignedByte();
                            if (parseService(serviceId, subId) == CommandType.UNKNOWN) {
                                packetMessage = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                                packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (packetStatus == WeldevikStatus.OK) {
                                packetCode = parseResultCode(stream.readUnsignedByte());
                                if (packetCode != ErrorCode.OK) {
                                    packetMessage = ArgChecks.concatValue("Weldevik result code not ok ", packetCode);
                                    packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }
                                if (length > data.length) {
                                    packetMessage = "Response length exceeds packet size";
                                    packetStatus = WeldevikStatus.INVALID_RESPONSE;
                                } else if (length > 8) {
                                    int size = length - 8;
                                    payload = new byte[size];
                                    stream.read(payload, 0, size);
                                }
                                stream.readByte();
                            }
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                            DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                            payloadStream.readByte();
                            payloadStream.readInt();
                            // One type byte and one int come before the data, so payload.length -
                            // 5 bytes are appended. Example: a 1005-byte payload adds 1000.
                            int size = payload.length - 5;
                            byte[] chunkData = new byte[size];
                            payloadStream.read(chunkData, 0, size);
                            this.buffer.addAll((Collection) ArraysKt.toList(chunkData));
                            // The state is left unchanged, so the advance after the switch runs
                            // the same step again, and that step checks for more chunks.
                            break;
                        }
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                    }
                    // End response for a record-date download; the type byte picks the next state.
                    case 81: {
                        WeldevikStatus packetStatus;
                        String packetMessage;
                        ErrorCode packetCode = ErrorCode.UNKNOWN;
                        byte[] payload = null;
                        if (data.length < 8) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                            packetMessage = "Checksum validation failed";
                        } else {
                            packetStatus = WeldevikStatus.OK;
                            packetMessage = null;
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                            byte[] header = new byte[2];
                            stream.read(header, 0, 2);
                            int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                            int serviceId = stream.readUnsignedByte();
                            int subId = stream.readUnsignedByte();
                            if (parseService(serviceId, subId) == CommandType.UNKNOWN) {
                                packetMessage = ArgChecks.concatIds("Unknown service id ", serviceId, ' ', subId);
                                packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (packetStatus == WeldevikStatus.OK) {
                                packetCode = parseResultCode(stream.readUnsignedByte());
                                if (packetCode != ErrorCode.OK) {
                                    packetMessage = ArgChecks.concatValue("Weldevik result code not ok ", packetCode);
                                    packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }
                                if (length > data.length) {
                                    packetMessage = "Response length exceeds packet size";
                                    packetStatus = WeldevikStatus.INVALID_RESPONSE;
                                } else if (length > 8) {
                                    int size = length - 8;
                                    payload = new byte[size];
                                    stream.read(payload, 0, size);
                                }
                                stream.readByte();
                            }
                        }
                        // End frames need at least 9 bytes; failing that, the type byte is not
                        // read.
                        if (data.length < 9) {
                            packetStatus = WeldevikStatus.INVALID_RESPONSE;
                            packetMessage = "Response packet size should be = 9";
                        }
                        if (packetStatus == WeldevikStatus.OK) {
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                            DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                            DateStampType type = WireValues.toDateStampType(payloadStream.readByte());
                            // SHOOTING_DATE leads to state 8, which moves on to the print-date
                            // download. Any other type leads to state 11, the same state setResult
                            // uses.
                            this.state = type == DateStampType.SHOOTING_DATE ? 8 : 11;
                            break;
                        }
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                    }
                    // Any answered service without a branch here, including ones parseService
                    // knows, is reported as INVALID_RESPONSE with the current state's name and the
                    // service.
                    default:
                        this.setResult(WeldevikStatus.INVALID_RESPONSE, null, "Current state: " + ProtocolNames.stateName(this.state) + " received sid: " + service);
                        break;
                }
            } else {
                // Frames that fail the outer validation keep their own status, unlike branch
                // failures, which are reported as WELDEVIK_ERROR.
                this.setResult(status, resultCode, message);
            }

            // Runs after each frame handled without an exception, whatever the outcome, so the
            // step for the new state follows. After any setResult, that is the step for state 11.
            this.advance();
        } catch (IOException e) {
            // IOException from the in-memory streams, such as EOFException on a short payload,
            // leaves unchanged even though handleData does not declare it.
            throw rethrow(e);
        }
    }

    @Override
    public final void logStarted() {
        // The base class runs first, then status goes back to OK, listener3 is told through
        // onData, and state 1 is set before advance sends the first request.
        super.logStarted();
        this.status = WeldevikStatus.OK;
        this.listener3.onData(this);
        // Only the state is reset here. chunkIndex, totalSize, chunkSize and the buffer are reset
        // by the start responses, not by a restart.
        this.state = 1;
        this.advance();
    }

    public final void advance() {
        // The cases below switch on the step StateMapper gives, not on the state number itself, so
        // a state set in handleData and the case it reaches can differ in value.
        int step = StateMapper.toStep(this.state);
        ArrayList buffer = this.buffer;
        DateStampType printDate = DateStampType.PRINT_DATE;
        DateStampType shootingDate = DateStampType.SHOOTING_DATE;
        PrintLog printLog = this.printLog;
        switch (step) {
            case 0:
                // This step sends nothing. Compatible infos set state 2; otherwise status takes
                // the failing value and state becomes 11. advance then recurses at once to act on
                // the new state.
                WeldevikStatus compatibility = this.checkCompatibility(this.weldevikInfo, this.clientInfo);
                if (compatibility == WeldevikStatus.OK) {
                    this.state = 2;
                } else {
                    this.status = compatibility;
                    this.state = 11;
                }
                this.advance();
                break;
            case 1:
                // Requests go to the base class listener cast to WeldevikTask. The response comes
                // back later through handleData, which calls advance again, so each call sends at
                // most one request.
                FileBox subtotalStart = new FileBox(CommandType.CAMERA_LOG_SUBTOTAL_START);
                ((WeldevikTask) this.listener).onReceive(subtotalStart);
                break;
            case 2:
                // Sends one request per call until chunkIndex chunks cover totalSize. Example:
                // totalSize 4500 with chunkSize 1000 sends indexes 0 to 4; then 5 × 1000 = 5000 ≥
                // 4500, and state 4 follows. With chunkSize 0 the product stays 0, so the end is
                // reached only if totalSize is 0 or less.
                if (this.chunkIndex * this.chunkSize >= this.totalSize) {
                    this.state = 4;
                    // The recursion sends the next stage's request at once, without waiting for
                    // another response.
                    this.advance();
                } else {
                    ImageUploadPacket subtotalData = new ImageUploadPacket(this.chunkIndex, 1);
                    // Raised before sending, so chunkIndex already names the following chunk when
                    // this chunk's response arrives.
                    ++this.chunkIndex;
                    ((WeldevikTask) this.listener).onReceive(subtotalData);
                }
                break;
            case 3:
                // Sent after the first transfer's data; its response is answered in handleData
                // like any other frame.
                FileBox subtotalClear = new FileBox(CommandType.CAMERA_LOG_SUBTOTAL_CLEAR);
                ((WeldevikTask) this.listener).onReceive(subtotalClear);
                break;
            case 4:
                // Opens the shooting-date download with 1 as the second argument; the matching
                // request after parsing passes 0.
                CameraLogRecordDatePacket shootingStart = new CameraLogRecordDatePacket(shootingDate, 1);
                ((WeldevikTask) this.listener).onReceive(shootingStart);
                break;
            case 5:
                // Same chunk loop as the first transfer, requesting shooting-date chunks; once the
                // bytes are covered, it moves to state 7.
                if (this.chunkIndex * this.chunkSize >= this.totalSize) {
                    this.state = 7;
                    this.advance();
                } else {
                    FwDownloadDataPacket shootingData = new FwDownloadDataPacket(shootingDate, this.chunkIndex);
                    ++this.chunkIndex;
                    ((WeldevikTask) this.listener).onReceive(shootingData);
                }
                break;
            case 6:
                // Cuts the shooting-date bytes into RecordLog entries of 1636 bytes each, and
                // drops any tail too short for a full record. Example: 3300 buffered bytes give 2
                // records, with 3300 - 3272 = 28 bytes unused.
                ArrayList recordLogs = printLog.recordLogs;
                // Cleared first, so running this step again replaces the entries instead of adding
                // duplicates.
                recordLogs.clear();
                DataInputStream recordStream = new DataInputStream(new ByteArrayInputStream(CollectionsKt.toByteArray(buffer)));
                int recordCount = buffer.size() / 1636;

                for (int index = 0; index < recordCount; ++index) {
                    try {
                        byte[] record = new byte[1636];
                        recordStream.read(record, 0, 1636);
                        recordLogs.add(new RecordLog(new ArrayList(ArraysKt.asList(record))));
                    } catch (Exception e) {
                        // A failure on one record stops the loop but keeps the records already
                        // added, and the request below is still sent.
                        break;
                    }
                }

                // Sent after parsing, with 0 in place of the 1 used to open the download.
                CameraLogRecordDatePacket shootingClear = new CameraLogRecordDatePacket(shootingDate, 0);
                ((WeldevikTask) this.listener).onReceive(shootingClear);
                break;
            case 7:
                // Opens the print-date download the same way, so its start response reaches
                // handleData as a record-date start.
                CameraLogRecordDatePacket printStart = new CameraLogRecordDatePacket(printDate, 1);
                ((WeldevikTask) this.listener).onReceive(printStart);
                break;
            case 8:
                // Print-date chunk loop; once the announced bytes are covered, it sets state 10.
                if (this.chunkIndex * this.chunkSize >= this.totalSize) {
                    this.state = 10;
                    this.advance();
                } else {
                    FwDownloadDataPacket printData = new FwDownloadDataPacket(printDate, this.chunkIndex);
                    ++this.chunkIndex;
                    ((WeldevikTask) this.listener).onReceive(printData);
                }
                break;
            case 9:
                // Cuts the print-date bytes into PrintDateRecord entries of 1646 bytes each.
                // Example: 3292 bytes give exactly 2, and 3300 bytes give 2 with 8 left over.
                ArrayList printLogs = printLog.printDateRecords;

                try {
                    printLogs.clear();
                    DataInputStream printStream = new DataInputStream(new ByteArrayInputStream(CollectionsKt.toByteArray(buffer)));
                    int printCount = buffer.size() / 1646;

                    for (int index = 0; index < printCount; ++index) {
                        byte[] record = new byte[1646];
                        printStream.read(record, 0, 1646);
                        printLogs.add(new PrintDateRecord(new ArrayList(ArraysKt.asList(record))));
                    }
                } catch (Exception e) {}

                CameraLogRecordDatePacket printClear = new CameraLogRecordDatePacket(printDate, 0);
                ((WeldevikTask) this.listener).onReceive(printClear);
                // printLog goes to listener3 only after the print-date clear request is sent,
                // holding whatever the earlier steps stored in it.
                this.listener3.onSend(printLog);
                break;
            case 10:
                WeldevikStatus finalStatus = this.status;
                ErrorCode finalResponse = this.response;
                ((WeldevikTask) this.listener).finish(finalStatus, finalResponse);
                break;
            default:
                // Any other step sends nothing, so the chain pauses until some other call changes
                // the state and advances.
                break;
        }
    }

    // Maps the service id and sub id of a response to its command type.
    private static CommandType parseService(int serviceId, int subId) {
        // Two-level lookup: serviceId selects a group and subId a command within it. Any pair not
        // listed, including a known subId under the wrong group, falls through to UNKNOWN, which
        // handleData reports as INVALID_RESPONSE.
        switch (serviceId) {
            case 0:
                switch (subId) {
                    case 0: return CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                    case 1: return CommandType.DEVICE_INFO_SERVICE;
                    case 2: return CommandType.SUPPORT_FUNCTION_INFO;
                    case 16: return CommandType.IDENTIFY_INFORMATION;
                    default: break;
                }
                break;
            case 1:
                switch (subId) {
                    case 0: return CommandType.SHUT_DOWN;
                    case 1: return CommandType.RESET;
                    case 2: return CommandType.AUTO_SLEEP_SETTINGS;
                    case 3: return CommandType.BLE_CONNECT;
                    default: break;
                }
                break;
            case 16:
                switch (subId) {
                    case 0: return CommandType.PRINT_IMAGE_DOWNLOAD_START;
                    case 1: return CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                    case 2: return CommandType.PRINT_IMAGE_DOWNLOAD_END;
                    case 3: return CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                    case 128: return CommandType.PRINT_IMAGE;
                    case 129: return CommandType.REJECT_FILM_COVER;
                    default: break;
                }
                break;
            case 32:
                switch (subId) {
                    case 0: return CommandType.FW_DOWNLOAD_START;
                    case 1: return CommandType.FW_DOWNLOAD_DATA;
                    case 2: return CommandType.FW_DOWNLOAD_END;
                    case 3: return CommandType.FW_UPGRADE_EXIT;
                    case 16: return CommandType.FW_PROGRAM_INFO;
                    case 128: return CommandType.FW_DATA_BACKUP;
                    case 129: return CommandType.FW_UPDATE_REQUEST;
                    case 176: return CommandType.BT_FW_DATA_BACKUP;
                    case 177: return CommandType.BT_FW_UPDATE_REQUEST;
                    case 160: return CommandType.BT_FW_DOWNLOAD_START;
                    case 161: return CommandType.BT_FW_DOWNLOAD_DATA;
                    case 162: return CommandType.BT_FW_DOWNLOAD_END;
                    case 166: return CommandType.BT_FW_UPGRADE_EXIT;
                    case 167: return CommandType.BT_FW_DOWNLOAD_END_INFO;
                    case 168: return CommandType.BT_FW_PROGRAM_INFO;
                    case 169: return CommandType.BT_FW_PROGRAM_EXIT;
                    default: break;
                }
                break;
            case 48:
                switch (subId) {
                    case 0: return CommandType.XYZ_AXIS_INFO;
                    case 1: return CommandType.LED_PATTERN_SETTINGS;
                    case 2: return CommandType.AXIS_ACTION_SETTINGS;
                    case 3: return CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                    case 4: return CommandType.POWER_ONOFF_LED_SETTING;
                    case 6: return CommandType.AR_LED_VIBRARTION_SETTING;
                    case 8: return CommandType.FUNCTION_BUTTON_SETTING;
                    case 16: return CommandType.ADDITIONAL_PRINTER_INFO;
                    case 32: return CommandType.PRINTER_PARAMETER_RW;
                    case 128: return CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                    case 129: return CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                    default: break;
                }
                break;
            case 136:
                switch (subId) {
                    case 0: return CommandType.IMAGE_AUTO_UPLOAD_INFO;
                    case 1: return CommandType.IMAGE_AUTO_UPLOAD_START;
                    case 2: return CommandType.IMAGE_AUTO_UPLOAD_DATA;
                    case 3: return CommandType.IMAGE_AUTO_UPLOAD_END;
                    case 4: return CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                    case 5: return CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                    default: break;
                }
                break;
            case 128:
                switch (subId) {
                    case 0: return CommandType.CAMERA_SETTINGS;
                    case 1: return CommandType.CAMERA_SETTINGS_GET;
                    case 16: return CommandType.ADDITIONAL_CAMERA_INFO;
                    case 17: return CommandType.PARAMETER_RW;
                    case 21: return CommandType.CURRENT_SHOOTING_PARAMETER;
                    case 23: return CommandType.FAVORITE_SETTINGS;
                    default: break;
                }
                break;
            case 129:
                switch (subId) {
                    case 0: return CommandType.URL_UPLOAD_INFO;
                    case 1: return CommandType.URL_PICTURE_UPLOAD_START;
                    case 2: return CommandType.URL_PICTURE_UPLOAD;
                    case 3: return CommandType.URL_PICTURE_UPLOAD_END;
                    case 4: return CommandType.URL_AUDIO_UPLOAD_START;
                    case 5: return CommandType.URL_AUDIO_UPLOAD;
                    case 6: return CommandType.URL_AUDIO_UPLOAD_END;
                    case 7: return CommandType.URL_UPLOAD_ADDRESS;
                    case 8: return CommandType.URL_UPLOAD_DATA_COMPLETE;
                    default: break;
                }
                break;
            case 130:
                switch (subId) {
                    case 0: return CommandType.LIVE_VIEW_START;
                    case 1: return CommandType.LIVE_VIEW_RECEIVE;
                    case 2: return CommandType.LIVE_VIEW_STOP;
                    case 16: return CommandType.LIVE_VIEW_TAKE_PICTURE;
                    case 48: return CommandType.POST_VIEW_PRINT;
                    case 32: return CommandType.POST_VIEW_UPLOAD_START;
                    case 33: return CommandType.POST_VIEW_UPLOAD;
                    case 34: return CommandType.POST_VIEW_UPLOAD_END;
                    default: break;
                }
                break;
            case 131:
                switch (subId) {
                    case 0: return CommandType.FRAME_PICTURE_DOWNLOAD_START;
                    case 1: return CommandType.FRAME_PICTURE_DOWNLOAD;
                    case 2: return CommandType.FRAME_PICTURE_DOWNLOAD_END;
                    case 3: return CommandType.FRAME_PICTURE_NAME_SETTING;
                    case 4: return CommandType.FRAME_PICTURE_NAME_GET;
                    default: break;
                }
                break;
            case 132:
                switch (subId) {
                    case 0: return CommandType.CAMERA_LOG_SUBTOTAL_START;
                    case 1: return CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                    case 2: return CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                    case 9: return CommandType.CAMERA_LOG_RECORD_DATE_START;
                    case 10: return CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                    case 11: return CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                    default: break;
                }
                break;
            case 133:
                switch (subId) {
                    case 0: return CommandType.CHECK_CAMERA_STATUS;
                    case 1: return CommandType.EXECUTE_CAMERA_COMMAND;
                    default: break;
                }
                break;
            default:
                break;
        }
        return CommandType.UNKNOWN;
    }

    // Maps the result byte of a response to its error code.
    private static ErrorCode parseResultCode(int code) {
        // The result byte is unsigned. Any value not listed becomes UNKNOWN, which is not OK, so
        // handleData treats that frame as an Weldevik error.
        switch (code) {
            // Only 0 maps to OK. Every other listed byte names a specific failure that handleData
            // reports as WELDEVIK_ERROR.
            case 0: return ErrorCode.OK;
            case 1: return ErrorCode.PRINTER_BUSY;
            case 2: return ErrorCode.CAMERA_BUSY;
            case 127: return ErrorCode.PENDING_RESPONSE;
            case 128: return ErrorCode.SID_NOT_SUPPORTED;
            case 129: return ErrorCode.PARAMETER_ERROR;
            case 130: return ErrorCode.SEQUENCE_ERROR;
            case 131: return ErrorCode.OTHER_USED_ERROR;
            case 132: return ErrorCode.SECURITY_CODE_ERROR;
            case 133: return ErrorCode.TIME_OUT_ERROR;
            case 144: return ErrorCode.LOW_POWER_ERROR;
            case 145: return ErrorCode.BATTERY_NO_MOUNT_ERROR;
            case 146: return ErrorCode.BATTERY_OVERHEAT_ERROR;
            case 147: return ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
            case 160: return ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
            case 161: return ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
            case 162: return ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
            case 163: return ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
            case 176: return ErrorCode.CAMERA_COVER_OPEN_ERROR;
            case 177: return ErrorCode.CAMERA_NO_FILM_ERROR;
            case 178: return ErrorCode.CAMERA_NO_PAPER_ERROR;
            case 179: return ErrorCode.CAMERA_IMAGE_ERROR;
            case 180: return ErrorCode.CAMERA_JAMMED_ERROR;
            case 181: return ErrorCode.CAMERA_PRINT_FAULT_ERROR;
            case 192: return ErrorCode.MEMORY_FULL_ERROR;
            case 193: return ErrorCode.POST_VIEW_PRINT_ERROR;
            case 194: return ErrorCode.NOW_PRINTING_ERROR;
            case 240: return ErrorCode.SW_ABNORMALITY_ERROR;
            case 241: return ErrorCode.HW_ABNORMALITY_ERROR;
            case 242: return ErrorCode.MECHA_ABNORMALITY_ERROR;
            default: return ErrorCode.UNKNOWN;
        }
    }

    // Rethrows stream exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at run time, so the original checked
        // exception is thrown as it is. The RuntimeException return type lets callers write throw
        // rethrow(e), so the compiler sees the path end.
        throw (T) thrown;
    }

}
