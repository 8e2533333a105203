/*
 * Bundles adapters for several Android and library callback interfaces into one class. The
 * adapters cover a DataStore preferences serializer that converts between the protobuf
 * PreferenceMap and Preferences, percent-encoding and decoding of strings, a ViewPager2 page
 * transformer, and small glue for media sources, Glide, Firebase components and encoders,
 * ViewModel creation, dynamite module selection and key-pair generators. The class has no instance
 * fields, so every instance behaves the same, and the companion keeps several separately built
 * instances named by role, plus a createInstance made lazily under a class lock. parseDataStore
 * and writeTo are inverses over the same seven value types. percentEncode and percentDecode share
 * the '%' escape and the printable-range constants at the bottom of the file.
 */
package app.lens

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.action.ActionHandler
import app.action.WrappedOutputStream
import app.coroutines.CoroutineHook
import app.image.ImageDecoder
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.android.gms.internal.mlkit_vision_face_bundled.*
import com.bumptech.glide.load.Options
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import com.google.firebase.encoders.config.EncoderConfig
import com.dordato.weldevikWideEvo.utils.Helper
import device.protocol.LensEffect2
import java.io.File
import java.io.FileInputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.Provider
import java.util.Collections
import com.bumptech.glide.util.ByteBufferUtil
import charset.Encodings
import component.ComponentProvider
import componentmodule.ComponentModule
import componentset.Component
import componentset.ComponentSet
import converter.Converter
import disposable.Disposable
import encoder.Encoder
import flags.Initializer
import flags.Registry
import modelloader.LoaderFactory
import modelloader.LoaderRegistry
import modelloader.ModelLoader
import modelloader.UriModelLoader
import moduleloader.ModuleLoader
import moduleloader.ModuleLoaderFactory
import observer.Observer
import androidx.datastore.preferences.PreferencesProto.PreferenceMap as PreferencesProto
import androidx.datastore.preferences.PreferencesProto.StringSet
import androidx.datastore.preferences.PreferencesProto.Value
import registrar.Registrar
import resource.ResourceHandler
import setup.SetupConfig
import startup.ModuleInitializer

/**
 * Every method works only from its arguments and companion constants, and many overrides first
 * cast an Any argument to the type they need, so a wrong argument type fails with
 * ClassCastException before any work is done.
 */
class LensBridge() :
    ModuleInitializer,
    ComponentProvider,
    LoaderFactory,
    ImageDecoder,
    androidx.viewpager2.widget.ViewPager2.PageTransformer,
    Encoder,
    ModuleLoaderFactory,
    ResourceHandler,
    ViewModelProvider.Factory,
    ComponentModule,
    Observer,
    CoroutineHook,
    Disposable,
    Converter,
    ActionHandler,
    Registrar,
    Initializer {

    /**
     * Each secondary constructor ignores its arguments and only calls the primary one, so
     * LensBridge(1L, 2L, true), LensBridge(null) and LensBridge(null, null) all give the same
     * stateless object.
     */
    constructor(first: Long, second: Long, flag: Boolean) : this()

    constructor(config: SetupConfig?) : this()

    constructor(values: IntArray?, animator: ValueAnimator?) : this()

    /**
     * Reads a whole preferences proto into a read-only Preferences. A malformed stream, or an
     * entry with no value, raises CorruptionException, so callers never get partial data.
     */
    fun parseDataStore(inputStream: FileInputStream): Preferences {
        // Only InvalidProtocolBufferException is turned into CorruptionException; any other
        // IOException from reading the stream reaches the caller unchanged.
        val preferencesProto: PreferencesProto =
            try {
                PreferencesProto.parseFrom(inputStream)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        val pairs = arrayOf<Preferences.Pair<*>>()
        // The working copy is mutable until it is filled.
        val mutablePreferences = mutablePreferencesOf()
        // There are no default pairs to put.
        if (pairs.isNotEmpty()) {
            throw NullPointerException()
        }
        val preferencesMap = preferencesProto.getPreferencesMap()
        // Each proto entry becomes one typed key whose kind comes from the value's set field, so
        // an entry stored as INTEGER is read back only through intPreferencesKey, not through
        // longPreferencesKey.
        for ((name, value) in preferencesMap) {
            when (value.getValueCase()) {
                Value.ValueCase.BOOLEAN -> {
                    val key = booleanPreferencesKey(name)
                    mutablePreferences[key] = value.getBoolean()
                }
                Value.ValueCase.FLOAT -> {
                    val key = floatPreferencesKey(name)
                    mutablePreferences[key] = value.getFloat()
                }
                Value.ValueCase.DOUBLE -> {
                    val key = doublePreferencesKey(name)
                    mutablePreferences[key] = value.getDouble()
                }
                Value.ValueCase.INTEGER -> {
                    val key = intPreferencesKey(name)
                    mutablePreferences[key] = value.getInteger()
                }
                Value.ValueCase.LONG -> {
                    val key = longPreferencesKey(name)
                    mutablePreferences[key] = value.getLong()
                }
                Value.ValueCase.STRING -> {
                    val key = stringPreferencesKey(name)
                    mutablePreferences[key] = value.getString()
                }
                Value.ValueCase.STRING_SET ->{
                    val key = stringSetPreferencesKey(name)
                    // The repeated proto strings become a Set, so duplicates collapse: ["a", "a",
                    // "b"] turns into {"a", "b"}.
                    mutablePreferences[key] = value.getStringSet().getStringsList().toSet()
                }
                Value.ValueCase.VALUE_NOT_SET -> {
                    throw CorruptionException("Value not set.")
                }
                // A null case is treated as corruption too, so every entry either yields exactly
                // one typed value or aborts the whole parse.
                null -> {
                    throw CorruptionException("Value case is null.")
                }
            }
        }
        // Return a frozen copy of the parsed preferences.
        return mutablePreferences.toPreferences()
    }

    /**
     * Inverse of parseDataStore. t must be a Preferences, or the cast throws. An unsupported value type stops at error() before anything reaches output,
     * because output is only written after the loop.
     */
    fun writeTo(t: Any, output: WrappedOutputStream) {
        val preferences = (t as Preferences).asMap()
        val preferencesProtoBuilder = PreferencesProto.newBuilder()
        // The runtime class of each value picks the proto field: a boxed Int goes to setInteger
        // and a Long to setLong. These match the key kinds parseDataStore creates, so a round trip
        // keeps each value's type.
        for ((key, value) in preferences) {
            val name = key.name

            val builder = Value.newBuilder()
            when (value) {
                is Boolean -> {
                    builder.setBoolean(value)
                }

                is Float -> {
                    builder.setFloat(value)
                }

                is Double -> {
                    builder.setDouble(value)
                }

                is Int -> {
                    builder.setInteger(value)
                }

                is Long -> {
                    builder.setLong(value)
                }

                is String -> {
                    builder.setString(value)
                }

                is Set<*> -> {
                    // The cast is unchecked because of erasure, so it does not look at the
                    // elements; they are expected to be Strings, as values under
                    // stringSetPreferencesKey are.
                    @Suppress("UNCHECKED_CAST")
                    val stringSetBuilder = StringSet.newBuilder().addAllStrings(value as Set<String>)
                    builder.setStringSet(stringSetBuilder)
                }
                else -> error("${value.javaClass.name}PreferencesSerializer does not support type: ")
            }

            val valueProto = builder.build()
            preferencesProtoBuilder.putPreferences(name, valueProto)
        }
        // The whole map is serialized with a single call, and only after every entry has been
        // converted.
        preferencesProtoBuilder.build().writeTo(output)
    }

    companion object {
        /**
         * Assigned only by ensureInstance, and null until that has run.
         */
        var createInstance: LensBridge? = null
        var pendingInstance: LensBridge? = null
        /**
         * Each companion val holds its own LensBridge, created when the companion is first used;
         * since the class has no fields, these instances differ only in the role their names give
         * them.
         */
        val preferencesSerializer = LensBridge()

        /**
         * The null check and the assignment both run under the class lock, so concurrent callers
         * create at most one instance and later calls change nothing.
         */
        fun ensureInstance() {
            synchronized(LensBridge::class.java) {
                if (createInstance == null) {
                    createInstance = LensBridge(null as SetupConfig?)
                }
            }
        }

        @JvmStatic
        fun lensEffectOf(ordinal: Byte): LensEffect2 =
            when (ordinal.toInt()) {
                0 -> LensEffect2.LENS_EFFECT1
                1 -> LensEffect2.LENS_EFFECT2
                2 -> LensEffect2.LENS_EFFECT3
                3 -> LensEffect2.LENS_EFFECT4
                4 -> LensEffect2.LENS_EFFECT5
                5 -> LensEffect2.LENS_EFFECT6
                6 -> LensEffect2.LENS_EFFECT7
                7 -> LensEffect2.LENS_EFFECT8
                8 -> LensEffect2.LENS_EFFECT9
                else ->LensEffect2.LENS_EFFECT10
            }

        /**
         * Draws a single segment: moveTo(start, stop) uses start as x and stop as y of the first
         * point, and lineTo(min, max) uses min and max as x and y of the end point. Nothing is
         * clamped.
         */
        fun makeLine(start: Float, stop: Float, min: Float, max: Float): Path = Path().apply {
            this.moveTo(start, stop)
            this.lineTo(min, max)
        }

        val bufferEncoder = LensBridge()
        /**
         * Uppercase hex digits indexed by nibble value 0 to 15, used by percentEncode to write
         * both halves of an escaped byte.
         */
        val hexDigits =
            byteArrayOf(
                '0'.code.toByte(),
                '1'.code.toByte(),
                '2'.code.toByte(),
                '3'.code.toByte(),
                '4'.code.toByte(),
                '5'.code.toByte(),
                '6'.code.toByte(),
                '7'.code.toByte(),
                '8'.code.toByte(),
                '9'.code.toByte(),
                'A'.code.toByte(),
                'B'.code.toByte(),
                'C'.code.toByte(),
                'D'.code.toByte(),
                'E'.code.toByte(),
                'F'.code.toByte(),
            )
        val modelLoaderFactory = LensBridge()
        val moduleRegistry = LensBridge()
        val measurementFlagReader = LensBridge()
        val viewModelFactory = LensBridge()
        val encoderFactory = LensBridge()
    }

    /**
     * Throws ClassCastException if list is not a MutableList; otherwise empties it in place.
     */
    override fun clearList(list: Any) {
        (list as MutableList<*>).clear()
    }

    // Escapes every byte outside printable ASCII, and '%', as %XX.
    override fun percentEncode(value: Serializable): ByteArray {
        var bytes: ByteArray = (value as String).toByteArray(Encodings.UTF_8)
        var i = 0
        // This first loop only scans; if every byte can be kept, the original array is returned
        // without any copy.
        while (i < bytes.size) {
            val b = bytes[i].toInt()
            // Kept bytes run from 0x20 to 0x7d, so '~' (0x7e) is escaped too. Bytes of non-ASCII
            // UTF-8 text are negative as Int, so they are always escaped.
            if (b >= UNESCAPED_LOWER && b < UNESCAPED_UPPER && b != PERCENT_SIGN.toInt()) {
                i += 1
                continue
            }

            // Sized for the worst case: the clean prefix of i bytes, plus three bytes for each
            // remaining byte, trimmed later by copyOf(index). For "a~", i is 1 and the buffer has
            // 1 + 3 = 4 bytes, exactly filled by "a%7E".
            val out = ByteArray(i + (bytes.size - i) * 3)
            if (i != 0) {
                System.arraycopy(bytes, 0, out, 0, i)
            }
            var index = i
            while (i < bytes.size) {
                val byte = bytes[i].toInt()
                if (byte >= UNESCAPED_LOWER && byte < UNESCAPED_UPPER && byte != PERCENT_SIGN.toInt()) {
                    out[index++] = byte.toByte()
                } else {
                    out[index++] = PERCENT_SIGN
                    // For a negative byte such as 0xC3 (-61 as Int), shr 4 and 0xf give 0xC, and
                    // and 0xf gives 3, so it is written as "%C3". The mask keeps the sign-extended
                    // high bits out of the table index.
                    out[index++] = hexDigits[byte shr 4 and 0xf]
                    out[index++] = hexDigits[byte and 0xf]
                }
                i += 1
            }

            bytes = out.copyOf(index)
            return bytes
        }

        return bytes
    }

    /**
     * Asks the registry for its loader from Uri to InputStream and wraps it in UriModelLoader.
     */
    override fun buildUriLoader(loaderRegistry: LoaderRegistry): ModelLoader<Uri, InputStream> =
        UriModelLoader(loaderRegistry.getLoader(Uri::class.java, InputStream::class.java), 0)

    override fun readFlag(): Any {
        // Makes sure the flag list is initialized.
        val flags = Registry.flags
        // The flag list is touched first, then the value from b.a() is returned; it must be a
        // Boolean, or the cast throws ClassCastException.
        com.google.android.gms.internal.measurement.v8_2.r.get()
        return com.google.android.gms.internal.measurement.x8_2.b.a() as Boolean
    }

    override fun transformPage(page: View, position: Float) {
        // Both sizes come from Helper.getScreenPercentage with 14.5 and 7.0 and are truncated to
        // whole pixels.
        val marginPx: Int =
            Helper.getScreenPercentage(page.context, 14.5).toInt()
        val offsetPx: Int =
            Helper.getScreenPercentage(page.context, 7.0).toInt()

        val absPosition = Math.abs(position)
        // Pulls each page toward the centre by position times (2 * offsetPx + marginPx). With
        // offsetPx 70 and marginPx 145, a page at position 1 moves 285 px left and one at -1 moves
        // 285 px right.
        val offset = position * -(2 * offsetPx + marginPx)
        // The centred page keeps full height, and each step away takes 0.2 off: position 0 gives
        // 1.0, 1 gives 0.8 and 2 gives 0.6. Nothing clamps the scale, so at |position| 5 it
        // reaches 0.
        page.scaleY = 0.8f + 0.2f * (1 - absPosition)
        val rotation: Float =
            if (position < -2f) {
                0f
            } else {
                if (position > 2f) {
                    0f
                } else { // [-2,2]
                    // 2 / (1 + e^-x) - 1 runs from -1 to 1 and is odd in position. At position 1
                    // it is about 0.462, so the returned tilt is about 2.77 degrees.
                    val sigmoid: Float = (2 / (1 + Math.exp(-1.0 * position)) - 1).toFloat()
                    // Pages on the left pivot on their right edge and pages on the right on their
                    // left edge, both at mid-height, so each page turns about the side facing the
                    // centre.
                    page.pivotX = if (position < 0f) page.width.toFloat() else 0f
                    page.pivotY = page.height / 2f
                    // Both branches come to -8 * |position|, so positions 1 and -1 both get
                    // rotationY -8.
                    page.rotationY =
                        if (position < 0
                        ) {
                            8 * position
                        } else {
                            -8 * position
                        }
                    sigmoid * 6
                }
            }
        // Negating on the left cancels the sign of the odd sigmoid, so position -1 also ends at
        // about +2.77 degrees; the tilt is the same on both sides.
        page.rotation =
            if (position < 0
            ) {
                -1 * rotation
            } else {
                rotation
            }
        page.translationX = offset
    }

    override fun logPreloadError(e: Exception) {
        val logger = MobileVisionLog
        // The loggable check uses MobileVisionLog.tag, and the message carries the prefix only
        // when one is set.
        if (Log.isLoggable(
                logger.tag,
                Log.ERROR
            )
        ) {
            val prefix = logger.prefix
            Log.e(
                "MobileVisionBase",
                if (prefix != null) prefix + "Error preloading model resource" else "Error preloading model resource",
                e
            )
        }
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // The descriptor is only read here, not closed, so whoever passed it keeps ownership; a
        // source of another type throws ClassCastException.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun closeStream(resource: Any): Any {
        (resource as Closeable).close()
        return Unit
    }

    fun configure(registry: EncoderConfig<*>) {
        // Each line pairs one class with the object in the a field of another class, 108
        // registrations in all, handed to registry.registerEncoder as they stand.
        registry.registerEncoder(g7_2::class.java, v3_2.a)
        registry.registerEncoder(q8_2::class.java, k5_2.a)
        registry.registerEncoder(h7_2::class.java, w3_2.a)
        registry.registerEncoder(k7_2::class.java, y3_2.a)
        registry.registerEncoder(i7_2::class.java, x3_2.a)
        registry.registerEncoder(j7_2::class.java, z3_2.a)
        registry.registerEncoder(l6_2::class.java, d3_2.a)
        registry.registerEncoder(k6_2::class.java, c3_2.a)
        registry.registerEncoder(w6_2::class.java, o3_2.a)
        registry.registerEncoder(o8_2::class.java, e5_2.a)
        registry.registerEncoder(j6_2::class.java, b3_2.a)
        registry.registerEncoder(i6_2::class.java, a3_2.a)
        registry.registerEncoder(q7_2::class.java, h4_2.a)
        registry.registerEncoder(i9_2::class.java, k3_2.a)
        registry.registerEncoder(u6_2::class.java, m3_2.a)
        registry.registerEncoder(t6_2::class.java, j3_2.a)
        registry.registerEncoder(r7_2::class.java, i4_2.a)
        registry.registerEncoder(l8_2::class.java, b5_2.a)
        registry.registerEncoder(m8::class.java, c5_2.a)
        registry.registerEncoder(o7_2::class.java, f4_2.a)
        registry.registerEncoder(h9_2::class.java, k2_2.a)
        registry.registerEncoder(p7_2::class.java, g4_2.a)
        registry.registerEncoder(s7_2::class.java, j4_2.a)
        registry.registerEncoder(v7_2::class.java, m4_2.a)
        registry.registerEncoder(u7::class.java, l4_2.a)
        registry.registerEncoder(t7_2::class.java, k4_2.a)
        registry.registerEncoder(a8_2::class.java, r4_2.a)
        registry.registerEncoder(b8_2::class.java, s4_2.a)
        registry.registerEncoder(e8_2::class.java, u4_2.a)
        registry.registerEncoder(d8_2::class.java, t4_2.a)
        registry.registerEncoder(n7_2::class.java, e4_2.a)
        registry.registerEncoder(f8_2::class.java, v4_2.a)
        registry.registerEncoder(g8_2::class.java, w4_2.a)
        registry.registerEncoder(h8_2::class.java, x4_2.a)
        registry.registerEncoder(i8_2::class.java, y4_2.a)
        registry.registerEncoder(k8_2::class.java, z4.a)
        registry.registerEncoder(j8_2::class.java, a5_2.a)
        registry.registerEncoder(z7_2::class.java, n4_2.a)
        registry.registerEncoder(a7_2::class.java, t3_2.a)
        registry.registerEncoder(x7_2::class.java, p4_2.a)
        registry.registerEncoder(w7_2::class.java, o4_2.a)
        registry.registerEncoder(y7_2::class.java, q4_2.a)
        registry.registerEncoder(n8_2::class.java, d5_2.a)
        registry.registerEncoder(u8_2::class.java, o5_2.a)
        registry.registerEncoder(x5_2::class.java, p2_2.a)
        registry.registerEncoder(v5_2::class.java, n2_2.a)
        registry.registerEncoder(u5_2::class.java, m2_2.a)
        registry.registerEncoder(w5_2::class.java, o2_2.a)
        registry.registerEncoder(z5_2::class.java, r2_2.a)
        registry.registerEncoder(y5_2::class.java, q2_2.a)
        registry.registerEncoder(a6_2::class.java, s2_2.a)
        registry.registerEncoder(b6_2::class.java, t2_2.a)
        registry.registerEncoder(c6_2::class.java, u2_2.a)
        registry.registerEncoder(d6_2::class.java, v2_2.a)
        registry.registerEncoder(e6_2::class.java, w2_2.a)
        registry.registerEncoder(j1_2::class.java, f2_2.a)
        registry.registerEncoder(l1_2::class.java, i2_2.a)
        registry.registerEncoder(k1_2::class.java, h2_2.a)
        registry.registerEncoder(y6_2::class.java, r3_2.a)
        registry.registerEncoder(m6_2::class.java, e3_2.a)
        registry.registerEncoder(s0_2::class.java, n1_2.a)
        registry.registerEncoder(r0_2::class.java, o1_2.a)
        registry.registerEncoder(n6_2::class.java, g3_2.a)
        registry.registerEncoder(u0_2::class.java, p1_2.a)
        registry.registerEncoder(t0_2::class.java, q1_2.a)
        registry.registerEncoder(y0_2::class.java, t1_2.a)
        registry.registerEncoder(x0_2::class.java, u1_2.a)
        registry.registerEncoder(w0_2::class.java, r1_2.a)
        registry.registerEncoder(v0_2::class.java, s1_2.a)
        registry.registerEncoder(a1_2::class.java, v1_2.a)
        registry.registerEncoder(z0_2::class.java, w1_2.a)
        registry.registerEncoder(c1_2::class.java, x1_2.a)
        registry.registerEncoder(b1_2::class.java, y1_2.a)
        registry.registerEncoder(i1_2::class.java, d2_2.a)
        registry.registerEncoder(h1_2::class.java, e2_2.a)
        registry.registerEncoder(e1_2::class.java, z1_2.a)
        registry.registerEncoder(d1_2::class.java, a2_2.a)
        registry.registerEncoder(g1_2::class.java, b2_2.a)
        registry.registerEncoder(f1_2::class.java, c2_2.a)
        registry.registerEncoder(c9_2::class.java, h5_2.a)
        registry.registerEncoder(v8_2::class.java, f3_2.a)
        registry.registerEncoder(z8_2::class.java, d4_2.a)
        registry.registerEncoder(y8_2::class.java, c4_2.a)
        registry.registerEncoder(w8_2::class.java, l3_2.a)
        registry.registerEncoder(b9_2::class.java, g5_2.a)
        registry.registerEncoder(a9_2::class.java, f5_2.a)
        registry.registerEncoder(d9_2::class.java, i5_2.a)
        registry.registerEncoder(x8_2::class.java, p3_2.a)
        registry.registerEncoder(g9_2::class.java, q5_2.a)
        registry.registerEncoder(f9_2::class.java, r5_2.a)
        registry.registerEncoder(e9_2::class.java, p5_2.a)
        registry.registerEncoder(p8_2::class.java, j5_2.a)
        registry.registerEncoder(x6_2::class.java, q3_2.a)
        registry.registerEncoder(b7_2::class.java, u3_2.a)
        registry.registerEncoder(t5_2::class.java, l2_2.a)
        registry.registerEncoder(v6_2::class.java, n3_2.a)
        registry.registerEncoder(z6_2::class.java, s3_2.a)
        registry.registerEncoder(o6_2::class.java, i3_2.a)
        registry.registerEncoder(m7_2::class.java, b4_2.a)
        registry.registerEncoder(l7_2::class.java, a4_2.a)
        registry.registerEncoder(q0_2::class.java, m1_2.a)
        registry.registerEncoder(r8_2::class.java, l5_2.a)
        registry.registerEncoder(t8_2::class.java, n5_2.a)
        registry.registerEncoder(s8_2::class.java, m5_2.a)
        registry.registerEncoder(s5_2::class.java, j2_2.a)
        registry.registerEncoder(h6_2::class.java, z2_2.a)
        registry.registerEncoder(g6_2::class.java, y2_2.a)
        registry.registerEncoder(f6_2::class.java, x2_2.a)
    }

    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // As in setRetrieverSource, only the file descriptor is passed on, and the
        // ParcelFileDescriptor stays open and owned by the caller.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    // Decodes %XX escapes; input without escapes is read as ISO-8859-1.
    override fun percentDecode(input: ByteArray): Any {
        var index = 0
        while (index < input.size) {
            val byte = input[index].toInt()
            // The scan stops at the first byte outside 0x20 to 0x7d, or at a '%' with two more
            // bytes after it. A '%' in one of the last two positions does not stop it.
            if (byte < UNESCAPED_LOWER ||
                byte >= UNESCAPED_UPPER ||
                byte == PERCENT_SIGN.toInt() &&
                index + 2 < input.size
            ) {
                break
            }
            index += 1
        }

        if (index == input.size) {
            // No byte needs handling, so ISO-8859-1 turns each byte into the char with the same
            // code, one to one.
            return   String(input, Charsets.ISO_8859_1)
        }

        // Decoding never makes the data longer, since three bytes such as "%41" become one byte
        // 0x41, so input.size is always enough.
        val out = ByteBuffer.allocate(input.size)
        var i = 0
        while (i < input.size) {
            val escaped = input[i].toInt() == PERCENT_SIGN.toInt() && i + 2 < input.size
            if (escaped) {
                val hexPart = String(input, i + 1, 2, Encodings.ASCII)
                // If the two bytes after '%' are not hex, as in "%zz", the '%' is copied unchanged
                // and the loop moves on to the next byte, so "zz" is copied as well.
                try {
                    out.put(Integer.parseInt(hexPart, 16).toByte())
                    i += 2
                } catch (e: NumberFormatException) {
                    out.put(input[i])
                }
            } else {
                out.put(input[i])
            }
            i += 1
        }

        // Only the filled part, up to position(), becomes the string, and it is read as UTF-8, so
        // escaped multi-byte sequences join back into single characters.
        return String(out.array(), 0, out.position(), Encodings.UTF_8)
    }

    override fun provideComponents(container: ComponentContainer): Any =
            ComponentSet(container.setOf(Qualified.unqualified(Component::class.java)))

    override fun writeBufferToFile(data: Any, file: File, options: Options): Boolean =
        try {
            ByteBufferUtil.toFile(data as ByteBuffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d(
                    "ByteBufferEncoder", "Failed to write data", e
                )
            }
            false
        }

    override fun onDestroyedLifecycle() {
    }

    override fun onReset(index: Int, value: Any?) {}

    /**
     * Always returns null; no bundle is built.
     */
    fun getBundle(): Bundle? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        try {
            // Uses the class's declared no-argument constructor. A missing, abstract or
            // inaccessible one becomes a RuntimeException naming the class. An exception thrown
            // inside the constructor arrives as InvocationTargetException, which is not caught
            // here.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
        }

    /**
     * The remote version wins: localVersion is queried only when the remote one is 0. If both are
     * 0, selection keeps the default of SelectionResult.
     */
    override fun resolveModule(context: Context, moduleId: String, loader: ModuleLoader): SelectionResult {
        // Example: a remote version of 3 gives selection 1 and leaves localVersion unread; a
        // remote 0 with a local 5 gives selection -1.
        val result = SelectionResult()
        result.remoteVersion = loader.loadRemoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion = loader.loadLocalVersion(context, moduleId)
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        return result
    }

    override fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any =
        provider?.let {
            KeyPairGenerator.getInstance(algorithm, it)
        }
            ?: KeyPairGenerator.getInstance(algorithm)
}

/**
 * Lowest byte that percentEncode keeps and that percentDecode's scan passes over: the space
 * character.
 */
private const val UNESCAPED_LOWER = 0x20

/**
 * Exclusive upper bound, so '~' (0x7e) and every higher byte are escaped.
 */
private const val UNESCAPED_UPPER = 0x7e

/**
 * '%' as a byte, so it compares directly with the scanned bytes; it is always escaped even though
 * it lies in the printable range.
 */
private const val PERCENT_SIGN = '%'.code.toByte()

/**
 * The logger settings ML Kit's MobileVisionBase logs preload errors with: its tag, and no message
 * prefix.
 */
private object MobileVisionLog {
    const val tag = "MobileVisionBase"
    val prefix: String? = null
}
