/*
 * Collects independent static helpers: coroutine scope creation, mapping a rotation in degrees to
 * an index, handling a backup URL response, UTF-8 and byte file I/O, range-checked system property
 * parsing, duration encoding into a single long, and integer rectangle and point geometry. The
 * file I/O helpers close their stream on both the success and the failure path. Only createScope
 * and getSystemIntProperty depend on other methods here, delegating to createDispatcher and
 * getSystemLongProperty. No state is shared between calls.
 */
package app.util2;

import kotlinx.coroutines.JobKt;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.backup.BackupViewModel;
import app.backup.BackupViewModelHolder;
import app.backup.PrintHistoryBatchCoroutine;
import app.backup.UploadItemInfo;
import com.dordato.weldevikWideEvo.api.data.responsemodel.BackupUrlResponseModel;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.ranges.LongRange;
import kotlin.text.Charsets;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import java.io.ByteArrayOutputStream;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ImageUtils {

    /**
     * A new Job is added only when the context has no Job element. Otherwise the context
     * is used unchanged.
     */
    public static final ContextScope createDispatcher(CoroutineContext context) {
        return new ContextScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
    }

    /** The same scope as {@link #createDispatcher}, for callers that only need a CoroutineScope. */
    public static final CoroutineScope createScope(CoroutineContext context) {
        return createDispatcher(context);
    }

    /**
     * Accepts only the exact values 0, 90, 180 and 270 and returns 0 to 3 in that order, so 180
     * gives 2. Any other value, such as 360 or -90, throws IllegalArgumentException.
     */
    public static int rotationToIndex(int rotation) {
        if (rotation != 0) {
            if (rotation != 90) {
                if (rotation != 180) {
                    if (rotation == 270) {
                        return 3;
                    } else {
                        throw new IllegalArgumentException("Invalid rotation: " + rotation);
                    }
                } else {
                    return 2;
                }
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns normally only for an empty list. Any element leads to a NullPointerException, either
     * from the null check or from throw null.
     */
    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
    }

    /**
     * On the OK status, starts a PrintHistoryBatchCoroutine in the view model's scope with the
     * printed images and the directory URL and tokens from the response. Any other status code is
     * posted unchanged to viewModel.error.
     */
    public static void handleBackupUrlResponse(BackupViewModelHolder viewModelHolder, int statusCode, BackupUrlResponseModel response,  int defaultsMask) {
        // When bit 2 of defaultsMask is set, the passed response is discarded. An OK status
        // combined with that bit therefore fails the checkNotNull below.
        if ((defaultsMask & 2) != 0) {
            response = null;
        }

        int okCode = ApiErrorCodes.OK.getValue();
        BackupViewModel viewModel = viewModelHolder.viewModel;
        if (statusCode == okCode) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(response);
            String directoryUrl = response.getData().getDirectoryUrl();
            String sasToken = response.getData().getSasToken();
            String storeToken = response.getData().getStoreToken();
            ArrayList printedImages = viewModel.printedImages;

            try {
                UploadItemInfo uploadInfo = new UploadItemInfo(viewModel, directoryUrl, sasToken, storeToken);
                // A mutable int holder handed to the coroutine. Nothing in this method reads it
                // after the launch.
                kotlin.jvm.internal.Ref.IntRef resultRef = new kotlin.jvm.internal.Ref.IntRef();

                // The catch below sees only exceptions thrown while building these objects or
                // launching. Failures inside the coroutine body are handled by the coroutine
                // machinery, not here.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrintHistoryBatchCoroutine(printedImages, directoryUrl, sasToken, viewModel, resultRef, uploadInfo));

            } catch (Exception e) {
                // A socket timeout maps to CONNECTION_TIMEOUT; every other exception maps to
                // SERVER_COMMUNICATION_ERROR.
                viewModel.error.postValue(e instanceof SocketTimeoutException ? AppErrorCodes.CONNECTION_TIMEOUT.getValue() : AppErrorCodes.SERVER_COMMUNICATION_ERROR.getValue());
            }
        }

        else {
            viewModel.error.postValue(statusCode);
        }
    }

    /**
     * Uses file.length() as the first buffer size, then adapts to the bytes actually read. If the
     * file turns out shorter, the result is trimmed; if it turns out longer, the extra bytes are
     * appended. A length above Integer.MAX_VALUE throws OutOfMemoryError before any read.
     */
    public static final byte[] readBytes(File file) throws IOException {
        // A null file fails here, before any stream is opened.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        FileInputStream input = new FileInputStream(file);

        byte[] result;
        try {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
            }

            int size = (int) length;
            result = new byte[size];
            int remaining = size;

            int offset;
            int read;
            // Each pass advances offset by the count just read. A negative count means end of
            // file, which ends the loop early.
            for (offset = 0; remaining > 0; offset += read) {
                read = input.read(result, offset, remaining);
                if (read < 0) {
                    break;
                }

                remaining -= read;
            }

            // Bytes were still missing at end of file. For example, with a length of 10 but only 6
            // bytes read, the result is cut to 6 bytes.
            if (remaining > 0) {
                result = Arrays.copyOf(result, offset);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
            } else {
                // The buffer was filled exactly, so a one-byte probe checks whether the file grew
                // after its length was taken.
                read = input.read();
                if (read != -1) {
                    // The capacity fits the probed byte plus one full 8192-byte copy chunk.
                    ByteArrayOutputStream extra = new ByteArrayOutputStream(8193);
                    extra.write(read);
                    kotlin.io.ByteStreamsKt.copyTo(input, extra, 8192);
                    int newSize = extra.size() + size;
                    // A negative sum means the int addition overflowed.
                    if (newSize < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }

                    byte[] extraBytes = extra.toByteArray();
                    result = Arrays.copyOf(result, newSize);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
                    // Places the extra bytes after the first size bytes. For example, a length of
                    // 4 with 6 bytes present gives extra.size() 2, newSize 6, and bytes 5 and 6
                    // copied to indices 4 and 5.
                    kotlin.collections.ArraysKt.copyInto(extraBytes, result, size, 0, extra.size());
                }
            }

        } catch (Throwable e) {
            // Rethrows the original failure while closeFinally closes the stream. Any exception
            // from close is added to it as suppressed instead of replacing it.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(input, e);
            }
        }

        // On the success path, an exception thrown by close propagates to the caller.
        CloseableKt.closeFinally(input, null);
        return result;
    }

    /**
     * Decodes the whole file as UTF-8 and closes the reader on both success and failure.
     */
    public static String readText(File file) throws FileNotFoundException {
        Charset charset = Charsets.UTF_8;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charset, "charset");
        // A missing file throws FileNotFoundException here, before the try, so there is nothing to
        // close yet.
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);

        String text;
        try {
            text = kotlin.io.TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }

        CloseableKt.closeFinally(reader, null);
        return text;
    }

    /**
     * A property that is unset, or unreadable because of a SecurityException, returns defaultValue
     * without any range check. A set property must be a plain signed decimal long, with no spaces,
     * inside minValue..maxValue inclusive; otherwise IllegalStateException is thrown.
     */
    public static final long getSystemLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String property;
        try {
            property = System.getProperty(name);
        } catch (SecurityException e) {
            property = null;
        }

        if (property != null) {

            Long parsed;

            // Leaving the parsing block skips the null assignment and keeps the parsed value.
            // Leaving the invalid block falls through to parsed = null.
            parsing: {
                invalid: {
                    int length = property.length();
                    if (length != 0) {
                        char first = property.charAt(0);
                        // Compares the first character with '0'. Only characters below it can be a
                        // sign, so '+' or '-' is accepted there and any other such character is
                        // rejected.
                        int compared = kotlin.jvm.internal.Intrinsics.compare(first, 48);
                        // Starts at -Long.MAX_VALUE for positive input; a leading '-' widens it to
                        // Long.MIN_VALUE so that value can be represented.
                        long limit = -9223372036854775807L;
                        int index;
                        int negative;
                        if (compared < 0) {
                            // A single character below '0', such as a lone "-", is not a number.
                            if (length == 1) {
                                break invalid;
                            }

                            if (first != 45) {
                                if (first != 43) {
                                    break invalid;
                                }

                                index = 1;
                                negative = 0;
                            } else {
                                index = 1;
                                negative = 1;
                                limit = Long.MIN_VALUE;
                            }
                        } else {
                            index = 0;
                            negative = 0;
                        }

                        long result = 0L;
                        // A loose first bound. Only once result drops below it is the exact bound
                        // limit / 10 computed and checked, so overflow from the next multiply is
                        // caught.
                        long multiplyLimit = -256204778801521550L;

                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE
                        while(true) {
                            if (index >= length) {
                                // The negative accumulator already holds the right sign for '-'
                                // input; other input is negated.
                                if (negative != 0) {
                                    parsed = result;
                                    break parsing;
                                }

                                parsed = -result;
                                break parsing;
                            }

                            // Character.digit also accepts non-ASCII Unicode decimal digits. Any
                            // non-digit makes the whole value invalid.
                            int digit = Character.digit((int) property.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }

                            if (result < multiplyLimit) {
                                if (multiplyLimit != -256204778801521550L) {
                                    break;
                                }

                                multiplyLimit = limit / (long)10;
                                if (result < multiplyLimit) {
                                    break;
                                }
                            }

                            result *= (long)10;
                            long digitValue = (long)digit;
                            // Guards the subtraction. For "9223372036854775808", result reaches
                            // -9223372036854775800 and the check against limit + 8 fails, so the
                            // value is rejected. With a leading '-' the limit is Long.MIN_VALUE,
                            // so the digit is accepted and the result is Long.MIN_VALUE.
                            if (result < limit + digitValue) {
                                break;
                            }

                            result -= digitValue;
                            ++index;
                        }
                    }
                }

                parsed = null;
            }

            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + '\'').toString());
            } else {
                defaultValue = parsed;
                boolean inRange;
                // Both bounds are inclusive. For example, "5" with the range 1..4 throws
                // IllegalStateException.
                if (minValue <= defaultValue && defaultValue <= maxValue) {
                    inRange = true;
                } else {
                    inRange = false;
                }

                if (!inRange) {
                    throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
                } else {
                    return defaultValue;
                }
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Bit 4 of optionalBits replaces minValue with 1, and bit 8 replaces maxValue with
     * Integer.MAX_VALUE. So optionalBits 12 checks against 1..Integer.MAX_VALUE whatever bounds
     * were passed. The default is returned unchecked, and a parsed value already within int bounds
     * survives the cast unchanged.
     */
    public static int getSystemIntProperty(String name, int default_value, int minValue, int maxValue, int optionalBits){

        boolean optionalBitFor=(optionalBits &4)!=0;
        boolean optionalBit=(optionalBits &8)!=0;


return(int)getSystemLongProperty(name,default_value, optionalBitFor? 1:minValue,optionalBit? Integer.MAX_VALUE:maxValue);
    }

    /**
     * Packs the value into one long. Shifted left by one with the low bit 0, the long holds
     * nanoseconds; shifted left by one with the low bit 1, it holds milliseconds.
     */
    public static final long durationOf(int value, DurationUnit unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        long result;
        // Relies on DurationUnit order. For SECONDS and smaller units, any int value fits in
        // nanoseconds, since Integer.MAX_VALUE seconds is about 2.1e18 ns, so no range check is
        // needed. For example, 1 second gives 1000000000 << 1 = 2000000000.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            result = kotlin.time.DurationUnitKt.convertDurationUnit((long) value, unit, DurationUnit.NANOSECONDS) << 1;
        } else {
            long longValue =(long) value;
            DurationUnit nanoseconds = DurationUnit.NANOSECONDS;
            // Converts the nanosecond bound into the caller's unit. Values within plus or minus
            // that bound are stored as nanoseconds.
            long maxInUnit = kotlin.time.DurationUnitKt.convertDurationUnit(4611686018426999999L, nanoseconds, unit);
            long minInUnit = -maxInUnit;
            LongRange range = new LongRange(minInUnit, maxInUnit);

            if (minInUnit <= longValue && longValue <= range.getLast()) {
                result = kotlin.time.DurationUnitKt.convertDurationUnit(longValue, unit, nanoseconds) << 1;
            } else {
                // Values beyond the bound are stored as milliseconds, clamped to plus or minus
                // 4611686018427387903, with the low bit set. For example, 200000 days is
                // 17280000000000 ms, giving (17280000000000 << 1) + 1.
                DurationUnit milliseconds = DurationUnit.MILLISECONDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(milliseconds, "targetUnit");
                long millis = DurationUnitKt.toTimeUnit(milliseconds).convert(longValue, DurationUnitKt.toTimeUnit(unit));
                if (millis >= -4611686018427387903L) {
                    if (millis > 4611686018427387903L) {
                        millis = 4611686018427387903L;
                    }
                } else {
                    millis = -4611686018427387903L;
                }

                result = (millis << 1) + 1L;
            }
        }

        return result;
    }

    /**
     * Maps the rectangle through the matrix in float, then writes the result back into the same
     * Rect. Each cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
     */
    public static void mapRect(Rect rect , Matrix matrix1) {
        RectF rectF = new RectF(rect);
        matrix1.mapRect(rectF);

// Update the original Rect with the transformed coordinates
        rect.set((int) rectF.left, (int) rectF.top,
                (int) rectF.right, (int) rectF.bottom);

    }

    /**
     * Encodes the text as UTF-8 and replaces any existing file content.
     */
    public static void writeText(File file, String str) throws IOException {
        Charset charset = Charsets.UTF_8;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charset, "charset");

        byte[] bytes = str.getBytes( charset);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        FileOutputStream output = new FileOutputStream(file);



        try {
            output.write(bytes);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(output, e);
            }
        }

        CloseableKt.closeFinally(output, null);
    }

    /**
     * Each element must be a Point, or the loop throws ClassCastException. For example, (1,5) and
     * (3,2) give Rect(1, 2, 3, 5). An empty list gives Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE,
     * MIN_VALUE), whose left is greater than its right.
     */
    public static Rect boundingRect(List cornerPoints){

        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;

        for (Point point : (List<Point>) cornerPoints) {
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Starts at (left, top), steps width along the angle in degrees, then height perpendicular to
     * it. The fourth corner closes the parallelogram. Each step is truncated to int. For angle 0,
     * left = top = 0, width 10 and height 5, the corners are (0,0), (10,0), (10,5) and (0,5).
     */
    public static List rotatedCorners(int left, int top, int width, int height, float angleDegrees) {


        // radians holds the sine and radians2 the cosine of the angle.
        final double radians = Math.sin(Math.toRadians(angleDegrees));
        final double radians2 = Math.cos(Math.toRadians(angleDegrees));

        Point[] points= new Point[4];
        points[0]= new Point(left, top);
        double x1 = points[0].x + width * radians2 ;
        int x = (int) x1;
        double y1 = points[0].y + width * radians ;
        int y = (int)y1;
        points[1] = new Point(x,y);
        double x2 = points[1].x - height * radians ;
        int x8 = (int)x2;
        double y2 = points[1].y + height * radians2;
        int y6 = (int)y2;
        points[2] = new Point(x8, y6);
        // The fourth corner is computed from the already truncated integer corners, so it adds no
        // new rounding.
        int x3 = points[2].x + points[0].x - points[1].x;
        int y4 = points[2].y + points[0].y - points[1].y;
        points[3] = new Point(x3, y4);

        // The returned list is fixed-size: calling add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(points);
    }
}
