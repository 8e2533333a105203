package app.util3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.firebase.components.ComponentContainer

import analytics.AnalyticsLogStore

import app.bluetooth.service.CameraConnectionManager

import app.favorites.AddToFavoriteSheet

import app.mlkit.MlKitLabel

import buffers.CappedBuffer

import okio.Buffer
import okio.ByteString

import com.google.android.gms.common.internal.Preconditions
import checks.VisionFunction

import chinese.ChineseTextOptions

import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dl
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ij_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.rf_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.td_2
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.google.mlkit.vision.common.internal.MobileVisionBase
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import com.google.mlkit.vision.label.internal.ImageLabelerImpl
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus

import components.ComponentSpec
import components.InstanceFactory
import components.RegistrarProcessor

import config.PropertySource

import datastore.DataInitializer
import datastore.MigrationRunner

import devanagari.DevanagariTextOptions

import eventpayload.EventPayload

import facedetector.FaceDetectorProvider
import facedetector.FaceDetectorTask

import faces.Face
import faces.FaceDetectorOptions

import flags.FlagSupplier

import http.CacheControl
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.TlsVersion
import http.HttpComponent

import httputil.HttpUtil

import com.google.mlkit.vision.common.InputImage

import com.google.firebase.inject.Provider as LazyProvider

import japanese.JapaneseTextOptions

import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import com.google.gson.stream.JsonReader

import korean.KoreanTextOptions

import labelerfactory.ImageLabelerFactory

import labeling.LabelerOptions

import labelregistry.LabelerRegistry

import labels.Label

import latin.LatinTextOptions

import loading.LoadState
import loading.LoadStateReader

import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.MlKitContext
import mlcommon.LabelerTask

import mlkitlogging.EventName
import mlkitlogging.LabelerType

import sysprops.PropertyReader

import kotlinx.coroutines.tasks.await

import telemetry.LabelerEventBuilder

import textclient.TextRecognizers

import textresult.RecognizedText
import textresult.RecognizedTextBlock

import tracing.TracingFactory

import transform.Transform

/**
 * The class declares no instance fields, so every instance, including the eight in the companion,
 * behaves the same; each override works only on its argument or on static state.
 */
class AppHelpers()
    : RegistrarProcessor,
    com.google.gson.internal.ObjectConstructor<Any>,
    LoadStateReader,
    td_2, Transform, ij_2, InstanceFactory, PropertySource,
    com.google.gson.ToNumberStrategy, HttpComponent, VisionFunction, FlagSupplier, PropertyReader {

    /**
     * The argument is ignored; this only lets callers that pass a value get the same stateless
     * object.
     */
    constructor(unused: Any?) : this()

    companion object {
        // getInstance and the companion recognizeText, detectFaces and labelImage all go through
        // this instance.
        val defaultInstance = AppHelpers()
        val secondInstance = AppHelpers()
        val thirdInstance = AppHelpers()
        val fourthInstance = AppHelpers()
        val fifthInstance = AppHelpers()
        val sixthInstance = AppHelpers()
        val seventhInstance = AppHelpers()
        val eighthInstance = AppHelpers()

        // Reads AnalyticsLogStore.lazyInstance.value on every access instead of storing it here.
        val defaultProvider: AnalyticsLogStore
            get() = AnalyticsLogStore.lazyInstance.value

        /** The app's camera connection manager; the accessors below all return it. */
        @get:JvmName("settingsManager")
        val settings: CameraConnectionManager
            get() = CameraConnectionManager.shared

        // @JvmStatic lets Java code call these as static methods on AppHelpers rather than through
        // Companion.
        @JvmStatic
        fun getSettings(): CameraConnectionManager = settings

        @JvmStatic
        fun connectionManager(): CameraConnectionManager = settings

        @JvmStatic
        fun getCameraManager(): CameraConnectionManager = settings

        @JvmStatic
        fun getBluetoothHelper(): CameraConnectionManager = settings

        // Always returns the same defaultInstance object, never a new one.
        @JvmStatic
        fun getInstance(): AppHelpers = defaultInstance

        /** Runs camera status work one task at a time, off the main thread. */
        private val cameraTaskExecutor: ExecutorService by lazy {
            // A single daemon thread named CameraStatus runs submitted tasks in order and does not
            // keep the JVM alive; it is created on the first call to shared().
            Executors.newSingleThreadExecutor { r -> Thread(r, "CameraStatus").apply { isDaemon = true } }
        }

        // Every caller gets the same executor, and the lazy property never recreates it, so
        // shutting it down makes later submissions throw RejectedExecutionException.
        @JvmStatic
        fun shared(): ExecutorService = cameraTaskExecutor

        /** Runs the Japanese text recognizer. */
        private val textRecognitionExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

        /** The app update check is done (or its popup shown) for this run. */
        @JvmStatic
        fun setAppUpdateStatus(status: FirmwareAppUpdateStatus) {
            CameraConnectionManager.firmwareUpdateStatus = status
        }

        /** The firmware update check is done (or its popup shown) for this run. */
        @JvmStatic
        fun setFirmwareUpdateStatus(status: FirmwareAppUpdateStatus) {
            CameraConnectionManager.firmwareUpdateStatus = status
        }

        // Suspends until the ML Kit task completes; the work runs on defaultInstance.
        suspend fun recognizeText(image: InputImage, languageCode: String): Serializable =
            defaultInstance.recognizeText(image, languageCode)

        suspend fun detectFaces(image: InputImage): Serializable = defaultInstance.detectFaces(image)

        suspend fun labelImage(image: InputImage): Serializable = defaultInstance.labelImage(image)

        // Checks that the bytes in [start, limit) form well-formed UTF-8.
        fun isValidUtf8(bytes: ByteArray, start: Int, limit: Int): Boolean {
            // Fast path: bytes that are non-negative as signed values are ASCII (0x00 to 0x7F) and
            // need no further checks.
            var index = start
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            while (index < limit) {
                var next = index + 1
                // Bytes are signed, so lead bytes 0x80 to 0xFF show up as -128 to -1.
                val first = bytes[index].toInt()
                if (first < 0) {
                    // Below -32 means below 0xE0: a two-byte lead, or a stray continuation byte
                    // (0x80 to 0xBF) that the next check rejects.
                    if (first < -32) {
                        // Two-byte sequence
                        if (next >= limit) {
                            return false
                        }
                        // -62 is 0xC2, so this rejects the overlong leads 0xC0 and 0xC1 and every
                        // bare continuation byte.
                        if (first >= -62) {
                            index = next + 1
                            // A continuation byte is 0x80 to 0xBF, that is -128 to -65 signed;
                            // index already points past the pair, so continue resumes after it.
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                        return false
                    } else if (first < -16) {
                        // Three-byte sequence
                        if (next >= limit - 1) {
                            // With fewer than two bytes left after a three-byte lead, the tail is
                            // handed to dl.a and accepted only when it returns 0.
                            return dl.a(bytes, next, limit) == 0
                        }
                        val second = bytes[next].toInt()
                        // The second byte must be a continuation byte; after 0xE0 it must be at
                        // least 0xA0 (-96) to reject overlong forms, and after 0xED below 0xA0 to
                        // reject surrogate code points U+D800 to U+DFFF.
                        if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                            index = next + 2
                            if (bytes[next + 1] <= -65) {
                                continue
                            }
                        }
                        return false
                    } else {
                        // Four-byte sequence
                        if (next >= limit - 2) {
                            // Same tail handling as the three-byte case when fewer than three
                            // bytes follow the lead.
                            return dl.a(bytes, next, limit) == 0
                        }
                        val second = bytes[next].toInt()
                        // Checks lead and second byte together: for 0xF0 (-16) with 0x80 (-128)
                        // the sum is -16 and shr 30 gives -1, rejected as overlong; with 0x90 it
                        // is 0 and passes; for 0xF4 with 0x90 the sum is 0x40000000, giving 1 and
                        // rejecting code points above U+10FFFF; leads 0xF5 and higher also fail.
                        if (second <= -65 && ((second + 112 + (first shl 28)) shr 30) == 0 &&
                            bytes[next + 1] <= -65 && bytes[next + 2] <= -65
                        ) {
                            next += 3
                        } else {
                            return false
                        }
                    }
                }
                // Moves past an ASCII byte or a finished four-byte sequence; the two- and
                // three-byte branches already advanced and used continue.
                index = next
            }
            return true
        }

        // Runs the migrations, then every collected cleanup; cleanup failures are thrown together at the end.
        suspend fun runMigrations(migrations: List<*>, initializer: DataInitializer) {
            // MigrationRunner receives this list and may add cleanups to it; the loop below runs
            // whatever it holds once updateData returns, and none run if updateData throws.
            val cleanups = ArrayList<suspend () -> Any?>()
            initializer.updateData(MigrationRunner(migrations, cleanups))
            // Every cleanup runs even after an earlier one fails; the first failure is thrown with
            // the later ones attached as suppressed exceptions.
            var failure: Throwable? = null
            for (cleanup in cleanups) {
                try {
                    cleanup()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        fun createBuffer(maxCapacity: Int): CappedBuffer {
            // Clamps the capacity to between 4096 and 1 MiB: 100 or a negative value becomes 4096,
            // 10000 stays 10000, 5000000 becomes 1048576.
            val capacity = minOf(1024 * 1024, maxOf(4096, maxCapacity))
            val sink = Buffer()
            return CappedBuffer(sink, capacity)
        }

        // Writes the trie node for the sorted byte strings in [childrenStartIndex, childrenEndIndex)
        // at the given level, recursing into child nodes.
        fun buildTrie(
            rootSize: Long,
            leafWriter: Buffer,
            level: Int,
            array: ArrayList<*>,
            childrenStartIndex: Int,
            childrenEndIndex: Int,
            labelles: ArrayList<*>,
        ) {
            // The range must hold at least one string, and every string in it must be at least
            // level bytes long.
            require(childrenStartIndex < childrenEndIndex)

            for (i in childrenStartIndex until childrenEndIndex) {
                val byteString = array[i] as ByteString

                require(byteString.size >= level)
            }
            // The input must be sorted, so a string that ends exactly at level comes first and the
            // range's extremes bound every byte in between.
            val firstByteString = array[childrenStartIndex] as ByteString
            val lastByteString = array[childrenEndIndex - 1] as ByteString
            // -1 means no string in the range ends at this node; otherwise it holds that string's
            // label.
            var expectedRootBuffer = -1

            // A string that ends here supplies the node's own label and is left out of the
            // branching that follows.
            val scanIndex = if (level == firstByteString.size) {
                expectedRootBuffer = (labelles[childrenStartIndex] as Number).toInt()
                childrenStartIndex + 1
            } else {
                childrenStartIndex
            }
            val scanByteString = array[scanIndex] as ByteString

            // Differing bytes at level make this a select node with one branch per distinct byte;
            // otherwise every string shares at least one more byte and a scan node stores that
            // common run.
            if (scanByteString.get(level) != lastByteString.get(level)) {
                // Sorting keeps equal bytes adjacent, so counting changes between neighbours
                // counts branches: "ab", "ac", "ad" at level 1 give 3.
                var selectChoices = 1
                for (i in (scanIndex + 1) until childrenEndIndex) {
                    if ((array[i - 1] as ByteString).get(level) != (array[i] as ByteString).get(
                            level,
                        )
                    ) {
                        selectChoices++
                    }
                }
                // Int position where the child nodes will start: the base rootSize, what
                // leafWriter already holds, the 2 header ints, then one byte int and one pointer
                // int per choice; with rootSize 0, an empty writer and 3 choices this is 8.
                val childrenOffset = selectChoices * 2 + (leafWriter.size / 4 + rootSize + 2)
                // The first int is a positive choice count for a select node, unlike the negative
                // prefix length a scan node writes.
                leafWriter.writeInt(selectChoices)
                leafWriter.writeInt(expectedRootBuffer)
                for (i in scanIndex until childrenEndIndex) {
                    val rangeByteString = array[i] as ByteString
                    val byte = rangeByteString.get(level)
                    if (i == scanIndex || byte != (array[i - 1] as ByteString).get(level)) {
                        // Each distinct byte is written once, as an unsigned value from 0 to 255.
                        leafWriter.writeInt(byte.toInt() and 0xff)
                    }
                }
                // Child nodes go into their own buffer and are appended only after all pointers,
                // so each pointer can be computed from that buffer's current size.
                val childBufferIndex = Buffer()
                var rangeStart = scanIndex
                // Each pass takes the run [rangeStart, j) of strings sharing the byte at level.
                while (rangeStart < childrenEndIndex) {
                    val byte = (array[rangeStart] as ByteString).get(level)
                    val rangeEnd = rangeStart + 1
                    var j = rangeEnd
                    while (j < childrenEndIndex) {
                        if ((array[j] as ByteString).get(level) != byte) break
                        j++
                    }
                    // A run of one string that ends right after this byte needs no child node, so
                    // its label is written in place of a pointer.
                    if (rangeEnd == j && level + 1 == (array[rangeStart] as ByteString).size) {
                        leafWriter.writeInt((labelles[rangeStart] as Number).toInt())
                    } else {
                        // Otherwise a negated int offset to where the child node will begin is
                        // written, and the child is built into childBufferIndex with
                        // childrenOffset as its base.
                        leafWriter.writeInt((childBufferIndex.size / 4 + childrenOffset).toInt() * -1)
                        buildTrie(
                            childrenOffset,
                            childBufferIndex,
                            level + 1,
                            array,
                            rangeStart,
                            j,
                            labelles,
                        )
                    }
                    rangeStart = j
                }
                // Appending the children after the pointers puts them exactly at childrenOffset.
                leafWriter.writeAll(childBufferIndex)
            } else {
                // Counts bytes shared by the first and last strings from level on; sorting means
                // every string between shares them too, so "abcx" and "abcy" at level 0 give 3.
                var prefixIndex = 0
                val limit = minOf(
                    scanByteString.size,
                    lastByteString.size,
                )
                for (i in level until limit) {
                    if (scanByteString.get(i) != lastByteString.get(
                            i,
                        )
                    ) {
                        break
                    }
                    prefixIndex++
                }
                // The children start after the existing content, the 2 header ints, prefixIndex
                // byte ints and one int for the label or pointer.
                val childrenOffset = leafWriter.size / 4 + rootSize + 2 + prefixIndex + 1L
                // Negated so the first int of a scan node is negative, unlike a select node's
                // positive count.
                leafWriter.writeInt(-prefixIndex)
                leafWriter.writeInt(expectedRootBuffer)
                val prefixStop = level + prefixIndex
                for (i in level until prefixStop) {
                    val byte = scanByteString.get(i)
                    leafWriter.writeInt(byte.toInt() and 0xff)
                }

                // With a single string left it must end exactly where the shared run stops, and
                // its label closes the node.
                if (scanIndex + 1 == childrenEndIndex) {
                    check(prefixStop == (array[scanIndex] as ByteString).size)

                    leafWriter.writeInt((labelles[scanIndex] as Number).toInt())
                } else {
                    // The remaining strings share the run and go on at prefixStop in a child node
                    // reached through a negated offset.
                    val childBufferIndex = Buffer()
                    leafWriter.writeInt((childBufferIndex.size / 4 + childrenOffset).toInt() * -1)
                    buildTrie(
                        childrenOffset,
                        childBufferIndex,
                        prefixStop,
                        array,
                        scanIndex,
                        childrenEndIndex,
                        labelles,
                    )
                    leafWriter.writeAll(childBufferIndex)
                }
            }
        }

        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): Handshake {
            // A missing cipher suite is an IllegalStateException; the null-cipher names mean
            // nothing was negotiated and raise IOException.
            val cipherSuiteName = session.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteName")
            }
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteName)
            // A missing protocol is likewise an IllegalStateException, while "NONE" raises
            // IOException.
            val protocol = session.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            // An unverified peer yields an empty certificate list instead of failing.
            val peerCertificates = try {
                val certificates = session.peerCertificates
                if (certificates != null) HttpUtil.immutableListOf(*certificates) else emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // A session that sent no local certificates gets an empty list rather than null.
            val localCertificates = session.localCertificates
            return Handshake.get(
                tlsVersion,
                cipherSuite,
                peerCertificates,
                if (localCertificates != null) HttpUtil.immutableListOf(*localCertificates) else emptyList(),
            )
        }

        // Returns the index of the first character from startIndex on that is one of the delimiters.
        fun indexOfDelimiter(startIndex: Int, input: String, delimiters: String): Int {
            // Returns input.length when no delimiter follows, so callers can use the result as an
            // end index: ("max-age=60", 0, "=,;") returns 7.
            var index = startIndex
            while (index < input.length) {
                if (delimiters.indexOf(input[index]) >= 0) {
                    return index
                }
                index++
            }
            return input.length
        }

        fun newFavoriteDialog(
            dialogType: FavoriteDialogType,
            favoriteModelId: Int,
            imageName: String?,
            recipeName: String?,
            imagePath: String,
        ): AddToFavoriteSheet {
            // The sheet keeps this Bundle as its arguments, so the puts that follow still reach
            // it.
            val bundle = Bundle()
            val sheet = AddToFavoriteSheet()
            sheet.arguments = bundle
            bundle.putInt("FAVORITE_MODEL", favoriteModelId)
            bundle.putSerializable("dialog_type", dialogType)
            // Null names are left out, so those keys are absent from the arguments rather than
            // stored as null.
            if (imageName != null)
                bundle.putString("image_name", imageName)
            if (recipeName != null)
                bundle.putString("recipe_name", recipeName)
            bundle.putString("image_loc", imagePath)
            return sheet
        }

        // Parses the Cache-Control and Pragma headers into cache directives.
        fun parseCacheControl(headers: Headers): CacheControl {
            val headerCount = headers.size
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            // -1 marks a numeric directive that was not seen.
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (i in 0 until headerCount) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }
                var pos = 0
                while (pos < value.length) {
                    // The directive name ends at '=', ',', ';' or the end of the value.
                    var tokenEnd = indexOfDelimiter(pos, value, "=,;")
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        // The name stopped at '=', so a parameter follows; for "max-age=60,
                        // private" the parameter is "60" and the next pass reads "private".
                        tokenEnd++
                        // Skip spaces and tabs before the parameter value
                        while (tokenEnd < value.length && (value[tokenEnd] == ' ' || value[tokenEnd] == '\t')) {
                            tokenEnd++
                        }
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            // A quoted parameter runs to the next quote and keeps its inner
                            // spaces; pos then resumes after that quote.
                            tokenEnd++
                            val closeQuote = value.indexOf('"', tokenEnd)
                            parameter = value.substring(tokenEnd, closeQuote)
                            pos = closeQuote + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                            pos = indexOfDelimiter(tokenEnd, value, ",;")
                            parameter = value.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // No parameter: the delimiter is skipped and parsing resumes after it.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }
                    // Names match case-insensitively, unknown directives are ignored, and a
                    // repeated numeric directive keeps its last value.
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        maxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // max-stale passes Int.MAX_VALUE as the first argument where the other
                        // numeric directives pass -1.
                        maxStaleSeconds = HttpUtil.toNonNegativeInt(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            val resultHeaderValue = if (!canUseHeaderValue) null else headerValue
            return CacheControl(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue,
            )
        }
    }

    fun openPrivacyPolicy(context: Context, isPrivacyPolicyUpdated: Boolean) {
        val intent = Intent(context, PrivacyPolicyActivity::class.java)
        // The flag travels as the "IS_PP_UPDATED" extra for PrivacyPolicyActivity.
        intent.putExtra("IS_PP_UPDATED", isPrivacyPolicyUpdated)
        context.startActivity(intent)
    }

    /**
     * All three log methods use the "FirebaseCrashlytics" tag and write only when isLoggable
     * allows their level.
     */
    fun logVerbose(message: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logDebug(message: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String?, exception: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    fun isLoggable(logLevel: Int): Boolean {
        // INFO and higher always pass; VERBOSE and DEBUG pass only when Log.isLoggable enables
        // them for the tag, so WARN needs no check.
        return Log.INFO <= logLevel ||
                Log.isLoggable("FirebaseCrashlytics", logLevel)
    }

    override fun isAnalyticsEnabled(): Any {
        // The value from v8_2.r is only cast to x8_2 and then discarded; the result comes from
        // x8_2.f.a().
        v8_2.r.get() as x8_2
        return x8_2.f.a() as Boolean
    }

    override fun startCleaner(container: ComponentContainer): Any {
        // Cleaner.create starts the "MlKitCleaner" daemon thread, which does not keep the process
        // alive.
        return Cleaner.create()
    }

    suspend fun recognizeText(image: InputImage, languageCode: String): Serializable {
        val textList = ArrayList<String>()
        // Only these exact lower-case codes pick a script; any other value, "ZH" or an empty
        // string included, falls back to the Latin recognizer.
        val recognizer = when (languageCode) {
            "zh" -> {
                TextRecognizers.getClient(ChineseTextOptions())
            }
            "ko" -> {
                TextRecognizers.getClient(KoreanTextOptions())
            }
            "ja" -> {
                // Only the Japanese options get an executor, the lazily created single-thread
                // textRecognitionExecutor.
                TextRecognizers.getClient(JapaneseTextOptions(textRecognitionExecutor))
            }
            "hi", "mr", "ne", "sa" -> {
                TextRecognizers.getClient(DevanagariTextOptions())
            }
            else -> {
                val defaultOptions = LatinTextOptions.DEFAULT
                TextRecognizers.getClient(defaultOptions)
            }
        }
        // A failed task returns the empty list; finally still closes the recognizer on that early
        // return.
        val visionText = try {
            recognizer.process(image).await()
        } catch (e: Exception) {
            return textList
        } finally {
            recognizer.close()
        }
        // An error while reading blocks keeps the texts collected so far; a block with null text
        // adds "".
        try {
            val blocks = Collections.unmodifiableList((visionText as RecognizedText).blocks)
            for (block in blocks) {
                val blockText = (block as RecognizedTextBlock).text as String? ?: ""
                textList.add(blockText)
            }
        } catch (e: Exception) {}
        return textList
    }

    /**
     * Returns null when the property is not set.
     */
    override fun getSystemProperty(name: String): String? {
        return System.getProperty(name)
    }

    /**
     * Components keep their order; each named one is rebuilt with the same fields but a
     * TracingFactory built from 1, the component and its name, and unnamed ones are passed through
     * unchanged.
     */
    override fun getComponentsWithNames(registrar: ComponentRegistrar): List<ComponentSpec> {
        val componentsList = ArrayList<ComponentSpec>()

        for (componentItem in registrar.components as List<ComponentSpec>) {
            val updatedComponent = componentItem.name?.let {
                val componentInfo = TracingFactory(
                    1, componentItem, it
                )
                ComponentSpec(
                    it,
                    componentItem.providedInterfaces,
                    componentItem.dependencies,
                    componentItem.instantiation,
                    componentItem.type,
                    componentInfo,
                    componentItem.publishedEvents,
                )
            } ?: componentItem

            componentsList.add(updatedComponent)
        }

        return componentsList
    }

    /**
     * These overrides cast the opaque argument to the expected type, so any other type throws
     * ClassCastException.
     */
    override fun hasLoaded(eventContext: Any): Boolean {
        return (eventContext as LoadState).isLoaded()
    }

    override fun getCount(eventContext: Any): Int {
        return (eventContext as LoadState).count()
    }

    override fun apply(eventContext: Any): ByteArray {
        return eventContext as ByteArray
    }

    override fun getTextOrEmpty(eventContext: Any): String {
        val getter = eventContext as RecognizedTextBlock
        return getter.text as String? ?: ""
    }

    override fun getPathSeparator(): Char = '#'

    override fun getRawText(eventContext: Any): String =
        (eventContext as rf_2).q

    override fun getPropertiesName(): String = "system properties"

    override fun readNumber(reader: JsonReader): Number {
        // Tries Int, then Long, then Double: "42" gives an Int, "3000000000" a Long, "1.5" a
        // Double.
        val value = reader.nextString()
        try {
            return value.toInt()
        } catch (ignored: NumberFormatException) {
            // continue
        }
        try {
            return value.toLong()
        } catch (ignored: NumberFormatException) {
            // continue
        }
        val doubleValue: Double
        try {
            doubleValue = value.toDouble()
            // Parsing accepts "NaN", "Infinity" and overflows such as "1e400"; these are rejected
            // unless the reader is lenient.
            if ((doubleValue.isInfinite() || doubleValue.isNaN()) && !reader.isLenient) {
                throw MalformedJsonException(
                    "JSON forbids NaN and infinities: $doubleValue; at path ${reader.previousPath}",
                )
            }
        } catch (e: NumberFormatException) {
            // Text that is no number at all fails with the reader's previous path in the message.
            throw JsonParseException("Cannot parse $value; at path ${reader.previousPath}", e)
        }
        return doubleValue
    }

    /**
     * Each call returns a new TreeMap, which orders keys naturally, so keys must be mutually
     * Comparable.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    suspend fun detectFaces(image: InputImage): Serializable {
        val config = FaceDetectorOptions(1, 2, 2)
        // Obtains the detector task from the provider's pool keyed by config, together with the
        // provider's executor selector.
        val provider = MlKitContext.getInstance().get(FaceDetectorProvider::class.java) as FaceDetectorProvider
        val detector = FaceDetectorImpl(
            provider.detectorPool.get(config) as FaceDetectorTask,
            provider.executorSelector,
            config,
        )

        // A failed task yields Triple(0, 0, 0f), and finally closes the detector on that early
        // return too.
        val result = try {
            detector.process(image).await()
        } catch (e: Exception) {
            // Handle exceptions during ML Kit execution
            return Triple(0, 0, 0f)
        } finally {
            detector.close()
        }

        return try {
            val faces = result as List<*>
            var smilingFaces = 0
            var totalSmileProb = 0f
            faces.forEach { face ->
                var smileProb = (face as Face).smilingProbability
                // Probabilities outside 0 to 1 count as 0.
                smileProb = if (smileProb < 0.0f || smileProb > 1.0f)
                    0.0f else smileProb
                // Only values above 0.5 count as smiling: 0.9, 0.5 and -1 give Triple(3, 1, 1.4f).
                if (smileProb > 0.5f) {
                    smilingFaces++
                }
                totalSmileProb += smileProb
            }
            Triple(faces.size, smilingFaces, totalSmileProb)
        } catch (e: Exception) {
            // Handle exceptions during result processing
            Triple(0, 0, 0f)
        }
    }

    suspend fun labelImage(image: InputImage): Serializable {
        val imageLabelerOptions = LabelerOptions.DEFAULT
        Preconditions.checkNotNull(imageLabelerOptions, "options cannot be null")
        // The registry lookup holds the LabelerRegistry class lock.
        val registry = synchronized(LabelerRegistry::class.java) {
            MlKitContext.getInstance().get(LabelerRegistry::class.java) as LabelerRegistry
        }
        val provider = registry.providers.get(LabelerOptions::class.java) as LazyProvider
        Preconditions.checkNotNull(provider)
        val factory = provider.get() as ImageLabelerFactory
        // A creation event is logged through the factory's logger before any image is processed.
        val eventBuilder = LabelerEventBuilder(9, 0)
        eventBuilder.labelerType = LabelerType.TYPE_THICK
        val payload = EventPayload(eventBuilder, 1, 0)
        val eventName = EventName.ON_DEVICE_IMAGE_LABEL_CREATE
        val logger = factory.logger
        logger.log(payload, eventName, logger.timestamp())
        // The task comes from the factory's pool keyed by the options, and the executor from its
        // executor selector.
        val task = factory.taskPool.get(imageLabelerOptions) as LabelerTask
        val executor = factory.executorSelector.provider.get() as Executor
        val labeler = ImageLabelerImpl(task, executor)

        val labels = ArrayList<MlKitLabel>()
        // A failed task returns the empty list, and finally still closes the labeler.
        val result = try {
            labeler.process(image).await()
        } catch (_: Exception) {
            return labels
        } finally {
            labeler.close()
        }

        try {
            // Each result becomes an MlKitLabel with its text and confidence; an error midway
            // keeps the labels added so far.
            for (element in result as List<*>) {
                labels.add(
                    MlKitLabel(
                        (element as Label).text,
                        element.confidence,
                    )
                )
            }
        } catch (_: Exception) {}
        return labels
    }
}
