/*
 * Static helpers for the device protocol. Switch tables turn small 1-based numbers into flag
 * values, masks, protocol indexes or state names, one method computes an int hash step, and
 * wrappers pass a created command to a FieldDescriptor.Builder and build it. The int tables and
 * the registration and toggle name tables reach throw null on an unlisted input, which raises
 * NullPointerException. The other name tables return the text "null" instead. No state is shared,
 * so each result depends only on the arguments.
 */
package device.protocol;

import android.util.Log;

import com.google.firebase.encoders.FieldDescriptor;
import app.dialog2.DialogBuilder;
import com.drew.metadata.Directory;

public abstract class ProtocolHelpers {
    // === 序号(1起)映射为标志值 ===
    public static int toFlagValue(int flagIndex) {
        // Index 1 gives 0x01 and 2 gives 0x02; any other index, including 0, throws.
        switch (flagIndex) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            default:
                throw null;
        }
    }

    // === 序号(1起)映射为标志掩码 ===
    public static int toFlagMask(int flagIndex) {
        // Indexes 2 to 5 give the single bits 0x10 through 0x80, 6 gives 0x08, and 1 gives no bit
        // at all; for example, 4 yields 0x40.
        switch (flagIndex) {
            case 1:
                return 0x00;
            case 2:
                return 0x10;
            case 3:
                return 0x20;
            case 4:
                return 0x40;
            case 5:
                return 0x80;
            case 6:
                return 0x08;
            default:
                throw null;
        }
    }

    // === 序号(1起)映射为协议索引 ===
    public static int toIndex(int flagMask) {
        // Despite the parameter name, this takes a 1-based number. Inputs 1 to 13 map to n-1 and
        // 14 to 22 map to n+5, so outputs 13 to 18 never occur; for example, 14 gives 19.
        switch (flagMask) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            case 12:
                return 11;
            case 13:
                return 12;
            case 14:
                return 19;
            case 15:
                return 20;
            case 16:
                return 21;
            case 17:
                return 22;
            case 18:
                return 23;
            case 19:
                return 24;
            case 20:
                return 25;
            case 21:
                return 26;
            case 22:
                return 27;
            default:
                throw null;
        }
    }

    public static int hashCombine(int hash, int value, int prime) {
        // Int arithmetic wraps on overflow; for example, hash 3, value 4 and prime 31 give
        // (4+3)*31 = 217.
        return (value + hash) * prime;
    }

    // === 发送指令并解析字符串 ===
    public static FieldDescriptor.Builder sendAndParse(DialogBuilder cmd, FieldDescriptor.Builder port, String str) {
        // The built result is discarded; the caller gets a fresh builder created from str, not
        // port.
        port.withProperty(cmd.create());
        port.build();
        return FieldDescriptor.builder(str);
    }

    // === 拼接字符串 ===
    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    // === 发送指令并获取响应 ===
    public static FieldDescriptor sendAndReceive(DialogBuilder cmd, FieldDescriptor.Builder port) {
        // Same first step as sendCommand, but the built FieldDescriptor is returned to the caller.
        port.withProperty(cmd.create());
        return port.build();
    }

    // === 校验空结果 ===
    public static void ensureNullResult(Directory result) {
        // A null result passes silently; any non-null Directory throws ClassCastException.
        if (result != null) {
            throw new ClassCastException();
        }
    }

    // === 发送指令 ===
    public static void sendCommand(DialogBuilder cmd, FieldDescriptor.Builder port) {
        port.withProperty(cmd.create());
        port.build();
    }

    // === 打印调试日志 ===
    public static void logDebug(String msg, int value, String tag) {
        // The value is appended to msg with no separator, so msg "count=" and value 5 log
        // "count=5" under tag.
        Log.d(tag, new StringBuilder(msg).append(value).toString());
    }

    // === 校验为空 ===
    public static void ensureNullCommand(Object cmd) {
        if (cmd != null) {
            throw new ClassCastException();
        }
    }

    // === 注册状态映射 ===
    public static String registrationStateName(int state) {
        // Only 1 and 2 are named; any other state throws instead of returning text.
        switch (state) {
            case 1:
                return "UN_REGISTERED";
            case 2:
                return "REGISTERED";
            default:
                throw null;
        }
    }

    // === 开关状态映射 ===
    public static String toggleStateName(int state) {
        // Same 1/2 scheme as onOffName, but an unlisted state throws rather than returning "null".
        switch (state) {
            case 1:
                return "OFF";
            case 2:
                return "ON";
            default:
                throw null;
        }
    }

    // === 胶片风格映射 ===
    public static String filmStyleName(int style) {
        // The default label sits before case 6, but Java matches labels by value, so 6 still
        // returns FILM_STYLE6. Anything outside 1 to 6 returns the string "null", not a null
        // reference.
        switch (style) {
            case 1:
                return "FILM_STYLE1";
            case 2:
                return "FILM_STYLE2";
            case 3:
                return "FILM_STYLE3";
            case 4:
                return "FILM_STYLE4";
            case 5:
                return "FILM_STYLE5";
            default:
                return "null";
            case 6:
                return "FILM_STYLE6";
        }
    }

    // === 闪光灯模式映射 ===
    public static String flashModeName(int mode) {
        // As in filmStyleName, case 3 after default is still reached; 0 or 4 yields the text
        // "null".
        switch (mode) {
            case 1:
                return "AUTO_FLASH";
            case 2:
                return "FORCED_FLASH";
            default:
                return "null";
            case 3:
                return "SUPRESSED_FLASH";
        }
    }

    // === ONE/TWO映射 ===
    public static String counterName(int type) {
        switch (type) {
            case 1:
                return "ONE";
            default:
                return "null";
            case 2:
                return "TWO";
        }
    }

    // === ON/OFF映射 ===
    public static String onOffName(int value) {
        // 1 means OFF and 2 means ON, as in toggleStateName, but unknown values return "null"
        // here.
        switch (value) {
            case 1:
                return "OFF";
            default:
                return "null";
            case 2:
                return "ON";
        }
    }

    // === 队列状态映射 ===
    public static String queueStatusName(int status) {
        // Statuses 1 to 4 map in order from IDLE to RUNNING; 0 or 5 returns "null".
        switch (status) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return "null";
        }
    }
}
