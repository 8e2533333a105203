/*
 * Runs a print job as a state machine: it asks the device for function info, checks and decodes
 * each binary response frame, and moves between waiting, printing, finished and interrupted
 * states. handleData checks the frame's length and byte sum, maps the two service-id bytes and the
 * result-code byte to CommandType and ErrorCode, then either changes state or ends the task
 * through setResult. logStarted, handleData, execute and finish each end by calling advance.
 * advance uses StateMapper to turn the current state into the next step: requesting info, sending
 * the print command, polling once a second while reporting progress, or finishing the listener.
 * handleData and advance share state, totalCount and progressCount, so a new state must be set
 * before advance reads it.
 */
package app.weldevik;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;

import app.lantania.PrintTaskListener;

import device.protocol.ErrorCode;
import device.protocol.CommandType;

import box.FileBox;
import app.printer.PacketCallback;
import app.layout.ProtocolNames;
import camera.response.InfoResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import java.nio.charset.StandardCharsets;
import weldevik.info.WeldevikInfo;
import app.enums.StateMapper;
import util.ArgChecks;

/**
 * Keeps state as one of the STATE_ constants; setResult always overwrites it with STATE_FINISHED
 * or STATE_PRINT_INTERRUPTED, so any error path ends the task on the next advance.
 */
public final class PrintTask extends CameraTask {
   /**
    * Initial state, restored by the constructor and by logStarted; the first info response is
    * checked with getStatus(false) only while in this state.
    */
   private static final int STATE_WAITING_FOR_SUPPORT_FUNCTION_INFO = 1;
   /**
    * Entered once the first info response reports ErrorCode.OK.
    */
   private static final int STATE_WAITING_FOR_PRINTER_FUNCTION_INFO = 2;
   /**
    * Set when a response with the handled ordinal 13 supplies the job count; while in this state a
    * NOW_PRINTING_ERROR frame is tolerated instead of failing.
    */
   private static final int STATE_PRINTING = 3;
   /**
    * Set by setResult for any error other than NOW_PRINTING_ERROR, and by handleData when the
    * printer no longer reports pending.
    */
   private static final int STATE_FINISHED = 4;
   /**
    * Set only by setResult when the error is NOW_PRINTING_ERROR, right after
    * progressReporter.onFinish runs.
    */
   private static final int STATE_PRINT_INTERRUPTED = 5;

   public final WeldevikInfo weldevikInfo;
   public final PacketCallback progressReporter;
   /**
    * Public and mutable, read by advance through StateMapper after every event.
    */
   public int state;
   /**
    * Count taken from the first payload byte and clamped to at least 1, so the progress division
    * in advance never divides by zero.
    */
   public int totalCount;
   /**
    * Incremented once per poll in advance and used to scale progress against totalCount.
    */
   public int progressCount;

   /**
    * weldevikInfo is passed to the argument check before it is stored. progressReporter must be
    * non-null, because setResult and advance call it without a check.
    */
   public PrintTask(WeldevikInfo weldevikInfo, PrintTaskListener progressReporter, InitCheckTask next) {
      super(7, next);
      // Only weldevikInfo is checked here; the listener and next task are stored or passed on as
      // given.
      Intrinsics.checkNotNullParameter(weldevikInfo, "weldevikInfo");
      this.weldevikInfo = weldevikInfo;
      this.progressReporter = progressReporter;
      this.state = STATE_WAITING_FOR_SUPPORT_FUNCTION_INFO;
   }

   @Override
   public final void setResult(WeldevikStatus status, ErrorCode error, String message) {
      // NOW_PRINTING_ERROR is the one error treated as an interruption. Every other outcome,
      // including a null error on success, lands in STATE_FINISHED before the superclass records
      // the result.
      if (error != null && error == ErrorCode.NOW_PRINTING_ERROR) {
         this.progressReporter.onFinish();
         this.state = STATE_PRINT_INTERRUPTED;
      } else {
         this.state = STATE_FINISHED;
      }
      super.setResult(status, error, message);
   }

   @Override
   public void execute() {
      // Records CONNECTION_LOSE without sending anything; setResult moves state to STATE_FINISHED,
      // so the advance that follows acts on the finished state.
      setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
      advance();
   }

   @Override
   public void finish() {
      // Same pattern as execute, but the task ends with OPERATION_TIMEOUT.
      setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
      advance();
   }

   @Override
   public void handleData(byte[] response) {
      try {
         WeldevikStatus status = WeldevikStatus.OK;
         CommandType sid = CommandType.UNKNOWN;
         ErrorCode resultCode = ErrorCode.UNKNOWN;
         String errorMessage = null;
         byte[] payload = null;

         // The length check runs first, so a short frame reports a size error and never reaches
         // the sum check.
         if (response.length < 8) {
            status = WeldevikStatus.INVALID_RESPONSE;
            errorMessage = "Response packet size should be >= 8";
         } else if ((ArraysKt.sum(response) & 0xff) != 255) {
            status = WeldevikStatus.INVALID_CHECKSUM;
            errorMessage = "Checksum validation failed";
         }

         // Parsing runs only when both frame checks passed; otherwise sid and resultCode stay
         // UNKNOWN.
         if (status == WeldevikStatus.OK) {
            ByteArrayInputStream in = new ByteArrayInputStream(response);
            DataInputStream data = new DataInputStream(in);
            byte[] buffer = new byte[2];
            // The first two bytes go to readHeader together with the stream; its return value is
            // used as the total packet length when sizing the payload below.
            data.read(buffer, 0, 2);
            int packetLength = ProtocolNames.readHeader(buffer, StandardCharsets.UTF_8, data);
            // Read unsigned so ids such as 128 or 177 match the cases below instead of arriving as
            // negative numbers.
            int primaryServiceId = data.readUnsignedByte();
            int secondaryServiceId = data.readUnsignedByte();
            sid = CommandType.UNKNOWN;

            // Any pair not listed leaves sid as UNKNOWN. For example, 16/128 gives PRINT_IMAGE,
            // while 32/165 fails every branch of the 32 case and stays UNKNOWN.
            switch (primaryServiceId) {
               case 0 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.DEVICE_INFO_SERVICE;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.SUPPORT_FUNCTION_INFO;
                  } else if (secondaryServiceId == 16) {
                     sid = CommandType.IDENTIFY_INFORMATION;
                  }
               }
               case 1 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.SHUT_DOWN;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.RESET;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.AUTO_SLEEP_SETTINGS;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.BLE_CONNECT;
                  }
               }
               case 16 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                  } else if (secondaryServiceId == 128) {
                     sid = CommandType.PRINT_IMAGE;
                  } else if (secondaryServiceId == 129) {
                     sid = CommandType.REJECT_FILM_COVER;
                  }
               }
               case 32 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.FW_DOWNLOAD_START;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.FW_DOWNLOAD_DATA;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.FW_DOWNLOAD_END;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.FW_UPGRADE_EXIT;
                  } else if (secondaryServiceId == 16) {
                     sid = CommandType.FW_PROGRAM_INFO;
                  } else if (secondaryServiceId == 128) {
                     sid = CommandType.FW_DATA_BACKUP;
                  } else if (secondaryServiceId == 129) {
                     sid = CommandType.FW_UPDATE_REQUEST;
                  } else if (secondaryServiceId == 176) {
                     sid = CommandType.BT_FW_DATA_BACKUP;
                  } else if (secondaryServiceId == 177) {
                     sid = CommandType.BT_FW_UPDATE_REQUEST;
                  } else {
                     // Secondary ids 163 to 165 match neither this switch nor the nested one, so
                     // they end up UNKNOWN.
                     switch (secondaryServiceId) {
                        case 160 -> sid = CommandType.BT_FW_DOWNLOAD_START;
                        case 161 -> sid = CommandType.BT_FW_DOWNLOAD_DATA;
                        case 162 -> sid = CommandType.BT_FW_DOWNLOAD_END;
                        default -> {
                           switch (secondaryServiceId) {
                              case 166 -> sid = CommandType.BT_FW_UPGRADE_EXIT;
                              case 167 -> sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                              case 168 -> sid = CommandType.BT_FW_PROGRAM_INFO;
                              case 169 -> sid = CommandType.BT_FW_PROGRAM_EXIT;
                           }
                        }
                     }
                  }
               }
               case 48 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.XYZ_AXIS_INFO;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.LED_PATTERN_SETTINGS;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.AXIS_ACTION_SETTINGS;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                  } else if (secondaryServiceId == 4) {
                     sid = CommandType.POWER_ONOFF_LED_SETTING;
                  } else if (secondaryServiceId == 6) {
                     sid = CommandType.AR_LED_VIBRARTION_SETTING;
                  } else if (secondaryServiceId == 8) {
                     sid = CommandType.FUNCTION_BUTTON_SETTING;
                  } else if (secondaryServiceId == 16) {
                     sid = CommandType.ADDITIONAL_PRINTER_INFO;
                  } else if (secondaryServiceId == 32) {
                     sid = CommandType.PRINTER_PARAMETER_RW;
                  } else if (secondaryServiceId == 128) {
                     sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                  } else if (secondaryServiceId == 129) {
                     sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                  }
               }
               case 128 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.CAMERA_SETTINGS;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.CAMERA_SETTINGS_GET;
                  } else if (secondaryServiceId == 16) {
                     sid = CommandType.ADDITIONAL_CAMERA_INFO;
                  } else if (secondaryServiceId == 17) {
                     sid = CommandType.PARAMETER_RW;
                  } else if (secondaryServiceId == 21) {
                     sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                  } else if (secondaryServiceId == 23) {
                     sid = CommandType.FAVORITE_SETTINGS;
                  }
               }
               case 129 -> {
                  switch (secondaryServiceId) {
                     case 0 -> sid = CommandType.URL_UPLOAD_INFO;
                     case 1 -> sid = CommandType.URL_PICTURE_UPLOAD_START;
                     case 2 -> sid = CommandType.URL_PICTURE_UPLOAD;
                     case 3 -> sid = CommandType.URL_PICTURE_UPLOAD_END;
                     case 4 -> sid = CommandType.URL_AUDIO_UPLOAD_START;
                     case 5 -> sid = CommandType.URL_AUDIO_UPLOAD;
                     case 6 -> sid = CommandType.URL_AUDIO_UPLOAD_END;
                     case 7 -> sid = CommandType.URL_UPLOAD_ADDRESS;
                     case 8 -> sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                  }
               }
               case 130 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.LIVE_VIEW_START;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.LIVE_VIEW_RECEIVE;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.LIVE_VIEW_STOP;
                  } else if (secondaryServiceId == 16) {
                     sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                  } else if (secondaryServiceId == 32) {
                     sid = CommandType.POST_VIEW_UPLOAD_START;
                  } else if (secondaryServiceId == 33) {
                     sid = CommandType.POST_VIEW_UPLOAD;
                  } else if (secondaryServiceId == 34) {
                     sid = CommandType.POST_VIEW_UPLOAD_END;
                  } else if (secondaryServiceId == 48) {
                     sid = CommandType.POST_VIEW_PRINT;
                  }
               }
               case 131 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                  } else if (secondaryServiceId == 4) {
                     sid = CommandType.FRAME_PICTURE_NAME_GET;
                  }
               }
               case 132 -> {
                  switch (secondaryServiceId) {
                     case 0 -> sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                     case 1 -> sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                     case 2 -> sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                     case 9 -> sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                     case 10 -> sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                     case 11 -> sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                  }
               }
               case 133 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.CHECK_CAMERA_STATUS;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.EXECUTE_CAMERA_COMMAND;
                  }
               }
               case 136 -> {
                  if (secondaryServiceId == 0) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                  } else if (secondaryServiceId == 1) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                  } else if (secondaryServiceId == 2) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                  } else if (secondaryServiceId == 3) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                  } else if (secondaryServiceId == 4) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                  } else if (secondaryServiceId == 5) {
                     sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                  }
               }
            }

            // An unknown pair stops parsing before the result byte; the message carries both raw
            // ids separated by a space.
            if (sid == CommandType.UNKNOWN) {
               status = WeldevikStatus.INVALID_RESPONSE;
               errorMessage = ArgChecks.concat("Unknown service id ", primaryServiceId, ' ', secondaryServiceId);
            }

            if (status == WeldevikStatus.OK) {
               // The result byte is read only after a known service id; any value not listed
               // below, such as 150, becomes ErrorCode.UNKNOWN.
               int resultCodeRaw = data.readUnsignedByte();
               resultCode = switch (resultCodeRaw) {
                  case 0 -> ErrorCode.OK;
                  case 1 -> ErrorCode.PRINTER_BUSY;
                  case 2 -> ErrorCode.CAMERA_BUSY;
                  case 127 -> ErrorCode.PENDING_RESPONSE;
                  default -> {
                     switch (resultCodeRaw) {
                        case 128 -> { yield ErrorCode.SID_NOT_SUPPORTED; }
                        case 129 -> { yield ErrorCode.PARAMETER_ERROR; }
                        case 130 -> { yield ErrorCode.SEQUENCE_ERROR; }
                        case 131 -> { yield ErrorCode.OTHER_USED_ERROR; }
                        case 132 -> { yield ErrorCode.SECURITY_CODE_ERROR; }
                        case 133 -> { yield ErrorCode.TIME_OUT_ERROR; }
                        default -> {
                           switch (resultCodeRaw) {
                              case 144 -> { yield ErrorCode.LOW_POWER_ERROR; }
                              case 145 -> { yield ErrorCode.BATTERY_NO_MOUNT_ERROR; }
                              case 146 -> { yield ErrorCode.BATTERY_OVERHEAT_ERROR; }
                              case 147 -> { yield ErrorCode.BATTERY_CHARGE_FAULT_ERROR; }
                              default -> {
                                 switch (resultCodeRaw) {
                                    case 160 -> { yield ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; }
                                    case 161 -> { yield ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; }
                                    case 162 -> { yield ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; }
                                    case 163 -> { yield ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; }
                                    default -> {
                                       switch (resultCodeRaw) {
                                          case 176 -> { yield ErrorCode.CAMERA_COVER_OPEN_ERROR; }
                                          case 177 -> { yield ErrorCode.CAMERA_NO_FILM_ERROR; }
                                          case 178 -> { yield ErrorCode.CAMERA_NO_PAPER_ERROR; }
                                          case 179 -> { yield ErrorCode.CAMERA_IMAGE_ERROR; }
                                          case 180 -> { yield ErrorCode.CAMERA_JAMMED_ERROR; }
                                          case 181 -> { yield ErrorCode.CAMERA_PRINT_FAULT_ERROR; }
                                          default -> {
                                             switch (resultCodeRaw) {
                                                case 192 -> { yield ErrorCode.MEMORY_FULL_ERROR; }
                                                case 193 -> { yield ErrorCode.POST_VIEW_PRINT_ERROR; }
                                                case 194 -> { yield ErrorCode.NOW_PRINTING_ERROR; }
                                                default -> {
                                                   switch (resultCodeRaw) {
                                                      case 240 -> { yield ErrorCode.SW_ABNORMALITY_ERROR; }
                                                      case 241 -> { yield ErrorCode.HW_ABNORMALITY_ERROR; }
                                                      case 242 -> { yield ErrorCode.MECHA_ABNORMALITY_ERROR; }
                                                      default -> { yield ErrorCode.UNKNOWN; }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               };

               // Any code other than OK, including PENDING_RESPONSE and PRINTER_BUSY, marks the
               // frame as an error, but the payload is still read so resultCode and the payload
               // stay available.
               if (resultCode != ErrorCode.OK) {
                  status = WeldevikStatus.WELDEVIK_ERROR;
                  errorMessage = ArgChecks.concatValue("Weldevik result code not ok ", resultCode);
               }

               // Bytes beyond the 8-byte frame carry the response payload
               if (packetLength > 8) {
                  // With packetLength 9, a single payload byte is read; with packetLength 8 or
                  // less, payload stays null.
                  payload = new byte[packetLength - 8];
                  data.read(payload, 0, payload.length);
               }

               // Consumes the frame's final byte; its value is not used.
               data.readByte();
            }
         }

         // && binds tighter than ||, so error frames get through only when a NOW_PRINTING_ERROR
         // arrives in STATE_PRINTING. That lets an in-progress print keep polling instead of
         // failing.
         if (status == WeldevikStatus.OK || state == STATE_PRINTING && resultCode == ErrorCode.NOW_PRINTING_ERROR) {
            // Dispatches on the enum ordinal. Only ordinals 3 and 13 are handled, and every other
            // command type ends the task through the default branch.
            switch (sid.ordinal()) {
               case 3 -> {
                  // InfoResponse parses the whole raw frame again, using weldevikInfo.
                  InfoResponse infoResponse = new InfoResponse(response, this.weldevikInfo);

                  // An InfoResponse error ends the task unless it is the tolerated
                  // NOW_PRINTING_ERROR during printing.
                  if (infoResponse.status != WeldevikStatus.OK && (state != STATE_PRINTING || infoResponse.resultCode != ErrorCode.NOW_PRINTING_ERROR)) {
                     setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) infoResponse.resultCode, infoResponse.errorMessage);
                  } else if (state == STATE_WAITING_FOR_SUPPORT_FUNCTION_INFO) {
                     // The first info response is checked with getStatus(false); OK moves on to
                     // STATE_WAITING_FOR_PRINTER_FUNCTION_INFO, and anything else ends the task
                     // with that code.
                     ErrorCode errorCode = infoResponse.printerInfo.getStatus(false);

                     if (errorCode == ErrorCode.OK) {
                        this.state = STATE_WAITING_FOR_PRINTER_FUNCTION_INFO;
                     } else {
                        setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, null);
                     }
                  } else if (status == WeldevikStatus.OK) {
                     ErrorCode errorCode = infoResponse.printerInfo.getStatus(true);

                     // PRINTER_BUSY counts as progress rather than failure. The task finishes only
                     // once isPending turns false; while pending, state is left as it is and
                     // polling continues.
                     if (errorCode != ErrorCode.OK && errorCode != ErrorCode.PRINTER_BUSY) {
                        setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, null);
                     } else if (!infoResponse.printerInfo.isPending()) {
                        this.state = STATE_FINISHED;
                     }
                  }
               }
               case 13 -> {
                  Integer ordinal = null;
                  if (status == WeldevikStatus.OK) {
                     // The first payload byte is read as a signed value, so 0xFD arrives as -3.
                     ordinal = (int) new DataInputStream(new ByteArrayInputStream(payload)).readByte();
                  }

                  if (status == WeldevikStatus.OK) {
                     // Math.max turns 0 or any negative count into 1. For example, byte 0 and byte
                     // -3 both give totalCount 1.
                     this.totalCount = Math.max(1, ordinal.intValue());
                     this.state = STATE_PRINTING;
                  } else {
                     // Reached for a NOW_PRINTING_ERROR frame during printing; setResult then
                     // calls onFinish and sets STATE_PRINT_INTERRUPTED.
                     setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                  }
               }
               // The message names the current state and the unexpected sid, which helps to spot a
               // response arriving in the wrong phase.
               default -> setResult(WeldevikStatus.WELDEVIK_ERROR, null,
                       "Current state: " + ProtocolNames.getPrinterInfoName(this.state) + " received sid: " + sid);
            }
         } else {
            // Frame errors end the task with the decoded resultCode, which is UNKNOWN when parsing
            // stopped before the result byte, along with the matching message.
            setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
         }

         // Runs after every response, whatever the outcome, so the state set above or by setResult
         // picks the next step.
         advance();
      } catch (Throwable thrown) {
         // Catches IOException from the stream reads along with everything else and rethrows it
         // unchecked.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void logStarted() {
      // Resets to the initial state each time, so a restart begins again from the first info
      // request; onData receives the task before any request is sent.
      this.state = STATE_WAITING_FOR_SUPPORT_FUNCTION_INFO;
      this.progressReporter.onData(this);
      advance();
   }

   public final void advance() {
      try {
         // A completed task reports CANCELLED to the listener and runs no state step.
         if (this.completed) {
            ((WeldevikTask) this.listener).finish(WeldevikStatus.CANCELLED, null);
            return;
         }

         // StateMapper converts the STATE_ value into the case index used below.
         switch (StateMapper.ordinal(this.state)) {
            case 0 -> requestPrinterFunctionInfo();
            case 1 -> {
               // Progress starts at 0 before the print command is handed to the listener.
               this.progressReporter.onProgress(0);
               ((WeldevikTask) this.listener).onReceive(new FileBox(CommandType.PRINT_IMAGE));
            }
            case 2 -> {
               // Post-increment makes the first poll report 0. With totalCount 4, successive polls
               // report 0, 25, 50, 75, then 100 clamped to 99, and 99 for every poll after that.
               this.progressReporter.onProgress(Math.min(99, Math.max(0, this.progressCount++ * 100 / this.totalCount)));
               // Blocks the calling thread for one second between polls; an interrupt surfaces
               // through sneakyThrow.
               Thread.sleep(1000L);
               requestPrinterFunctionInfo();
            }
            case 3 -> {
               // Progress reaches 100 only here, followed by the status and response the
               // superclass recorded through setResult.
               this.progressReporter.onProgress(100);
               ((WeldevikTask) this.listener).finish(this.status, this.response);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so checked exceptions pass unchecked.
      // The RuntimeException return type lets callers write throw, and that statement is never
      // reached because this line always throws.
      throw (T) thrown;
   }
}
