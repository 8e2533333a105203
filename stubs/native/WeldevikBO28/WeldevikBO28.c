/* Stand-in for the maker's native image library WeldevikBO28 (loaded by
 * com.dordato.weldevikWideEvo.utils.media.WeldevikImageUtilWrapper through System.loadLibrary):
 * the real library is not served anywhere. It exports the two JNI functions the app calls and
 * does their work with libjpeg: the picture (a JPEG file, or an android.graphics.Bitmap read
 * through its own getWidth/getHeight/getPixels) is turned upright by its EXIF orientation (the app
 * marks every result orientation 1), scaled down so that its long side is at most maxHeight (the
 * app checks the width against the same number before it asks for a resize, so both sides must
 * end within it; a smaller picture keeps its size) and written as a JPEG to the output path.
 * Returns 0 on success, a negative code otherwise (the app ignores the code and reads the file). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <setjmp.h>
#include <jpeglib.h>

#define OK 0
#define ERR_READ (-1)    /* input missing or not a JPEG */
#define ERR_WRITE (-2)   /* output cannot be written */
#define ERR_MEMORY (-3)
#define ERR_PARAM (-4)   /* no output path, bad bitmap */

typedef struct { int w, h; unsigned char *rgb; } Pixels;

/* libjpeg's default error handler exits the process: jump back instead. */
typedef struct { struct jpeg_error_mgr mgr; jmp_buf jump; } JpegError;
static void jpeg_fail(j_common_ptr cinfo) { longjmp(((JpegError *) cinfo->err)->jump, 1); }

static unsigned get16(const unsigned char *p, int big) { return big ? (p[0] << 8) | p[1] : (p[1] << 8) | p[0]; }
static unsigned long get32(const unsigned char *p, int big) {
    return big ? ((unsigned long) get16(p, 1) << 16) | get16(p + 2, 1) : ((unsigned long) get16(p + 2, 0) << 16) | get16(p, 0);
}

/* The Orientation tag (0x0112) of IFD0 in an APP1 "Exif" segment; 1 when there is none. */
static int exif_orientation(jpeg_saved_marker_ptr m) {
    for (; m; m = m->next) {
        if (m->marker != JPEG_APP0 + 1 || m->data_length < 14 || memcmp(m->data, "Exif\0\0", 6)) continue;
        const unsigned char *t = m->data + 6;
        unsigned long len = m->data_length - 6;
        int big = t[0] == 'M';
        unsigned long ifd = get32(t + 4, big);
        if (ifd + 2 > len) return 1;
        unsigned n = get16(t + ifd, big);
        for (unsigned i = 0; i < n && ifd + 2 + 12 * (i + 1) <= len; i++) {
            const unsigned char *e = t + ifd + 2 + 12 * i;
            if (get16(e, big) == 0x0112) {
                unsigned v = get16(e + 8, big);
                return v >= 1 && v <= 8 ? (int) v : 1;
            }
        }
    }
    return 1;
}

static int read_jpeg(const char *path, Pixels *px, int *orientation) {
    FILE *f = fopen(path, "rb");
    if (!f) return ERR_READ;
    struct jpeg_decompress_struct cinfo;
    JpegError err;
    cinfo.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = jpeg_fail;
    px->rgb = NULL;
    if (setjmp(err.jump)) {
        jpeg_destroy_decompress(&cinfo);
        fclose(f);
        free(px->rgb);
        px->rgb = NULL;
        return ERR_READ;
    }
    jpeg_create_decompress(&cinfo);
    jpeg_stdio_src(&cinfo, f);
    jpeg_save_markers(&cinfo, JPEG_APP0 + 1, 0xFFFF);
    jpeg_read_header(&cinfo, TRUE);
    *orientation = exif_orientation(cinfo.marker_list);
    cinfo.out_color_space = JCS_RGB;
    jpeg_start_decompress(&cinfo);
    px->w = (int) cinfo.output_width;
    px->h = (int) cinfo.output_height;
    px->rgb = malloc((size_t) px->w * px->h * 3);
    if (!px->rgb) { jpeg_destroy_decompress(&cinfo); fclose(f); return ERR_MEMORY; }
    while (cinfo.output_scanline < cinfo.output_height) {
        JSAMPROW row = px->rgb + (size_t) cinfo.output_scanline * px->w * 3;
        jpeg_read_scanlines(&cinfo, &row, 1);
    }
    jpeg_finish_decompress(&cinfo);
    jpeg_destroy_decompress(&cinfo);
    fclose(f);
    return OK;
}

static int write_jpeg(const char *path, const Pixels *px) {
    FILE *f = fopen(path, "wb");
    if (!f) return ERR_WRITE;
    struct jpeg_compress_struct cinfo;
    JpegError err;
    cinfo.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = jpeg_fail;
    if (setjmp(err.jump)) { jpeg_destroy_compress(&cinfo); fclose(f); return ERR_WRITE; }
    jpeg_create_compress(&cinfo);
    jpeg_stdio_dest(&cinfo, f);
    cinfo.image_width = (JDIMENSION) px->w;
    cinfo.image_height = (JDIMENSION) px->h;
    cinfo.input_components = 3;
    cinfo.in_color_space = JCS_RGB;
    jpeg_set_defaults(&cinfo);
    jpeg_set_quality(&cinfo, 95, TRUE);
    jpeg_start_compress(&cinfo, TRUE);
    while (cinfo.next_scanline < cinfo.image_height) {
        JSAMPROW row = px->rgb + (size_t) cinfo.next_scanline * px->w * 3;
        jpeg_write_scanlines(&cinfo, &row, 1);
    }
    jpeg_finish_compress(&cinfo);
    jpeg_destroy_compress(&cinfo);
    return fclose(f) == 0 ? OK : ERR_WRITE;
}

/* Turns the picture upright for an EXIF orientation (2..8: mirrors and quarter turns). */
static int orient(Pixels *px, int o) {
    if (o <= 1) return OK;
    int w = px->w, h = px->h, swap = o >= 5;
    int ow = swap ? h : w, oh = swap ? w : h;
    unsigned char *out = malloc((size_t) ow * oh * 3);
    if (!out) return ERR_MEMORY;
    for (int y = 0; y < oh; y++) {
        for (int x = 0; x < ow; x++) {
            int sx, sy;
            switch (o) {
                case 2: sx = w - 1 - x; sy = y; break;
                case 3: sx = w - 1 - x; sy = h - 1 - y; break;
                case 4: sx = x; sy = h - 1 - y; break;
                case 5: sx = y; sy = x; break;
                case 6: sx = y; sy = h - 1 - x; break;
                case 7: sx = w - 1 - y; sy = h - 1 - x; break;
                default: sx = w - 1 - y; sy = x; break; /* 8 */
            }
            memcpy(out + ((size_t) y * ow + x) * 3, px->rgb + ((size_t) sy * w + sx) * 3, 3);
        }
    }
    free(px->rgb);
    px->rgb = out;
    px->w = ow;
    px->h = oh;
    return OK;
}

/* Scales down (area average) so that neither side exceeds maxSide; the aspect ratio is kept. */
static int shrink(Pixels *px, int maxSide) {
    int w = px->w, h = px->h, longSide = w > h ? w : h;
    if (maxSide <= 0 || longSide <= maxSide) return OK;
    int nw = (int) (((long long) w * maxSide + longSide / 2) / longSide);
    int nh = (int) (((long long) h * maxSide + longSide / 2) / longSide);
    if (nw < 1) nw = 1;
    if (nh < 1) nh = 1;
    unsigned char *out = malloc((size_t) nw * nh * 3);
    if (!out) return ERR_MEMORY;
    for (int y = 0; y < nh; y++) {
        int y0 = (int) ((long long) y * h / nh), y1 = (int) ((long long) (y + 1) * h / nh);
        if (y1 <= y0) y1 = y0 + 1;
        for (int x = 0; x < nw; x++) {
            int x0 = (int) ((long long) x * w / nw), x1 = (int) ((long long) (x + 1) * w / nw);
            if (x1 <= x0) x1 = x0 + 1;
            unsigned long sum[3] = {0, 0, 0}, n = (unsigned long) (x1 - x0) * (y1 - y0);
            for (int sy = y0; sy < y1; sy++) {
                const unsigned char *p = px->rgb + ((size_t) sy * w + x0) * 3;
                for (int sx = x0; sx < x1; sx++, p += 3) { sum[0] += p[0]; sum[1] += p[1]; sum[2] += p[2]; }
            }
            unsigned char *q = out + ((size_t) y * nw + x) * 3;
            for (int c = 0; c < 3; c++) q[c] = (unsigned char) ((sum[c] + n / 2) / n);
        }
    }
    free(px->rgb);
    px->rgb = out;
    px->w = nw;
    px->h = nh;
    return OK;
}

static int finish(Pixels *px, int orientation, int maxSide, const char *out) {
    int rc = orient(px, orientation);
    if (rc == OK) rc = shrink(px, maxSide);
    if (rc == OK) rc = write_jpeg(out, px);
    free(px->rgb);
    return rc;
}

/* resizeImageFile(path, maxHeight, optionalOutputPath): without an output path the input is replaced. */
JNIEXPORT jint JNICALL Java_com_dordato_weldevikWideEvo_utils_media_WeldevikImageUtilWrapper_resizeImageFile(
        JNIEnv *env, jobject self, jstring path, jint maxHeight, jstring outputPath) {
    (void) self;
    if (!path) return ERR_PARAM;
    const char *in = (*env)->GetStringUTFChars(env, path, NULL);
    const char *out = outputPath ? (*env)->GetStringUTFChars(env, outputPath, NULL) : NULL;
    Pixels px;
    int orientation = 1;
    int rc = read_jpeg(in, &px, &orientation);
    if (rc == OK) rc = finish(&px, orientation, maxHeight, out && *out ? out : in);
    if (out) (*env)->ReleaseStringUTFChars(env, outputPath, out);
    (*env)->ReleaseStringUTFChars(env, path, in);
    return rc;
}

/* resizeBitmap(bitmap, maxHeight, optionalOutputPath): the pixels come from the Bitmap's own methods. */
JNIEXPORT jint JNICALL Java_com_dordato_weldevikWideEvo_utils_media_WeldevikImageUtilWrapper_resizeBitmap(
        JNIEnv *env, jobject self, jobject bitmap, jint maxHeight, jstring outputPath) {
    (void) self;
    if (!bitmap || !outputPath) return ERR_PARAM;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID getHeight = getWidth ? (*env)->GetMethodID(env, cls, "getHeight", "()I") : NULL;
    jmethodID getPixels = getHeight ? (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V") : NULL;
    if (!getPixels) return ERR_PARAM; /* NoSuchMethodError pending */
    jint w = (*env)->CallIntMethod(env, bitmap, getWidth);
    if ((*env)->ExceptionCheck(env)) return ERR_PARAM;
    jint h = (*env)->CallIntMethod(env, bitmap, getHeight);
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) return ERR_PARAM;
    jintArray argb = (*env)->NewIntArray(env, w * h);
    if (!argb) return ERR_MEMORY;
    (*env)->CallVoidMethod(env, bitmap, getPixels, argb, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return ERR_PARAM;
    Pixels px = { w, h, malloc((size_t) w * h * 3) };
    jint *c = px.rgb ? (*env)->GetIntArrayElements(env, argb, NULL) : NULL;
    if (!c) { free(px.rgb); return ERR_MEMORY; }
    for (size_t i = 0; i < (size_t) w * h; i++) { /* 0xAARRGGBB; JPEG keeps no alpha */
        px.rgb[i * 3] = (unsigned char) (c[i] >> 16);
        px.rgb[i * 3 + 1] = (unsigned char) (c[i] >> 8);
        px.rgb[i * 3 + 2] = (unsigned char) c[i];
    }
    (*env)->ReleaseIntArrayElements(env, argb, c, JNI_ABORT);
    (*env)->DeleteLocalRef(env, argb);
    const char *out = (*env)->GetStringUTFChars(env, outputPath, NULL);
    int rc = finish(&px, 1, maxHeight, out);
    (*env)->ReleaseStringUTFChars(env, outputPath, out);
    return rc;
}
