/* Stand-in for the ffaipii native imaging library (loaded by com.elsadex.i2wrapper.I2Wrapper
 * through JNA): the real library is not served anywhere. This one exports the seven functions the
 * wrapper binds and does plain pixel work on the images it is handed (JPEG files through libjpeg,
 * or RGBA buffers); it holds no licence data, so AIPII_Initialize refuses every licence key.
 *
 * Structures mirror the JNA Structure classes of com.elsadex.i2wrapper.jnaclasses field by field
 * (JNA maps Java char to wchar_t, boolean-as-byte to char). Parameter ranges are those of the
 * app's filter files: levels and offsets in percent (0 = unchanged). */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <wchar.h>
#include <math.h>
#include <sys/stat.h>
#include <jpeglib.h>

/* result codes (0 = success) */
#define AIPII_OK 0
#define AIPII_ERR_LICENSE 10001      /* licence key refused */
#define AIPII_ERR_NOT_CONFIGURED 10002 /* FFAIPII10_CONFIG_PATH names no data folder */
#define AIPII_ERR_PARAM 11002
#define AIPII_ERR_MEMORY 11001
#define AIPII_ERR_FILE_READ 12004
#define AIPII_ERR_FILE_WRITE 12005
#define AIPII_ERR_FORMAT 13003

typedef struct { int c, m, y; } CmyKey;
typedef struct { int r, g, b; } RgbKey;
typedef struct { CmyKey density, cmy, balance; } DcmyKey;
typedef struct { int mode, shadowKey, highlightKey; } Hypertone;
typedef struct { char setupSwitch; int autoWhiteBalanceLevel, autoExposureLevel, gamma; Hypertone hypertone; DcmyKey dcmy; } SetupUserParam;
typedef struct { int monotoneLevel; CmyKey monotoneBalance; } MonotoneParam;
typedef struct { int mode; char whiteKeep; int shadowGamma, middleGamma, highlightGamma; CmyKey shadowBalance, middleBalance, highlightBalance; int chroma; } ColorTable;
typedef struct { int hue, saturation, lightness, tone; } SkinColor;
typedef struct { RgbKey rgb; CmyKey cmy; } RgbCmyKey;
typedef struct { RgbCmyKey brightness, hue, saturation; } RgbCmy;
typedef struct { char colorCorrection; int sceneCurve, chroma; MonotoneParam monotone; ColorTable colorTable; SkinColor skinColor; RgbCmy rgbcmy; } PreferenceUserParam;
typedef struct { char beautifulSkin; int beautifulSkinPower; double magnify; char noiseReduction; int noiseReductionPower; char sharpness; int sharpnessPower; char softFocus; int softFocusPower; int textureEnhance, textureEnhancePower; } StructureUserParam;

typedef struct { char autoRedEye; int outputType; SetupUserParam setupUserParam; PreferenceUserParam preferenceUserParam; StructureUserParam structureUserParam; } EnhanceParamExtend;
typedef struct { char autoColor, autoRedEye, beautifulSkin; int beautifulSkinPower; DcmyKey dcmy; int monotoneLevel; char noiseReduction; int noiseReductionPower; int outputType; char sharpness; int sharpnessPower, textureEnhance, textureEnhancePower; } EnhanceParam;
typedef struct { wchar_t inputProfileFile[1024]; wchar_t signature[50]; } AnalysisData;
typedef struct { wchar_t licenseId[256]; wchar_t expirationDate[32]; int version; } LicenseFileInfo;
typedef struct { unsigned char *tagDataBuf; int tagDataSize; } TagData;
typedef struct { int faceNum; int left[10], top[10], right[10], bottom[10]; } FaceInfo;
typedef struct { int type, width, height, fileFormat, memFormat; const wchar_t *file; unsigned char *buf; int bufSize; } Image;

/* An RGB picture in memory. */
typedef struct { int w, h; unsigned char *rgb; } Pixels;

static int bytes_per_pixel(int memFormat) {
    switch (memFormat) { case 6: case 7: return 4; case 8: return 1; default: return 3; }
}

static char *utf8_path(const wchar_t *w) {
    if (!w) return NULL;
    size_t n = wcslen(w);
    char *out = malloc(n * 4 + 1), *p = out;
    if (!out) return NULL;
    for (size_t i = 0; i < n; i++) {
        unsigned int c = (unsigned int) w[i];
        if (c < 0x80) *p++ = (char) c;
        else if (c < 0x800) { *p++ = (char) (0xC0 | (c >> 6)); *p++ = (char) (0x80 | (c & 0x3F)); }
        else if (c < 0x10000) { *p++ = (char) (0xE0 | (c >> 12)); *p++ = (char) (0x80 | ((c >> 6) & 0x3F)); *p++ = (char) (0x80 | (c & 0x3F)); }
        else { *p++ = (char) (0xF0 | (c >> 18)); *p++ = (char) (0x80 | ((c >> 12) & 0x3F)); *p++ = (char) (0x80 | ((c >> 6) & 0x3F)); *p++ = (char) (0x80 | (c & 0x3F)); }
    }
    *p = 0;
    return out;
}

static int read_jpeg(const char *path, Pixels *px) {
    FILE *f = fopen(path, "rb");
    if (!f) return AIPII_ERR_FILE_READ;
    unsigned char magic[2] = {0, 0};
    if (fread(magic, 1, 2, f) != 2 || magic[0] != 0xFF || magic[1] != 0xD8) { fclose(f); return AIPII_ERR_FORMAT; }
    rewind(f);
    struct jpeg_decompress_struct cinfo;
    struct jpeg_error_mgr jerr;
    cinfo.err = jpeg_std_error(&jerr);
    jpeg_create_decompress(&cinfo);
    jpeg_stdio_src(&cinfo, f);
    jpeg_read_header(&cinfo, TRUE);
    cinfo.out_color_space = JCS_RGB;
    jpeg_start_decompress(&cinfo);
    px->w = (int) cinfo.output_width;
    px->h = (int) cinfo.output_height;
    px->rgb = malloc((size_t) px->w * px->h * 3);
    if (!px->rgb) { jpeg_destroy_decompress(&cinfo); fclose(f); return AIPII_ERR_MEMORY; }
    while (cinfo.output_scanline < cinfo.output_height) {
        JSAMPROW row = px->rgb + (size_t) cinfo.output_scanline * px->w * 3;
        jpeg_read_scanlines(&cinfo, &row, 1);
    }
    jpeg_finish_decompress(&cinfo);
    jpeg_destroy_decompress(&cinfo);
    fclose(f);
    return AIPII_OK;
}

static int write_jpeg(const char *path, const Pixels *px) {
    FILE *f = fopen(path, "wb");
    if (!f) return AIPII_ERR_FILE_WRITE;
    struct jpeg_compress_struct cinfo;
    struct jpeg_error_mgr jerr;
    cinfo.err = jpeg_std_error(&jerr);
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
    fclose(f);
    return AIPII_OK;
}

/* Reads the picture an Image describes: a JPEG file (type 0) or a pixel buffer (type 1). */
static int load(const Image *img, Pixels *px) {
    if (!img) return AIPII_ERR_PARAM;
    if (img->type == 0) {
        char *path = utf8_path(img->file);
        if (!path) return AIPII_ERR_PARAM;
        int res = read_jpeg(path, px);
        free(path);
        return res;
    }
    int bpp = bytes_per_pixel(img->memFormat);
    if (!img->buf || img->width <= 0 || img->height <= 0 || img->bufSize < img->width * img->height * bpp) return AIPII_ERR_PARAM;
    px->w = img->width;
    px->h = img->height;
    px->rgb = malloc((size_t) px->w * px->h * 3);
    if (!px->rgb) return AIPII_ERR_MEMORY;
    for (int i = 0; i < px->w * px->h; i++) {
        const unsigned char *s = img->buf + (size_t) i * bpp;
        if (bpp == 1) memset(px->rgb + i * 3, s[0], 3);
        else memcpy(px->rgb + i * 3, s, 3); /* RGBA (Android ARGB_8888 memory order) or RGB */
    }
    return AIPII_OK;
}

/* Writes the picture into the output Image at its size (nearest-neighbour scaling). */
static int store(Image *out, const Pixels *px) {
    int w = out->width > 0 ? out->width : px->w, h = out->height > 0 ? out->height : px->h;
    Pixels scaled = { w, h, malloc((size_t) w * h * 3) };
    if (!scaled.rgb) return AIPII_ERR_MEMORY;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            memcpy(scaled.rgb + ((size_t) y * w + x) * 3, px->rgb + ((size_t) (y * px->h / h) * px->w + x * px->w / w) * 3, 3);
    int res = AIPII_OK;
    if (out->type == 0) {
        char *path = utf8_path(out->file);
        res = path ? write_jpeg(path, &scaled) : AIPII_ERR_PARAM;
        free(path);
    } else {
        int bpp = bytes_per_pixel(out->memFormat);
        if (!out->buf || out->bufSize < w * h * bpp) res = AIPII_ERR_PARAM;
        else for (int i = 0; i < w * h; i++) {
            unsigned char *d = out->buf + (size_t) i * bpp;
            const unsigned char *s = scaled.rgb + i * 3;
            if (bpp == 1) d[0] = (unsigned char) ((s[0] * 30 + s[1] * 59 + s[2] * 11) / 100);
            else { memcpy(d, s, 3); if (bpp == 4) d[3] = 255; }
        }
        out->width = w;
        out->height = h;
    }
    free(scaled.rgb);
    return res;
}

static unsigned char clamp(double v) { return v < 0 ? 0 : v > 255 ? 255 : (unsigned char) (v + 0.5); }

static void means(const Pixels *px, double m[3]) {
    double s[3] = {0, 0, 0};
    size_t n = (size_t) px->w * px->h;
    for (size_t i = 0; i < n; i++) for (int c = 0; c < 3; c++) s[c] += px->rgb[i * 3 + c];
    for (int c = 0; c < 3; c++) m[c] = n ? s[c] / n : 128;
}

/* Gray-world white balance and exposure towards a mid-grey mean, each weighted 0..100 %. */
static void auto_correct(Pixels *px, int wbLevel, int exposureLevel) {
    double m[3];
    means(px, m);
    double grey = (m[0] + m[1] + m[2]) / 3;
    if (grey < 1) grey = 1;
    double gain[3];
    for (int c = 0; c < 3; c++) {
        double wb = m[c] > 1 ? grey / m[c] : 1;
        double ex = 118.0 / grey;
        gain[c] = (1 + (wb - 1) * wbLevel / 100.0) * (1 + (ex - 1) * exposureLevel / 100.0);
    }
    for (size_t i = 0; i < (size_t) px->w * px->h; i++)
        for (int c = 0; c < 3; c++) px->rgb[i * 3 + c] = clamp(px->rgb[i * 3 + c] * gain[c]);
}

/* Density (c, m, y darken red, green, blue) and colour balance, in percent. */
static void apply_dcmy(Pixels *px, const DcmyKey *k) {
    double f[3] = {
        (1 - k->density.c / 100.0) * (1 - k->balance.c / 100.0) * (1 - k->cmy.c / 100.0),
        (1 - k->density.m / 100.0) * (1 - k->balance.m / 100.0) * (1 - k->cmy.m / 100.0),
        (1 - k->density.y / 100.0) * (1 - k->balance.y / 100.0) * (1 - k->cmy.y / 100.0) };
    if (f[0] == 1 && f[1] == 1 && f[2] == 1) return;
    for (size_t i = 0; i < (size_t) px->w * px->h; i++)
        for (int c = 0; c < 3; c++) px->rgb[i * 3 + c] = clamp(px->rgb[i * 3 + c] * f[c]);
}

/* Blends towards grey by level percent, then tints by the c/m/y balance. */
static void apply_monotone(Pixels *px, int level, const CmyKey *tint) {
    if (level <= 0) return;
    double t = level > 100 ? 1 : level / 100.0;
    for (size_t i = 0; i < (size_t) px->w * px->h; i++) {
        unsigned char *p = px->rgb + i * 3;
        double g = p[0] * 0.30 + p[1] * 0.59 + p[2] * 0.11;
        p[0] = clamp((p[0] + (g - p[0]) * t) * (1 - (tint ? tint->c : 0) / 100.0));
        p[1] = clamp((p[1] + (g - p[1]) * t) * (1 - (tint ? tint->m : 0) / 100.0));
        p[2] = clamp((p[2] + (g - p[2]) * t) * (1 - (tint ? tint->y : 0) / 100.0));
    }
}

/* Saturation change in percent (chroma) and per-channel brightness offsets in percent. */
static void apply_chroma_brightness(Pixels *px, int chroma, const RgbKey *bright) {
    if (chroma == 0 && bright->r == 0 && bright->g == 0 && bright->b == 0) return;
    double s = 1 + chroma / 100.0;
    for (size_t i = 0; i < (size_t) px->w * px->h; i++) {
        unsigned char *p = px->rgb + i * 3;
        double g = p[0] * 0.30 + p[1] * 0.59 + p[2] * 0.11;
        p[0] = clamp((g + (p[0] - g) * s) * (1 + bright->r / 100.0));
        p[1] = clamp((g + (p[1] - g) * s) * (1 + bright->g / 100.0));
        p[2] = clamp((g + (p[2] - g) * s) * (1 + bright->b / 100.0));
    }
}

/* Gamma given as a percent change of the exponent (e.g. 20 brightens mid-tones). */
static void apply_gamma(Pixels *px, int gamma) {
    if (gamma == 0) return;
    double e = 1.0 / (1 + gamma / 100.0);
    unsigned char lut[256];
    for (int v = 0; v < 256; v++) lut[v] = clamp(pow(v / 255.0, e) * 255);
    for (size_t i = 0; i < (size_t) px->w * px->h * 3; i++) px->rgb[i] = lut[px->rgb[i]];
}

int AIPII_Initialize(const wchar_t *licenseId) {
    const char *dir = getenv("FFAIPII10_CONFIG_PATH");
    struct stat st;
    if (!dir || stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) return AIPII_ERR_NOT_CONFIGURED;
    /* No licence data ships with this stand-in: no key can be verified, so every key is refused. */
    (void) licenseId;
    return AIPII_ERR_LICENSE;
}

int AIPII_GetLicenseFileInfo(LicenseFileInfo *info) {
    if (!info) return AIPII_ERR_PARAM;
    memset(info, 0, sizeof(*info));
    return AIPII_ERR_LICENSE;
}

/* Records the picture's mean red, green and blue in the signature ("R,G,B"). */
int AIPII_AnalyzeImage(const Image *in, int edit, AnalysisData *data, const wchar_t *inputProfileFile,
                       const TagData *tagExifData, const FaceInfo *faceInfo) {
    (void) edit; (void) tagExifData; (void) faceInfo;
    if (!data) return AIPII_ERR_PARAM;
    Pixels px = {0, 0, NULL};
    int res = load(in, &px);
    if (res != AIPII_OK) return res;
    double m[3];
    means(&px, m);
    free(px.rgb);
    memset(data, 0, sizeof(*data));
    if (inputProfileFile) wcsncpy(data->inputProfileFile, inputProfileFile, 1023);
    swprintf(data->signature, 50, L"%d,%d,%d", (int) m[0], (int) m[1], (int) m[2]);
    return AIPII_OK;
}

/* Default parameters: automatic colour on, every other correction off. */
int AIPII_SetEnhanceParam(int enhancePart, EnhanceParam *param) {
    (void) enhancePart;
    if (!param) return AIPII_ERR_PARAM;
    memset(param, 0, sizeof(*param));
    param->autoColor = 1;
    return AIPII_OK;
}

int AIPII_SetEnhanceParamExtend(int enhancePart, EnhanceParamExtend *param) {
    (void) enhancePart;
    if (!param) return AIPII_ERR_PARAM;
    memset(param, 0, sizeof(*param));
    param->setupUserParam.setupSwitch = 1;
    param->setupUserParam.autoWhiteBalanceLevel = 100;
    param->setupUserParam.autoExposureLevel = 100;
    param->structureUserParam.magnify = 1.0;
    return AIPII_OK;
}

int AIPII_EnhanceImage(const Image *in, Image *out, const AnalysisData *data, const EnhanceParam *param,
                       const wchar_t *outProfileFile) {
    (void) data; (void) outProfileFile;
    if (!out || !param) return AIPII_ERR_PARAM;
    Pixels px = {0, 0, NULL};
    int res = load(in, &px);
    if (res != AIPII_OK) return res;
    if (param->autoColor) auto_correct(&px, 100, 100);
    apply_dcmy(&px, &param->dcmy);
    apply_monotone(&px, param->monotoneLevel, NULL);
    res = store(out, &px);
    free(px.rgb);
    return res;
}

int AIPII_EnhanceImageExtend(const Image *in, Image *out, const AnalysisData *data, const EnhanceParamExtend *param,
                             const wchar_t *outProfileFile) {
    (void) data; (void) outProfileFile;
    if (!out || !param) return AIPII_ERR_PARAM;
    Pixels px = {0, 0, NULL};
    int res = load(in, &px);
    if (res != AIPII_OK) return res;
    const SetupUserParam *setup = &param->setupUserParam;
    const PreferenceUserParam *pref = &param->preferenceUserParam;
    if (setup->setupSwitch) {
        auto_correct(&px, setup->autoWhiteBalanceLevel, setup->autoExposureLevel);
        apply_dcmy(&px, &setup->dcmy);
        apply_gamma(&px, setup->gamma);
    }
    apply_chroma_brightness(&px, pref->chroma, &pref->rgbcmy.brightness.rgb);
    apply_monotone(&px, pref->monotone.monotoneLevel, &pref->monotone.monotoneBalance);
    res = store(out, &px);
    free(px.rgb);
    return res;
}
