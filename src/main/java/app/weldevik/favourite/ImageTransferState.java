/*
 * Pulls the images a camera offers for automatic upload through a request and reply state machine.
 * logStarted resets the int state and calls sendNextRequest, which turns that state into one
 * outgoing request for the WeldevikTask listener. Each reply reaches handleData, which checks it,
 * acts on the reply's CommandType ordinal, moves the state on and calls sendNextRequest again. The
 * current image's metadata, received bytes and frame counter live in transferState, which is
 * replaced for each new image index and handed to the callback with a decoded thumbnail. Failures
 * go through setResult, which forces state 8.
 */
package app.weldevik.favourite;

import android.graphics.BitmapFactory;

import app.bluetooth.service.TransferListener;
import app.camera.command.ImageUploadPacket;
import app.weldevik.CameraTask;
import app.layout.ProtocolNames;
import app.lens.LensBridge;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.PrinterListener;
import device.protocol.WireValues;
import box.FileBox;
import camera.response.InfoResponse;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.InfoCategory;
import device.protocol.LensEffect2;
import device.protocol.ProtocolHelpers;
import device.protocol.ScreenMode;
import device.protocol.WhiteBalance;
import app.enums.StateMapper;
import java.nio.charset.StandardCharsets;
import weldevik.info.WeldevikInfo;
import model.StatusRecord;
import logging.CorrectionLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Its fields carry no synchronization, and handleData both reads and rewrites them before calling
 * sendNextRequest, so the handling of each reply depends on the handling of the one before having
 * finished. It also relies on the inherited completed, status, response and listener members.
 */
public final class ImageTransferState extends CameraTask {
   /**
    * Receives the session's events: onImageReceived when the session begins, onReceivingImage with
    * the waiting image count, onProgress with a percentage capped at 100, and onResponse with each
    * finished transfer status. It is the TransferListener given to the constructor.
    */
   public final PrinterListener callback;
   /**
    * The image currently being received. The constructor stores one built with 0. The ordinal-84
    * reply replaces it with a fresh one for the index it carries, the ordinal-85 reply fills its
    * fields and clears imageData, and each ordinal-86 reply appends bytes and counts a frame. The
    * finished object goes to callback.onResponse. Requests built in sendNextRequest read dbIndex
    * and framesReceived from it.
    */
   public AutoImageTransferStatus transferState;
   /**
    * Step number of the session. This class sets 1 to start or restart, 2 after a function-info
    * reply with images waiting, 3 after an image index arrives, 4 after metadata and 5 once enough
    * frames are in. It sets 7 after an ordinal-87 reply, and 8 on any setResult call, on an
    * ordinal-88 reply or on a count of zero. sendNextRequest switches on
    * StateMapper.stepOf(state), not on the number itself.
    */
   public int state;
   /**
    * Becomes true the first time sendNextRequest runs after completed is set, when it sends
    * IMAGE_AUTO_UPLOAD_CANCEL. On the next call the flag makes it finish the task with CANCELLED
    * instead of sending again. Nothing in this class sets it back to false.
    */
   public boolean cancelSent;
   /**
    * Device description passed into each InfoResponse built in handleData for an ordinal-3 reply.
    */
   public final WeldevikInfo cameraInfo;
   /**
    * Counts consecutive CAMERA_BUSY replies for the retry at the end of handleData. It is cleared
    * when a function-info reply reports waiting images, when a metadata reply is accepted, and
    * when the retry limit is reached.
    */
   public int retryCount;
   /** Set when a screen comes to the front while this transfer runs: its progress goes to that screen. */
   public boolean broadcast;

   public final void setBroadCast(boolean broadcast) {
      this.broadcast = broadcast;
   }

   /**
    * Starts in state 1 with a transfer status built from index 0, and nothing is sent until
    * logStarted runs. The 25 and the InitCheckTask go unchanged to CameraTask, and the
    * TransferListener is stored as callback.
    */
   public ImageTransferState(WeldevikInfo weldevikInfo, InitCheckTask task, TransferListener progressListener) {
      super(25, task);
      this.cameraInfo = weldevikInfo;
      this.callback = progressListener;
      this.transferState = new AutoImageTransferStatus(0);
      this.state = 1;
   }

   /**
    * Every error and final result in this class passes through here, so the state is forced to 8
    * before the inherited handling records status, code and message. Callers follow it with
    * sendNextRequest, which then acts on state 8 or on completed.
    */
   @Override
   public final void setResult(WeldevikStatus status, ErrorCode code, String message) {
      this.state = 8;
      super.setResult(status, code, message);
   }

   /**
    * Records CONNECTION_LOSE, which also forces state 8 through setResult, and then calls
    * sendNextRequest. What that call sends depends on whether the inherited setResult sets
    * completed and on the step StateMapper gives for state 8.
    */
   @Override
   public final void execute() {
      this.setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
      this.sendNextRequest();
   }

   /**
    * Same sequence as execute but with OPERATION_TIMEOUT: the result is recorded, the state
    * becomes 8, and sendNextRequest chooses the next request or the finish.
    */
   @Override
   public final void finish() {
      this.setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
      this.sendNextRequest();
   }

   /**
    * Handles one reply packet. The outer parse validates the packet and turns its two service-id
    * bytes and its result byte into a CommandType and an ErrorCode. Only when every check passes
    * does it dispatch on the CommandType ordinal, where several branches parse the same array
    * again to read the payload. A CAMERA_BUSY result is retried, and any other failure goes to
    * setResult. Every path that does not throw ends with sendNextRequest.
    */
   @Override
   public final void handleData(byte[] data) {
      try {
         WeldevikStatus status;
         String message;
         // A packet needs at least 8 bytes, the overhead later subtracted from packetLength to get
         // the payload size. The checksum keeps only the low 8 bits of the sum of all bytes, the
         // last one included, and requires 0xFF: bytes summing to 0x2FF pass, while 0x300 fails.
         // ArraysKt.sum adds the bytes as signed values, but masking with 0xff gives the same low
         // byte as an unsigned sum, because a byte of -1 and one of 255 differ by exactly 256.
         if (data.length < 8) {
            status = WeldevikStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
         } else if ((kotlin.collections.ArraysKt.sum(data) & 0xff) != 255) {
            status = WeldevikStatus.INVALID_CHECKSUM;
            message = "Checksum validation failed";
         } else {
            message = null;
            status = WeldevikStatus.OK;
         }

         // Both sid and resultCode get a value on every path below, UNKNOWN when the packet failed
         // early, because the dispatch and the CAMERA_BUSY test read them afterwards.
         CommandType sid;
         ErrorCode resultCode;
         // Only a packet that passed the length and checksum tests is opened, so the stream reads
         // below start on an array of at least 8 bytes.
         if (status == WeldevikStatus.OK) {
            // The two header bytes are read first and passed to ProtocolNames.readHeader together
            // with the stream, which returns the packet length. The service-id bytes are then read
            // from wherever readHeader leaves the stream, so the header read and the readHeader
            // call must stay ahead of them.
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(stream);
            byte[] header = new byte[2];
            input.read(header, 0, 2);
            int packetLength = ProtocolNames.readHeader(header, StandardCharsets.UTF_8, input);
            // The service id is two unsigned bytes, a group and a code within that group. Reading
            // them unsigned makes values above 127, such as 136, come through as positive ints
            // that can match the group constants.
            int sidGroup = input.readUnsignedByte();
            int sidCode = input.readUnsignedByte();
            // Maps the group and code pair to a CommandType, and any pair not listed becomes
            // UNKNOWN, whether or not the group is known. For example, group 136 with code 2 gives
            // IMAGE_AUTO_UPLOAD_DATA, while group 136 with code 9 gives UNKNOWN. The same table
            // appears in each of the four parses in handleData, so a new service id has to be
            // added to all of them to be accepted everywhere.
            if (sidGroup == 0) {
               if (sidCode == 0) {
                  sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
               } else if (sidCode == 1) {
                  sid = CommandType.DEVICE_INFO_SERVICE;
               } else if (sidCode == 2) {
                  sid = CommandType.SUPPORT_FUNCTION_INFO;
               } else if (sidCode == 16) {
                  sid = CommandType.IDENTIFY_INFORMATION;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 1) {
               if (sidCode == 0) {
                  sid = CommandType.SHUT_DOWN;
               } else if (sidCode == 1) {
                  sid = CommandType.RESET;
               } else if (sidCode == 2) {
                  sid = CommandType.AUTO_SLEEP_SETTINGS;
               } else if (sidCode == 3) {
                  sid = CommandType.BLE_CONNECT;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 16) {
               if (sidCode == 0) {
                  sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
               } else if (sidCode == 1) {
                  sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
               } else if (sidCode == 2) {
                  sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
               } else if (sidCode == 3) {
                  sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
               } else if (sidCode == 128) {
                  sid = CommandType.PRINT_IMAGE;
               } else if (sidCode == 129) {
                  sid = CommandType.REJECT_FILM_COVER;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 32) {
               if (sidCode == 0) {
                  sid = CommandType.FW_DOWNLOAD_START;
               } else if (sidCode == 1) {
                  sid = CommandType.FW_DOWNLOAD_DATA;
               } else if (sidCode == 2) {
                  sid = CommandType.FW_DOWNLOAD_END;
               } else if (sidCode == 3) {
                  sid = CommandType.FW_UPGRADE_EXIT;
               } else if (sidCode == 16) {
                  sid = CommandType.FW_PROGRAM_INFO;
               } else if (sidCode == 128) {
                  sid = CommandType.FW_DATA_BACKUP;
               } else if (sidCode == 129) {
                  sid = CommandType.FW_UPDATE_REQUEST;
               } else if (sidCode == 176) {
                  sid = CommandType.BT_FW_DATA_BACKUP;
               } else if (sidCode == 177) {
                  sid = CommandType.BT_FW_UPDATE_REQUEST;
               } else if (sidCode == 160) {
                  sid = CommandType.BT_FW_DOWNLOAD_START;
               } else if (sidCode == 161) {
                  sid = CommandType.BT_FW_DOWNLOAD_DATA;
               } else if (sidCode == 162) {
                  sid = CommandType.BT_FW_DOWNLOAD_END;
               } else if (sidCode == 166) {
                  sid = CommandType.BT_FW_UPGRADE_EXIT;
               } else if (sidCode == 167) {
                  sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
               } else if (sidCode == 168) {
                  sid = CommandType.BT_FW_PROGRAM_INFO;
               } else if (sidCode == 169) {
                  sid = CommandType.BT_FW_PROGRAM_EXIT;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 48) {
               if (sidCode == 0) {
                  sid = CommandType.XYZ_AXIS_INFO;
               } else if (sidCode == 1) {
                  sid = CommandType.LED_PATTERN_SETTINGS;
               } else if (sidCode == 2) {
                  sid = CommandType.AXIS_ACTION_SETTINGS;
               } else if (sidCode == 3) {
                  sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
               } else if (sidCode == 4) {
                  sid = CommandType.POWER_ONOFF_LED_SETTING;
               } else if (sidCode == 6) {
                  sid = CommandType.AR_LED_VIBRARTION_SETTING;
               } else if (sidCode == 8) {
                  sid = CommandType.FUNCTION_BUTTON_SETTING;
               } else if (sidCode == 16) {
                  sid = CommandType.ADDITIONAL_PRINTER_INFO;
               } else if (sidCode == 32) {
                  sid = CommandType.PRINTER_PARAMETER_RW;
               } else if (sidCode == 128) {
                  sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
               } else if (sidCode == 129) {
                  sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 136) {
               if (sidCode == 0) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
               } else if (sidCode == 1) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_START;
               } else if (sidCode == 2) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
               } else if (sidCode == 3) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_END;
               } else if (sidCode == 4) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
               } else if (sidCode == 5) {
                  sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 128) {
               if (sidCode == 0) {
                  sid = CommandType.CAMERA_SETTINGS;
               } else if (sidCode == 1) {
                  sid = CommandType.CAMERA_SETTINGS_GET;
               } else if (sidCode == 16) {
                  sid = CommandType.ADDITIONAL_CAMERA_INFO;
               } else if (sidCode == 17) {
                  sid = CommandType.PARAMETER_RW;
               } else if (sidCode == 21) {
                  sid = CommandType.CURRENT_SHOOTING_PARAMETER;
               } else if (sidCode == 23) {
                  sid = CommandType.FAVORITE_SETTINGS;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 129) {
               if (sidCode == 0) {
                  sid = CommandType.URL_UPLOAD_INFO;
               } else if (sidCode == 1) {
                  sid = CommandType.URL_PICTURE_UPLOAD_START;
               } else if (sidCode == 2) {
                  sid = CommandType.URL_PICTURE_UPLOAD;
               } else if (sidCode == 3) {
                  sid = CommandType.URL_PICTURE_UPLOAD_END;
               } else if (sidCode == 4) {
                  sid = CommandType.URL_AUDIO_UPLOAD_START;
               } else if (sidCode == 5) {
                  sid = CommandType.URL_AUDIO_UPLOAD;
               } else if (sidCode == 6) {
                  sid = CommandType.URL_AUDIO_UPLOAD_END;
               } else if (sidCode == 7) {
                  sid = CommandType.URL_UPLOAD_ADDRESS;
               } else if (sidCode == 8) {
                  sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 130) {
               if (sidCode == 0) {
                  sid = CommandType.LIVE_VIEW_START;
               } else if (sidCode == 1) {
                  sid = CommandType.LIVE_VIEW_RECEIVE;
               } else if (sidCode == 2) {
                  sid = CommandType.LIVE_VIEW_STOP;
               } else if (sidCode == 16) {
                  sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
               } else if (sidCode == 32) {
                  sid = CommandType.POST_VIEW_UPLOAD_START;
               } else if (sidCode == 33) {
                  sid = CommandType.POST_VIEW_UPLOAD;
               } else if (sidCode == 34) {
                  sid = CommandType.POST_VIEW_UPLOAD_END;
               } else if (sidCode == 48) {
                  sid = CommandType.POST_VIEW_PRINT;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 131) {
               if (sidCode == 0) {
                  sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
               } else if (sidCode == 1) {
                  sid = CommandType.FRAME_PICTURE_DOWNLOAD;
               } else if (sidCode == 2) {
                  sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
               } else if (sidCode == 3) {
                  sid = CommandType.FRAME_PICTURE_NAME_SETTING;
               } else if (sidCode == 4) {
                  sid = CommandType.FRAME_PICTURE_NAME_GET;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 132) {
               if (sidCode == 0) {
                  sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
               } else if (sidCode == 1) {
                  sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
               } else if (sidCode == 2) {
                  sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
               } else if (sidCode == 9) {
                  sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
               } else if (sidCode == 10) {
                  sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
               } else if (sidCode == 11) {
                  sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else if (sidGroup == 133) {
               if (sidCode == 0) {
                  sid = CommandType.CHECK_CAMERA_STATUS;
               } else if (sidCode == 1) {
                  sid = CommandType.EXECUTE_CAMERA_COMMAND;
               } else {
                  sid = CommandType.UNKNOWN;
               }
            } else {
               sid = CommandType.UNKNOWN;
            }

            // An otherwise well-formed packet is rejected here for one of two reasons. Either its
            // service id is outside the table, or its declared packetLength is larger than the
            // bytes actually received, so a packetLength of 30 in a 24-byte array fails. The
            // service-id test comes first, so an unknown id keeps its own message even when the
            // length is also too large.
            if (sid == CommandType.UNKNOWN) {
               message = "Unknown service id " + sidGroup + ' ' + sidCode;
               status = WeldevikStatus.INVALID_RESPONSE;
            } else if (packetLength > data.length) {
               message = "Packet length " + packetLength + " exceeds response size " + data.length;
               status = WeldevikStatus.INVALID_RESPONSE;
            }

            if (status == WeldevikStatus.OK) {
               // The result byte follows the service id and is read unsigned, so codes from 128 up
               // stay positive and match the cases below.
               int resultByte = input.readUnsignedByte();
               // Translates the device result byte into an ErrorCode. Bytes without a case, such
               // as 3 or 200, become ErrorCode.UNKNOWN rather than failing the parse, and then
               // count as a non-OK result. The same table is repeated in each of the three payload
               // re-parses below.
               switch (resultByte) {
                  case 0:
                     resultCode = ErrorCode.OK;
                     break;
                  case 1:
                     resultCode = ErrorCode.PRINTER_BUSY;
                     break;
                  case 2:
                     resultCode = ErrorCode.CAMERA_BUSY;
                     break;
                  case 127:
                     resultCode = ErrorCode.PENDING_RESPONSE;
                     break;
                  case 128:
                     resultCode = ErrorCode.SID_NOT_SUPPORTED;
                     break;
                  case 129:
                     resultCode = ErrorCode.PARAMETER_ERROR;
                     break;
                  case 130:
                     resultCode = ErrorCode.SEQUENCE_ERROR;
                     break;
                  case 131:
                     resultCode = ErrorCode.OTHER_USED_ERROR;
                     break;
                  case 132:
                     resultCode = ErrorCode.SECURITY_CODE_ERROR;
                     break;
                  case 133:
                     resultCode = ErrorCode.TIME_OUT_ERROR;
                     break;
                  case 144:
                     resultCode = ErrorCode.LOW_POWER_ERROR;
                     break;
                  case 145:
                     resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                     break;
                  case 146:
                     resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                     break;
                  case 147:
                     resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                     break;
                  case 160:
                     resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                     break;
                  case 161:
                     resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                     break;
                  case 162:
                     resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                     break;
                  case 163:
                     resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                     break;
                  case 176:
                     resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                     break;
                  case 177:
                     resultCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                     break;
                  case 178:
                     resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                     break;
                  case 179:
                     resultCode = ErrorCode.CAMERA_IMAGE_ERROR;
                     break;
                  case 180:
                     resultCode = ErrorCode.CAMERA_JAMMED_ERROR;
                     break;
                  case 181:
                     resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                     break;
                  case 192:
                     resultCode = ErrorCode.MEMORY_FULL_ERROR;
                     break;
                  case 193:
                     resultCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                     break;
                  case 194:
                     resultCode = ErrorCode.NOW_PRINTING_ERROR;
                     break;
                  case 240:
                     resultCode = ErrorCode.SW_ABNORMALITY_ERROR;
                     break;
                  case 241:
                     resultCode = ErrorCode.HW_ABNORMALITY_ERROR;
                     break;
                  case 242:
                     resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                     break;
                  default:
                     resultCode = ErrorCode.UNKNOWN;
                     break;
               }

               // Any code other than OK turns the response into WELDEVIK_ERROR. As a result, the
               // dispatch below only ever sees an OK result code, and CAMERA_BUSY is handled
               // separately further down.
               if (resultCode != ErrorCode.OK) {
                  message = "Weldevik result code not ok " + resultCode;
                  status = WeldevikStatus.WELDEVIK_ERROR;
               }

               // The outer parse does not keep the payload. It only reads past packetLength minus
               // 8 bytes, so a packet with packetLength 20 skips 12 bytes, and handlers that need
               // the payload parse the array again.
               if (packetLength > 8) {
                  int payloadLength = packetLength - 8;
                  input.read(new byte[payloadLength], 0, payloadLength);
               }

               // Consumes one byte after the payload. Its value is not checked here beyond its
               // part in the checksum sum over the whole array.
               input.readByte();
            } else {
               // A packet rejected for its service id or its length never has its result byte
               // read. Its resultCode is UNKNOWN, so the CAMERA_BUSY retry further down cannot
               // apply to it.
               resultCode = ErrorCode.UNKNOWN;
            }
         } else {
            // Length or checksum failures skip the parse entirely, with sid and resultCode both
            // UNKNOWN, and the final else passes status and message to setResult.
            sid = CommandType.UNKNOWN;
            resultCode = ErrorCode.UNKNOWN;
         }

         // Dispatch happens only for packets that passed every check, including an OK result code.
         // The ordinal is taken from the CommandType enum, so reordering or inserting enum
         // constants changes which branch a reply takes.
         if (status == WeldevikStatus.OK) {
            // dispatch on the ordinal of the received command
            int ordinal = sid.ordinal();
            // Ordinal 3 is handled outside the switch, in the else branch at the end, by reading
            // the reply as an InfoResponse. Every other ordinal goes through the switch.
            if (ordinal != 3) {
               switch (ordinal) {
                  // Ordinal 84 is the reply whose payload begins with a 4-byte image index. The
                  // array is parsed a second time with the outer parse's checks because the outer
                  // parse discarded the payload; this parse keeps it in payload.
                  case 84: {
                     if (resultCode == ErrorCode.OK) {
                        // The status starts as INVALID_CHECKSUM and is lifted to OK only when the
                        // length and sum checks pass. This is the reverse of the outer parse's
                        // ordering, but it gives the same outcome for the same bytes.
                        WeldevikStatus packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                        String packetMessage = "Checksum validation failed";
                        if (data.length < 8) {
                           packetStatus = WeldevikStatus.INVALID_RESPONSE;
                           packetMessage = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(data) & 0xff) == 255) {
                           packetMessage = null;
                           packetStatus = WeldevikStatus.OK;
                        }

                        byte[] payload;
                        ErrorCode packetCode;
                        if (packetStatus == WeldevikStatus.OK) {
                           ByteArrayInputStream stream = new ByteArrayInputStream(data);
                           DataInputStream input = new DataInputStream(stream);
                           byte[] header = new byte[2];
                           input.read(header, 0, 2);
                           // Same header handling as the outer parse: readHeader supplies the
                           // packet length, which sets the payload size below.
                           int packetLength = ProtocolNames.readHeader(header, StandardCharsets.UTF_8, input);
                           int sidGroup = input.readUnsignedByte();
                           int sidCode = input.readUnsignedByte();
                           CommandType packetSid;
                           // Same group and code table as the outer parse. Given the same bytes
                           // and the same header reading, it yields the same CommandType that the
                           // dispatch was chosen on.
                           if (sidGroup == 0) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.DEVICE_INFO_SERVICE;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.SUPPORT_FUNCTION_INFO;
                              } else if (sidCode == 16) {
                                 packetSid = CommandType.IDENTIFY_INFORMATION;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 1) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.SHUT_DOWN;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.RESET;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.AUTO_SLEEP_SETTINGS;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.BLE_CONNECT;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 16) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                              } else if (sidCode == 128) {
                                 packetSid = CommandType.PRINT_IMAGE;
                              } else if (sidCode == 129) {
                                 packetSid = CommandType.REJECT_FILM_COVER;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 32) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.FW_DOWNLOAD_START;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.FW_DOWNLOAD_DATA;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.FW_DOWNLOAD_END;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.FW_UPGRADE_EXIT;
                              } else if (sidCode == 16) {
                                 packetSid = CommandType.FW_PROGRAM_INFO;
                              } else if (sidCode == 128) {
                                 packetSid = CommandType.FW_DATA_BACKUP;
                              } else if (sidCode == 129) {
                                 packetSid = CommandType.FW_UPDATE_REQUEST;
                              } else if (sidCode == 176) {
                                 packetSid = CommandType.BT_FW_DATA_BACKUP;
                              } else if (sidCode == 177) {
                                 packetSid = CommandType.BT_FW_UPDATE_REQUEST;
                              } else if (sidCode == 160) {
                                 packetSid = CommandType.BT_FW_DOWNLOAD_START;
                              } else if (sidCode == 161) {
                                 packetSid = CommandType.BT_FW_DOWNLOAD_DATA;
                              } else if (sidCode == 162) {
                                 packetSid = CommandType.BT_FW_DOWNLOAD_END;
                              } else if (sidCode == 166) {
                                 packetSid = CommandType.BT_FW_UPGRADE_EXIT;
                              } else if (sidCode == 167) {
                                 packetSid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                              } else if (sidCode == 168) {
                                 packetSid = CommandType.BT_FW_PROGRAM_INFO;
                              } else if (sidCode == 169) {
                                 packetSid = CommandType.BT_FW_PROGRAM_EXIT;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 48) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.XYZ_AXIS_INFO;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.LED_PATTERN_SETTINGS;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.AXIS_ACTION_SETTINGS;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                              } else if (sidCode == 4) {
                                 packetSid = CommandType.POWER_ONOFF_LED_SETTING;
                              } else if (sidCode == 6) {
                                 packetSid = CommandType.AR_LED_VIBRARTION_SETTING;
                              } else if (sidCode == 8) {
                                 packetSid = CommandType.FUNCTION_BUTTON_SETTING;
                              } else if (sidCode == 16) {
                                 packetSid = CommandType.ADDITIONAL_PRINTER_INFO;
                              } else if (sidCode == 32) {
                                 packetSid = CommandType.PRINTER_PARAMETER_RW;
                              } else if (sidCode == 128) {
                                 packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                              } else if (sidCode == 129) {
                                 packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 136) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_START;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_END;
                              } else if (sidCode == 4) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                              } else if (sidCode == 5) {
                                 packetSid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 128) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.CAMERA_SETTINGS;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.CAMERA_SETTINGS_GET;
                              } else if (sidCode == 16) {
                                 packetSid = CommandType.ADDITIONAL_CAMERA_INFO;
                              } else if (sidCode == 17) {
                                 packetSid = CommandType.PARAMETER_RW;
                              } else if (sidCode == 21) {
                                 packetSid = CommandType.CURRENT_SHOOTING_PARAMETER;
                              } else if (sidCode == 23) {
                                 packetSid = CommandType.FAVORITE_SETTINGS;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 129) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.URL_UPLOAD_INFO;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.URL_PICTURE_UPLOAD_START;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.URL_PICTURE_UPLOAD;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.URL_PICTURE_UPLOAD_END;
                              } else if (sidCode == 4) {
                                 packetSid = CommandType.URL_AUDIO_UPLOAD_START;
                              } else if (sidCode == 5) {
                                 packetSid = CommandType.URL_AUDIO_UPLOAD;
                              } else if (sidCode == 6) {
                                 packetSid = CommandType.URL_AUDIO_UPLOAD_END;
                              } else if (sidCode == 7) {
                                 packetSid = CommandType.URL_UPLOAD_ADDRESS;
                              } else if (sidCode == 8) {
                                 packetSid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 130) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.LIVE_VIEW_START;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.LIVE_VIEW_RECEIVE;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.LIVE_VIEW_STOP;
                              } else if (sidCode == 16) {
                                 packetSid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                              } else if (sidCode == 32) {
                                 packetSid = CommandType.POST_VIEW_UPLOAD_START;
                              } else if (sidCode == 33) {
                                 packetSid = CommandType.POST_VIEW_UPLOAD;
                              } else if (sidCode == 34) {
                                 packetSid = CommandType.POST_VIEW_UPLOAD_END;
                              } else if (sidCode == 48) {
                                 packetSid = CommandType.POST_VIEW_PRINT;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 131) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.FRAME_PICTURE_DOWNLOAD;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                              } else if (sidCode == 3) {
                                 packetSid = CommandType.FRAME_PICTURE_NAME_SETTING;
                              } else if (sidCode == 4) {
                                 packetSid = CommandType.FRAME_PICTURE_NAME_GET;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 132) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                              } else if (sidCode == 2) {
                                 packetSid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                              } else if (sidCode == 9) {
                                 packetSid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                              } else if (sidCode == 10) {
                                 packetSid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                              } else if (sidCode == 11) {
                                 packetSid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else if (sidGroup == 133) {
                              if (sidCode == 0) {
                                 packetSid = CommandType.CHECK_CAMERA_STATUS;
                              } else if (sidCode == 1) {
                                 packetSid = CommandType.EXECUTE_CAMERA_COMMAND;
                              } else {
                                 packetSid = CommandType.UNKNOWN;
                              }
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }

                           // This re-parse does not compare packetLength with data.length. The
                           // outer parse already rejected such packets before dispatch was
                           // reached.
                           if (packetSid == CommandType.UNKNOWN) {
                              packetMessage = "Unknown service id " + sidGroup + ' ' + sidCode;
                              packetStatus = WeldevikStatus.INVALID_RESPONSE;
                           }

                           if (packetStatus == WeldevikStatus.OK) {
                              int resultByte = input.readUnsignedByte();
                              switch (resultByte) {
                                 case 0:
                                    packetCode = ErrorCode.OK;
                                    break;
                                 case 1:
                                    packetCode = ErrorCode.PRINTER_BUSY;
                                    break;
                                 case 2:
                                    packetCode = ErrorCode.CAMERA_BUSY;
                                    break;
                                 case 127:
                                    packetCode = ErrorCode.PENDING_RESPONSE;
                                    break;
                                 case 128:
                                    packetCode = ErrorCode.SID_NOT_SUPPORTED;
                                    break;
                                 case 129:
                                    packetCode = ErrorCode.PARAMETER_ERROR;
                                    break;
                                 case 130:
                                    packetCode = ErrorCode.SEQUENCE_ERROR;
                                    break;
                                 case 131:
                                    packetCode = ErrorCode.OTHER_USED_ERROR;
                                    break;
                                 case 132:
                                    packetCode = ErrorCode.SECURITY_CODE_ERROR;
                                    break;
                                 case 133:
                                    packetCode = ErrorCode.TIME_OUT_ERROR;
                                    break;
                                 case 144:
                                    packetCode = ErrorCode.LOW_POWER_ERROR;
                                    break;
                                 case 145:
                                    packetCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                    break;
                                 case 146:
                                    packetCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                    break;
                                 case 147:
                                    packetCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                    break;
                                 case 160:
                                    packetCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                    break;
                                 case 161:
                                    packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                    break;
                                 case 162:
                                    packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                    break;
                                 case 163:
                                    packetCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                    break;
                                 case 176:
                                    packetCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                    break;
                                 case 177:
                                    packetCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                                    break;
                                 case 178:
                                    packetCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                    break;
                                 case 179:
                                    packetCode = ErrorCode.CAMERA_IMAGE_ERROR;
                                    break;
                                 case 180:
                                    packetCode = ErrorCode.CAMERA_JAMMED_ERROR;
                                    break;
                                 case 181:
                                    packetCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                    break;
                                 case 192:
                                    packetCode = ErrorCode.MEMORY_FULL_ERROR;
                                    break;
                                 case 193:
                                    packetCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                    break;
                                 case 194:
                                    packetCode = ErrorCode.NOW_PRINTING_ERROR;
                                    break;
                                 case 240:
                                    packetCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                    break;
                                 case 241:
                                    packetCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                    break;
                                 case 242:
                                    packetCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                    break;
                                 default:
                                    packetCode = ErrorCode.UNKNOWN;
                                    break;
                              }

                              if (packetCode != ErrorCode.OK) {
                                 packetMessage = "Weldevik result code not ok " + packetCode;
                                 packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                              }

                              // Here the payload is kept. A packetLength of 12 gives a 4-byte
                              // payload, and a packetLength of 8 or less leaves payload null.
                              if (packetLength > 8) {
                                 int payloadLength = packetLength - 8;
                                 payload = new byte[payloadLength];
                                 input.read(payload, 0, payloadLength);
                              } else {
                                 payload = null;
                              }

                              input.readByte();
                           } else {
                              payload = null;
                              packetCode = ErrorCode.UNKNOWN;
                           }
                        } else {
                           payload = null;
                           packetCode = ErrorCode.UNKNOWN;
                        }

                        // The index reply needs 12 bytes in all, 8 of overhead plus the 4-byte
                        // int, and the check is made on the array size. A shorter array sets
                        // infoStatus to INVALID_RESPONSE with its own message, even when the
                        // packet itself parsed as OK.
                        WeldevikStatus infoStatus = WeldevikStatus.INVALID_RESPONSE;
                        if (data.length < 12) {
                           packetMessage = "Response packet size should be >= 12";
                        } else {
                           infoStatus = packetStatus;
                        }

                        int imageIndex;
                        // DataInputStream reads the index big-endian from the first four payload
                        // bytes, so bytes 00 00 01 02 give 258. A failed reply leaves it at 0,
                        // which is not used.
                        if (infoStatus == WeldevikStatus.OK) {
                           ByteArrayInputStream payloadStream = new ByteArrayInputStream(payload);
                           imageIndex = new DataInputStream(payloadStream).readInt();
                        } else {
                           imageIndex = 0;
                        }

                        // A valid index starts a new transfer. transferState now refers to a new
                        // status built from that index, and the state becomes 3, so the next
                        // request reads this new object.
                        if (infoStatus == WeldevikStatus.OK) {
                           this.transferState = new AutoImageTransferStatus(imageIndex);
                           this.state = 3;
                           break;
                        }

                        // Failure reports WELDEVIK_ERROR with the code and message from the
                        // re-parse or the size check, and setResult also moves the state to 8.
                        this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                        break;
                     }

                     Thread.sleep(1000L);
                     int retries = this.retryCount;
                     if (retries <= 10) {
                        retries++;
                        this.retryCount = retries;
                        break;
                     }

                     this.retryCount = 0;
                     this.setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, message);
                     break;
                  }
                  // Ordinal 85 is the metadata reply for the image just indexed. The array is
                  // parsed again so the payload can be read, using the same header, table and
                  // result checks as the outer parse.
                  case 85: {
                     WeldevikStatus packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                     String packetMessage = "Checksum validation failed";
                     if (data.length < 8) {
                        packetStatus = WeldevikStatus.INVALID_RESPONSE;
                        packetMessage = "Response packet size should be >= 8";
                     } else if ((kotlin.collections.ArraysKt.sum(data) & 0xff) == 255) {
                        packetMessage = null;
                        packetStatus = WeldevikStatus.OK;
                     }

                     byte[] payload;
                     ErrorCode packetCode;
                     if (packetStatus == WeldevikStatus.OK) {
                        ByteArrayInputStream stream = new ByteArrayInputStream(data);
                        DataInputStream input = new DataInputStream(stream);
                        byte[] header = new byte[2];
                        input.read(header, 0, 2);
                        int packetLength = ProtocolNames.readHeader(header, StandardCharsets.UTF_8, input);
                        int sidGroup = input.readUnsignedByte();
                        int sidCode = input.readUnsignedByte();
                        CommandType packetSid;
                        if (sidGroup == 0) {
                           if (sidCode == 0) {
                              packetSid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.DEVICE_INFO_SERVICE;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.SUPPORT_FUNCTION_INFO;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.IDENTIFY_INFORMATION;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 1) {
                           if (sidCode == 0) {
                              packetSid = CommandType.SHUT_DOWN;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.RESET;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.AUTO_SLEEP_SETTINGS;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.BLE_CONNECT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 16) {
                           if (sidCode == 0) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.PRINT_IMAGE;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.REJECT_FILM_COVER;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 32) {
                           if (sidCode == 0) {
                              packetSid = CommandType.FW_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.FW_DOWNLOAD_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.FW_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.FW_UPGRADE_EXIT;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.FW_PROGRAM_INFO;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.FW_DATA_BACKUP;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.FW_UPDATE_REQUEST;
                           } else if (sidCode == 176) {
                              packetSid = CommandType.BT_FW_DATA_BACKUP;
                           } else if (sidCode == 177) {
                              packetSid = CommandType.BT_FW_UPDATE_REQUEST;
                           } else if (sidCode == 160) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_START;
                           } else if (sidCode == 161) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_DATA;
                           } else if (sidCode == 162) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_END;
                           } else if (sidCode == 166) {
                              packetSid = CommandType.BT_FW_UPGRADE_EXIT;
                           } else if (sidCode == 167) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                           } else if (sidCode == 168) {
                              packetSid = CommandType.BT_FW_PROGRAM_INFO;
                           } else if (sidCode == 169) {
                              packetSid = CommandType.BT_FW_PROGRAM_EXIT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 48) {
                           if (sidCode == 0) {
                              packetSid = CommandType.XYZ_AXIS_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.LED_PATTERN_SETTINGS;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.AXIS_ACTION_SETTINGS;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.POWER_ONOFF_LED_SETTING;
                           } else if (sidCode == 6) {
                              packetSid = CommandType.AR_LED_VIBRARTION_SETTING;
                           } else if (sidCode == 8) {
                              packetSid = CommandType.FUNCTION_BUTTON_SETTING;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.ADDITIONAL_PRINTER_INFO;
                           } else if (sidCode == 32) {
                              packetSid = CommandType.PRINTER_PARAMETER_RW;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 136) {
                           if (sidCode == 0) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_START;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_END;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                           } else if (sidCode == 5) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 128) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CAMERA_SETTINGS;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.CAMERA_SETTINGS_GET;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.ADDITIONAL_CAMERA_INFO;
                           } else if (sidCode == 17) {
                              packetSid = CommandType.PARAMETER_RW;
                           } else if (sidCode == 21) {
                              packetSid = CommandType.CURRENT_SHOOTING_PARAMETER;
                           } else if (sidCode == 23) {
                              packetSid = CommandType.FAVORITE_SETTINGS;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 129) {
                           if (sidCode == 0) {
                              packetSid = CommandType.URL_UPLOAD_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD_START;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD_END;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD_START;
                           } else if (sidCode == 5) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD;
                           } else if (sidCode == 6) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD_END;
                           } else if (sidCode == 7) {
                              packetSid = CommandType.URL_UPLOAD_ADDRESS;
                           } else if (sidCode == 8) {
                              packetSid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 130) {
                           if (sidCode == 0) {
                              packetSid = CommandType.LIVE_VIEW_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.LIVE_VIEW_RECEIVE;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.LIVE_VIEW_STOP;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                           } else if (sidCode == 32) {
                              packetSid = CommandType.POST_VIEW_UPLOAD_START;
                           } else if (sidCode == 33) {
                              packetSid = CommandType.POST_VIEW_UPLOAD;
                           } else if (sidCode == 34) {
                              packetSid = CommandType.POST_VIEW_UPLOAD_END;
                           } else if (sidCode == 48) {
                              packetSid = CommandType.POST_VIEW_PRINT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 131) {
                           if (sidCode == 0) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.FRAME_PICTURE_NAME_SETTING;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.FRAME_PICTURE_NAME_GET;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 132) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                           } else if (sidCode == 9) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                           } else if (sidCode == 10) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                           } else if (sidCode == 11) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 133) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CHECK_CAMERA_STATUS;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.EXECUTE_CAMERA_COMMAND;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else {
                           packetSid = CommandType.UNKNOWN;
                        }

                        if (packetSid == CommandType.UNKNOWN) {
                           packetMessage = "Unknown service id " + sidGroup + ' ' + sidCode;
                           packetStatus = WeldevikStatus.INVALID_RESPONSE;
                        }

                        if (packetStatus == WeldevikStatus.OK) {
                           int resultByte = input.readUnsignedByte();
                           switch (resultByte) {
                              case 0:
                                 packetCode = ErrorCode.OK;
                                 break;
                              case 1:
                                 packetCode = ErrorCode.PRINTER_BUSY;
                                 break;
                              case 2:
                                 packetCode = ErrorCode.CAMERA_BUSY;
                                 break;
                              case 127:
                                 packetCode = ErrorCode.PENDING_RESPONSE;
                                 break;
                              case 128:
                                 packetCode = ErrorCode.SID_NOT_SUPPORTED;
                                 break;
                              case 129:
                                 packetCode = ErrorCode.PARAMETER_ERROR;
                                 break;
                              case 130:
                                 packetCode = ErrorCode.SEQUENCE_ERROR;
                                 break;
                              case 131:
                                 packetCode = ErrorCode.OTHER_USED_ERROR;
                                 break;
                              case 132:
                                 packetCode = ErrorCode.SECURITY_CODE_ERROR;
                                 break;
                              case 133:
                                 packetCode = ErrorCode.TIME_OUT_ERROR;
                                 break;
                              case 144:
                                 packetCode = ErrorCode.LOW_POWER_ERROR;
                                 break;
                              case 145:
                                 packetCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                 break;
                              case 146:
                                 packetCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                 break;
                              case 147:
                                 packetCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                 break;
                              case 160:
                                 packetCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                 break;
                              case 161:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                 break;
                              case 162:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                 break;
                              case 163:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                 break;
                              case 176:
                                 packetCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                 break;
                              case 177:
                                 packetCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                                 break;
                              case 178:
                                 packetCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                 break;
                              case 179:
                                 packetCode = ErrorCode.CAMERA_IMAGE_ERROR;
                                 break;
                              case 180:
                                 packetCode = ErrorCode.CAMERA_JAMMED_ERROR;
                                 break;
                              case 181:
                                 packetCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                 break;
                              case 192:
                                 packetCode = ErrorCode.MEMORY_FULL_ERROR;
                                 break;
                              case 193:
                                 packetCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                 break;
                              case 194:
                                 packetCode = ErrorCode.NOW_PRINTING_ERROR;
                                 break;
                              case 240:
                                 packetCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                 break;
                              case 241:
                                 packetCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                 break;
                              case 242:
                                 packetCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                 break;
                              default:
                                 packetCode = ErrorCode.UNKNOWN;
                                 break;
                           }

                           if (packetCode != ErrorCode.OK) {
                              packetMessage = "Weldevik result code not ok " + packetCode;
                              packetStatus = WeldevikStatus.WELDEVIK_ERROR;
                           }

                           // The whole metadata payload is copied out. A packetLength of 41 gives
                           // 33 bytes, exactly what the field reads below consume.
                           if (packetLength > 8) {
                              int payloadLength = packetLength - 8;
                              payload = new byte[payloadLength];
                              input.read(payload, 0, payloadLength);
                           } else {
                              payload = null;
                           }

                           input.readByte();
                        } else {
                           payload = null;
                           packetCode = ErrorCode.UNKNOWN;
                        }
                     } else {
                        payload = null;
                        packetCode = ErrorCode.UNKNOWN;
                     }

                     // 41 is 8 bytes of overhead plus a 33-byte payload: two 4-byte ints, a
                     // 14-byte name, nine single bytes and one 2-byte short. A shorter array sets
                     // INVALID_RESPONSE with this message.
                     WeldevikStatus infoStatus = WeldevikStatus.INVALID_RESPONSE;
                     if (data.length < 41) {
                        packetMessage = "Response packet size should be >= 41";
                     } else {
                        infoStatus = packetStatus;
                     }

                     int imageSize;
                     int frameSize;
                     String imageName;
                     int flashSetting;
                     ExposureValue exposureSetting;
                     LensEffect2 lensEffect;
                     FilmEffect2 filmEffect;
                     int filmStyle;
                     WhiteBalance whiteBalance;
                     int macroSetting;
                     ScreenMode lensPosition;
                     short lensEffectValue;
                     int multiExposure;
                     if (infoStatus == WeldevikStatus.OK) {
                        ByteArrayInputStream payloadStream = new ByteArrayInputStream(payload);
                        DataInputStream payloadInput = new DataInputStream(payloadStream);
                        // Fields are read in wire order, big-endian for the two ints and the
                        // short, so changing the order or a field width shifts every later field.
                        // imageSize and frameSize are used later as the target and the step of the
                        // frame arithmetic, which compares framesReceived times frameSize against
                        // imageSize.
                        imageSize = payloadInput.readInt();
                        frameSize = payloadInput.readInt();
                        byte[] nameBytes = new byte[14];
                        // The name field is a fixed 14 bytes whatever the name's length, so with
                        // the two ints ahead of it the flash byte is payload byte 22, counting
                        // from 0.
                        payloadInput.read(nameBytes, 0, 14);
                        // The 14-byte name is decoded with the platform default charset, not with
                        // StandardCharsets.UTF_8 used for the header. Any padding bytes in the field
                        // remain in the string as characters.
                        Charset charset = Charset.defaultCharset();
                        imageName = new String(nameBytes, charset);
                        byte flashByte = payloadInput.readByte();
                        // The flash byte is mapped to 1, 2 or 3: 0 gives 1, 1 gives 2, and any
                        // other value, such as 2 or -1, gives 3. ProtocolHelpers.flashModeName
                        // later turns the stored number into text for the log.
                        flashSetting = flashByte != 0 ? flashByte != 1 ? 3 : 2 : 1;
                        // Each of these single bytes is handed to a converter in WireValues or
                        // LensBridge. This code only fixes which byte goes to which converter, and
                        // it does so in the order the bytes sit in the payload.
                        exposureSetting = WireValues.toExposureValue(payloadInput.readByte());
                        lensEffect = LensBridge.lensEffectOf(payloadInput.readByte());
                        filmEffect = WireValues.toFilmEffect(payloadInput.readByte());
                        filmStyle = WireValues.toFilmStyle(payloadInput.readByte());
                        // lensEffectValue is the only 2-byte field. It is read as a signed
                        // big-endian short that sits between the film style byte and the
                        // multi-exposure byte.
                        lensEffectValue = payloadInput.readShort();
                        multiExposure = WireValues.toMultiExposure(payloadInput.readByte());
                        macroSetting = WireValues.toMacroSetting(payloadInput.readByte());
                        lensPosition = WireValues.toScreenMode(payloadInput.readByte());
                        whiteBalance = WireValues.toWhiteBalance(payloadInput.readByte());
                     } else {
                        // On failure every local gets a neutral value only so that it is assigned.
                        // None of them is stored, because the failure path below goes straight to
                        // setResult.
                        imageName = "";
                        lensPosition = null;
                        whiteBalance = null;
                        filmStyle = 0;
                        macroSetting = 0;
                        frameSize = 0;
                        lensEffectValue = 0;
                        imageSize = 0;
                        exposureSetting = null;
                        multiExposure = 0;
                        lensEffect = null;
                        filmEffect = null;
                        flashSetting = 0;
                     }

                     // The metadata is copied into the existing transferState, the one built for
                     // the current index, rather than into a new object, so that object and its
                     // index carry over into the data phase.
                     if (infoStatus == WeldevikStatus.OK) {
                        AutoImageTransferStatus transfer = this.transferState;
                        transfer.imageName = imageName;
                        transfer.frameSize = frameSize;
                        transfer.imageSize = imageSize;
                        transfer.flashSetting = flashSetting;
                        transfer.exposureSetting = exposureSetting;
                        transfer.lensEffect = lensEffect;
                        transfer.filmEffect = filmEffect;
                        transfer.filmStyle = filmStyle;
                        transfer.lensEffectValue = lensEffectValue;
                        transfer.multiExposure = multiExposure;
                        transfer.macroSetting = macroSetting;
                        transfer.lensPosition = lensPosition;
                        transfer.whiteBalance = whiteBalance;
                        // framesReceived and imageData are reset, so bytes from an earlier
                        // metadata reply on the same object are discarded and the frame arithmetic
                        // starts from zero.
                        transfer.framesReceived = 0;
                        transfer.imageData.clear();
                        ArrayList logEntries = CorrectionLog.entries;
                        // Logs the metadata through the ProtocolHelpers name functions. Those
                        // functions affect only the log text, not the stored values.
                        CorrectionLog.log("autoImageTransfer frameSize = " + transfer.frameSize + " imageSize=" + transfer.imageSize
                              + " flashSetting=" + ProtocolHelpers.flashModeName(transfer.flashSetting) + " exposureSetting=" + transfer.exposureSetting
                              + " lensEffect=" + transfer.lensEffect + " filmEffect=" + transfer.filmEffect + " filmStyle="
                              + ProtocolHelpers.filmStyleName(transfer.filmStyle) + "  lensEffectValue=" + transfer.lensEffectValue + " multiExposure="
                              + ProtocolHelpers.counterName(transfer.multiExposure) + " macroSetting=" + ProtocolHelpers.onOffName(transfer.macroSetting) + " lensPosition="
                              + transfer.lensPosition + " whiteBalance=" + transfer.whiteBalance);
                        // Progress starts at 0, the state moves to 4, and retryCount is cleared so
                        // that a later run of CAMERA_BUSY replies gets the full retry allowance.
                        this.callback.onProgress(0);
                        this.state = 4;
                        this.retryCount = 0;
                        break;
                     }

                     // A metadata reply that fails any check ends the session with WELDEVIK_ERROR,
                     // and transferState keeps only what the index reply gave it.
                     this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                     break;
                  }
                  // Ordinal 86 is one data frame of the image. This re-parse keeps packetLength
                  // outside the parse because the chunk size is computed from it afterwards.
                  case 86: {
                     WeldevikStatus packetStatus = WeldevikStatus.INVALID_CHECKSUM;
                     String packetMessage = "Checksum validation failed";
                     if (data.length < 8) {
                        packetStatus = WeldevikStatus.INVALID_RESPONSE;
                        packetMessage = "Response packet size should be >= 8";
                     } else if ((kotlin.collections.ArraysKt.sum(data) & 0xff) == 255) {
                        packetMessage = null;
                        packetStatus = WeldevikStatus.OK;
                     }

                     // dataStatus starts as INVALID_RESPONSE and takes packetStatus only when the
                     // service id is known, so an unknown id fails without a separate assignment.
                     WeldevikStatus dataStatus = WeldevikStatus.INVALID_RESPONSE;
                     int packetLength;
                     byte[] payload;
                     ErrorCode packetCode;
                     if (packetStatus == WeldevikStatus.OK) {
                        ByteArrayInputStream stream = new ByteArrayInputStream(data);
                        DataInputStream input = new DataInputStream(stream);
                        byte[] header = new byte[2];
                        input.read(header, 0, 2);
                        packetLength = ProtocolNames.readHeader(header, StandardCharsets.UTF_8, input);
                        int sidGroup = input.readUnsignedByte();
                        int sidCode = input.readUnsignedByte();
                        CommandType packetSid;
                        if (sidGroup == 0) {
                           if (sidCode == 0) {
                              packetSid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.DEVICE_INFO_SERVICE;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.SUPPORT_FUNCTION_INFO;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.IDENTIFY_INFORMATION;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 1) {
                           if (sidCode == 0) {
                              packetSid = CommandType.SHUT_DOWN;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.RESET;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.AUTO_SLEEP_SETTINGS;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.BLE_CONNECT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 16) {
                           if (sidCode == 0) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.PRINT_IMAGE;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.REJECT_FILM_COVER;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 32) {
                           if (sidCode == 0) {
                              packetSid = CommandType.FW_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.FW_DOWNLOAD_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.FW_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.FW_UPGRADE_EXIT;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.FW_PROGRAM_INFO;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.FW_DATA_BACKUP;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.FW_UPDATE_REQUEST;
                           } else if (sidCode == 176) {
                              packetSid = CommandType.BT_FW_DATA_BACKUP;
                           } else if (sidCode == 177) {
                              packetSid = CommandType.BT_FW_UPDATE_REQUEST;
                           } else if (sidCode == 160) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_START;
                           } else if (sidCode == 161) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_DATA;
                           } else if (sidCode == 162) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_END;
                           } else if (sidCode == 166) {
                              packetSid = CommandType.BT_FW_UPGRADE_EXIT;
                           } else if (sidCode == 167) {
                              packetSid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                           } else if (sidCode == 168) {
                              packetSid = CommandType.BT_FW_PROGRAM_INFO;
                           } else if (sidCode == 169) {
                              packetSid = CommandType.BT_FW_PROGRAM_EXIT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 48) {
                           if (sidCode == 0) {
                              packetSid = CommandType.XYZ_AXIS_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.LED_PATTERN_SETTINGS;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.AXIS_ACTION_SETTINGS;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.POWER_ONOFF_LED_SETTING;
                           } else if (sidCode == 6) {
                              packetSid = CommandType.AR_LED_VIBRARTION_SETTING;
                           } else if (sidCode == 8) {
                              packetSid = CommandType.FUNCTION_BUTTON_SETTING;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.ADDITIONAL_PRINTER_INFO;
                           } else if (sidCode == 32) {
                              packetSid = CommandType.PRINTER_PARAMETER_RW;
                           } else if (sidCode == 128) {
                              packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                           } else if (sidCode == 129) {
                              packetSid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 136) {
                           if (sidCode == 0) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_START;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_END;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                           } else if (sidCode == 5) {
                              packetSid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 128) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CAMERA_SETTINGS;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.CAMERA_SETTINGS_GET;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.ADDITIONAL_CAMERA_INFO;
                           } else if (sidCode == 17) {
                              packetSid = CommandType.PARAMETER_RW;
                           } else if (sidCode == 21) {
                              packetSid = CommandType.CURRENT_SHOOTING_PARAMETER;
                           } else if (sidCode == 23) {
                              packetSid = CommandType.FAVORITE_SETTINGS;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 129) {
                           if (sidCode == 0) {
                              packetSid = CommandType.URL_UPLOAD_INFO;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD_START;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.URL_PICTURE_UPLOAD_END;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD_START;
                           } else if (sidCode == 5) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD;
                           } else if (sidCode == 6) {
                              packetSid = CommandType.URL_AUDIO_UPLOAD_END;
                           } else if (sidCode == 7) {
                              packetSid = CommandType.URL_UPLOAD_ADDRESS;
                           } else if (sidCode == 8) {
                              packetSid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 130) {
                           if (sidCode == 0) {
                              packetSid = CommandType.LIVE_VIEW_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.LIVE_VIEW_RECEIVE;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.LIVE_VIEW_STOP;
                           } else if (sidCode == 16) {
                              packetSid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                           } else if (sidCode == 32) {
                              packetSid = CommandType.POST_VIEW_UPLOAD_START;
                           } else if (sidCode == 33) {
                              packetSid = CommandType.POST_VIEW_UPLOAD;
                           } else if (sidCode == 34) {
                              packetSid = CommandType.POST_VIEW_UPLOAD_END;
                           } else if (sidCode == 48) {
                              packetSid = CommandType.POST_VIEW_PRINT;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 131) {
                           if (sidCode == 0) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                           } else if (sidCode == 3) {
                              packetSid = CommandType.FRAME_PICTURE_NAME_SETTING;
                           } else if (sidCode == 4) {
                              packetSid = CommandType.FRAME_PICTURE_NAME_GET;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 132) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                           } else if (sidCode == 2) {
                              packetSid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                           } else if (sidCode == 9) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                           } else if (sidCode == 10) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                           } else if (sidCode == 11) {
                              packetSid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else if (sidGroup == 133) {
                           if (sidCode == 0) {
                              packetSid = CommandType.CHECK_CAMERA_STATUS;
                           } else if (sidCode == 1) {
                              packetSid = CommandType.EXECUTE_CAMERA_COMMAND;
                           } else {
                              packetSid = CommandType.UNKNOWN;
                           }
                        } else {
                           packetSid = CommandType.UNKNOWN;
                        }

                        if (packetSid == CommandType.UNKNOWN) {
                           packetMessage = "Unknown service id " + sidGroup + ' ' + sidCode;
                        } else {
                           dataStatus = packetStatus;
                        }

                        if (dataStatus == WeldevikStatus.OK) {
                           int resultByte = input.readUnsignedByte();
                           switch (resultByte) {
                              case 0:
                                 packetCode = ErrorCode.OK;
                                 break;
                              case 1:
                                 packetCode = ErrorCode.PRINTER_BUSY;
                                 break;
                              case 2:
                                 packetCode = ErrorCode.CAMERA_BUSY;
                                 break;
                              case 127:
                                 packetCode = ErrorCode.PENDING_RESPONSE;
                                 break;
                              case 128:
                                 packetCode = ErrorCode.SID_NOT_SUPPORTED;
                                 break;
                              case 129:
                                 packetCode = ErrorCode.PARAMETER_ERROR;
                                 break;
                              case 130:
                                 packetCode = ErrorCode.SEQUENCE_ERROR;
                                 break;
                              case 131:
                                 packetCode = ErrorCode.OTHER_USED_ERROR;
                                 break;
                              case 132:
                                 packetCode = ErrorCode.SECURITY_CODE_ERROR;
                                 break;
                              case 133:
                                 packetCode = ErrorCode.TIME_OUT_ERROR;
                                 break;
                              case 144:
                                 packetCode = ErrorCode.LOW_POWER_ERROR;
                                 break;
                              case 145:
                                 packetCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                 break;
                              case 146:
                                 packetCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                 break;
                              case 147:
                                 packetCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                 break;
                              case 160:
                                 packetCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                 break;
                              case 161:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                 break;
                              case 162:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                 break;
                              case 163:
                                 packetCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                 break;
                              case 176:
                                 packetCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                 break;
                              case 177:
                                 packetCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                                 break;
                              case 178:
                                 packetCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                 break;
                              case 179:
                                 packetCode = ErrorCode.CAMERA_IMAGE_ERROR;
                                 break;
                              case 180:
                                 packetCode = ErrorCode.CAMERA_JAMMED_ERROR;
                                 break;
                              case 181:
                                 packetCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                 break;
                              case 192:
                                 packetCode = ErrorCode.MEMORY_FULL_ERROR;
                                 break;
                              case 193:
                                 packetCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                 break;
                              case 194:
                                 packetCode = ErrorCode.NOW_PRINTING_ERROR;
                                 break;
                              case 240:
                                 packetCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                 break;
                              case 241:
                                 packetCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                 break;
                              case 242:
                                 packetCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                 break;
                              default:
                                 packetCode = ErrorCode.UNKNOWN;
                                 break;
                           }

                           if (packetCode != ErrorCode.OK) {
                              packetMessage = "Weldevik result code not ok " + packetCode;
                              dataStatus = WeldevikStatus.WELDEVIK_ERROR;
                           }

                           if (packetLength > 8) {
                              int payloadLength = packetLength - 8;
                              payload = new byte[payloadLength];
                              input.read(payload, 0, payloadLength);
                           } else {
                              payload = null;
                           }

                           input.readByte();
                        } else {
                           payload = null;
                           packetCode = ErrorCode.UNKNOWN;
                        }
                     } else {
                        // When the first checks fail, packetLength is set to 0 and dataStatus
                        // carries over INVALID_CHECKSUM or INVALID_RESPONSE from packetStatus.
                        packetLength = 0;
                        payload = null;
                        dataStatus = packetStatus;
                        packetCode = ErrorCode.UNKNOWN;
                     }

                     byte[] chunk;
                     // Unlike the other re-parses, the size check is made on packetLength. It must
                     // be at least 12, meaning 8 of overhead plus a 4-byte field, and it must fit
                     // in the received array. A packetLength of 10 fails here, and so does 600 in
                     // a 524-byte array, both with this one message.
                     if (dataStatus == WeldevikStatus.OK && (packetLength < 12 || packetLength > data.length)) {
                        packetMessage = "Response packet size should be >= 12";
                        dataStatus = WeldevikStatus.INVALID_RESPONSE;
                     }

                     if (dataStatus == WeldevikStatus.OK) {
                        ByteArrayInputStream payloadStream = new ByteArrayInputStream(payload);
                        DataInputStream payloadInput = new DataInputStream(payloadStream);
                        // The first four payload bytes are read and not kept, and the chunk is the
                        // rest, packetLength minus 12 bytes. With packetLength 524 the payload is
                        // 516 bytes and the chunk 512. With packetLength 12 the chunk is empty,
                        // but the frame is still counted below.
                        payloadInput.readInt();
                        packetLength -= 12;
                        chunk = new byte[packetLength];
                        payloadInput.read(chunk, 0, packetLength);
                     } else {
                        chunk = null;
                     }

                     if (dataStatus == WeldevikStatus.OK) {
                        ArrayList imageData = this.transferState.imageData;
                        // The chunk is appended to imageData as one boxed Byte per element, so the
                        // image is assembled in the order the frames arrive.
                        imageData.addAll((Collection) kotlin.collections.ArraysKt.toList(chunk));
                        AutoImageTransferStatus transfer = this.transferState;
                        int imageSize = transfer.imageSize;
                        // Progress is computed from framesReceived before this frame is counted,
                        // capped at 100, and 0 when imageSize is 0. With frameSize 512 and
                        // imageSize 2048, the third frame reports 2 * 512 * 100 / 2048 = 50, using
                        // integer division.
                        this.callback.onProgress(imageSize == 0 ? 0 : Math.min(transfer.framesReceived * transfer.frameSize * 100 / imageSize, 100));
                        AutoImageTransferStatus current = this.transferState;
                        // The frame is counted first, then the total is compared with imageSize.
                        // Once framesReceived times frameSize reaches imageSize, the state moves
                        // to 5; otherwise it stays as it was. With the numbers above, the fourth
                        // frame gives 4 * 512 = 2048 and moves to 5. With frameSize 0 and a
                        // positive imageSize, this comparison never succeeds.
                        if (++current.framesReceived * current.frameSize >= current.imageSize) {
                           this.state = 5;
                        }
                        break;
                     }

                     this.setResult(WeldevikStatus.WELDEVIK_ERROR, packetCode, packetMessage);
                     break;
                  }
                  // Ordinal 87 reports full progress and moves to state 7 without reading any
                  // payload.
                  case 87:
                     this.callback.onProgress(100);
                     this.state = 7;
                     break;
                  // Ordinal 88 sets the inherited completed flag and state 8. From then on,
                  // sendNextRequest sends one IMAGE_AUTO_UPLOAD_CANCEL and, on its next call,
                  // finishes with CANCELLED.
                  case 88:
                     this.completed = true;
                     this.state = 8;
                     break;
                  // Ordinal 89 hands over the finished image. The collected bytes become an array
                  // and a bitmap, the status object goes to the callback, and the state returns to
                  // 1, the same state logStarted uses.
                  case 89: {
                     // CollectionsKt.toByteArray unboxes the collected Byte elements back into one
                     // array, in arrival order.
                     byte[] imageBytes = kotlin.collections.CollectionsKt.toByteArray(this.transferState.imageData);
                     // BitmapFactory.decodeByteArray returns null when the bytes cannot be
                     // decoded, so the thumbnail the callback receives may be null.
                     this.transferState.thumbnail = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                     this.callback.onResponse(this.transferState);
                     this.state = 1;
                     break;
                  }
                  // Any other dispatched command ends the session with INVALID_RESPONSE. The
                  // message names the current state through ProtocolNames.getCameraStatusName and
                  // the received command.
                  default:
                     this.setResult(WeldevikStatus.INVALID_RESPONSE, null, "Current state: " + ProtocolNames.getCameraStatusName(this.state) + " received sid: " + sid);
                     break;
               }
            } else {
               // For ordinal 3, the reply is handed to InfoResponse together with cameraInfo.
               // nextState defaults to 2, the state taken when images are waiting.
               int nextState = 2;
               InfoResponse functionInfo = new InfoResponse(data, this.cameraInfo);
               if ((WeldevikStatus) functionInfo.status == WeldevikStatus.OK) {
                  if (functionInfo.infoType == InfoCategory.CAMERA_FUNCTION_INFO) {
                     StatusRecord modelInfo = functionInfo.modelInfo;
                     int imageCount;
                     // The number of waiting images is read from modelInfo.third, and a null
                     // modelInfo counts as 0.
                     if (modelInfo != null) {
                        imageCount = modelInfo.third;
                     } else {
                        imageCount = 0;
                     }

                     ArrayList logEntries = CorrectionLog.entries;
                     CorrectionLog.log("autoImageTransferCount = " + imageCount + ")");
                     // A count of 0 ends the session by setting state 8 without calling setResult,
                     // so no error is recorded. Any other count is reported to the callback and
                     // clears retryCount.
                     if (imageCount == 0) {
                        nextState = 8;
                     } else {
                        this.callback.onReceivingImage(imageCount);
                        this.retryCount = 0;
                     }

                     this.state = nextState;
                  } else {
                     // A valid reply of any info category other than CAMERA_FUNCTION_INFO is
                     // treated as an invalid response, passing on the code and message that
                     // InfoResponse produced.
                     this.setResult(WeldevikStatus.INVALID_RESPONSE, (ErrorCode) functionInfo.resultCode, functionInfo.errorMessage);
                  }
               } else {
                  // An InfoResponse that failed its own checks ends the session with
                  // WELDEVIK_ERROR and InfoResponse's code and message.
                  this.setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) functionInfo.resultCode, functionInfo.errorMessage);
               }
            }
         } else if (status == WeldevikStatus.WELDEVIK_ERROR && resultCode == ErrorCode.CAMERA_BUSY) {
            // A CAMERA_BUSY result is retried. After blocking this thread for 100 ms, the state
            // goes back to 1. retryCount climbs from 0 to 11, so eleven busy replies in a row are
            // retried. The twelfth ends the session with WELDEVIK_ERROR and resets the counter to
            // 0.
            Thread.sleep(100L);
            int retries = this.retryCount;
            if (retries <= 10) {
               this.retryCount = retries + 1;
               this.state = 1;
            } else {
               this.retryCount = 0;
               this.setResult(status, resultCode, message);
            }
         } else {
            // Every other failure ends the session with the status and message set during parsing:
            // a bad length, checksum, service id or packet length, or a non-busy result code.
            this.setResult(status, resultCode, message);
         }

         // Runs after every branch, success or failure, so each handled reply is followed by a
         // call that sends the next request or finishes. Branches that only change state rely on
         // this call.
         this.sendNextRequest();
      } catch (Throwable thrown) {
         // Checked exceptions from the stream reads and Thread.sleep are rethrown unchanged
         // through rethrow. This lets handleData keep the overridden method's signature, which
         // declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * After the inherited logging, status is reset to OK and the state to 1, and the callback
    * receives this task through onImageReceived. Only then is the first request sent, so the
    * callback has the task before that request goes out.
    */
   @Override
   public final void logStarted() {
      super.logStarted();
      this.status = WeldevikStatus.OK;
      this.state = 1;
      this.callback.onImageReceived(this);
      this.sendNextRequest();
   }

   /**
    * Turns the current state into at most one action on the listener: either a request passed to
    * onReceive or a call to finish. It is called after every handled reply and from logStarted,
    * execute and finish.
    */
   public final void sendNextRequest() {
      // completed takes priority over the state. The first call after completed is set sends
      // IMAGE_AUTO_UPLOAD_CANCEL and marks cancelSent, and the second call finishes the task with
      // CANCELLED.
      if (this.completed) {
         if (this.cancelSent) {
            ((WeldevikTask) this.listener).finish(WeldevikStatus.CANCELLED, null);
         } else {
            this.cancelSent = true;
            FileBox cancelRequest = new FileBox(CommandType.IMAGE_AUTO_UPLOAD_CANCEL);
            ((WeldevikTask) this.listener).onReceive(cancelRequest);
         }
         return;
      }

      // The state number is not switched on directly; StateMapper.stepOf turns it into the step
      // index used here. A step outside 0 to 7 sends nothing.
      switch (StateMapper.stepOf(this.state)) {
         case 0:
            // Step 0 uses the inherited requestCameraFunctionInfo rather than building a request
            // here.
            this.requestCameraFunctionInfo();
            break;
         case 1: {
            // Step 1 sends an IMAGE_AUTO_UPLOAD_INFO request built from the command type alone.
            FileBox infoRequest = new FileBox(CommandType.IMAGE_AUTO_UPLOAD_INFO);
            ((WeldevikTask) this.listener).onReceive(infoRequest);
            break;
         }
         case 2: {
            // Steps 2 and 6 both send an ImageUploadPacket for transferState.dbIndex. They differ
            // only in the second argument, 4 here and 2 in step 6.
            ImageUploadPacket startRequest = new ImageUploadPacket(this.transferState.dbIndex, 4);
            ((WeldevikTask) this.listener).onReceive(startRequest);
            break;
         }
         case 3: {
            // Step 3 builds its request from framesReceived, so each frame counted by the data
            // handler changes what the next request of this step asks for. The second argument is
            // 3.
            ImageUploadPacket dataRequest = new ImageUploadPacket(this.transferState.framesReceived, 3);
            ((WeldevikTask) this.listener).onReceive(dataRequest);
            break;
         }
         case 4: {
            // Step 4 sends an IMAGE_AUTO_UPLOAD_END request built from the command type alone.
            FileBox endRequest = new FileBox(CommandType.IMAGE_AUTO_UPLOAD_END);
            ((WeldevikTask) this.listener).onReceive(endRequest);
            break;
         }
         case 5: {
            // Step 5 sends IMAGE_AUTO_UPLOAD_CANCEL without touching cancelSent, unlike the cancel
            // sent once completed is set.
            FileBox cancelRequest = new FileBox(CommandType.IMAGE_AUTO_UPLOAD_CANCEL);
            ((WeldevikTask) this.listener).onReceive(cancelRequest);
            break;
         }
         case 6: {
            ImageUploadPacket completeRequest = new ImageUploadPacket(this.transferState.dbIndex, 2);
            ((WeldevikTask) this.listener).onReceive(completeRequest);
            break;
         }
         // Step 7 finishes the task with the inherited status and response as they stand, with no
         // cancel request before it.
         case 7:
            ((WeldevikTask) this.listener).finish(this.status, this.response);
            break;
         default:
            break;
      }
   }

   // rethrows checked stream and sleep exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the same Throwable is thrown as it is, checked or
      // not. The RuntimeException return type only lets callers write throw rethrow(...), and the
      // method never returns normally.
      throw (T) thrown;
   }
}
