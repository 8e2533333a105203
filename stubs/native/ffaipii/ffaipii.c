/* Stand-in for the ffaipii native imaging library (loaded by com.elsadex.i2wrapper.I2Wrapper
 * through JNA): the real library is not served anywhere. It exports the seven functions the
 * wrapper binds. It holds no licence data, so AIPII_Initialize refuses every licence key, and the
 * functions the library only does once licensed (analysis, enhancement parameters, enhancement)
 * answer the licence error, as no AIPII_Initialize can succeed. They touch no image. */
#include <stdlib.h>
#include <string.h>
#include <wchar.h>
#include <sys/stat.h>

/* result codes (0 = success) */
#define AIPII_ERR_LICENSE 10001      /* licence key refused / no licensed initialisation */
#define AIPII_ERR_NOT_CONFIGURED 10002 /* FFAIPII10_CONFIG_PATH names no data folder */
#define AIPII_ERR_PARAM 11002

typedef struct { wchar_t licenseId[256]; wchar_t expirationDate[32]; int version; } LicenseFileInfo;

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

int AIPII_AnalyzeImage(const void *in, int edit, void *data, const wchar_t *inputProfileFile,
                       const void *tagExifData, const void *faceInfo) {
    (void) in; (void) edit; (void) data; (void) inputProfileFile; (void) tagExifData; (void) faceInfo;
    return AIPII_ERR_LICENSE;
}

int AIPII_SetEnhanceParam(int enhancePart, void *param) {
    (void) enhancePart; (void) param;
    return AIPII_ERR_LICENSE;
}

int AIPII_SetEnhanceParamExtend(int enhancePart, void *param) {
    (void) enhancePart; (void) param;
    return AIPII_ERR_LICENSE;
}

int AIPII_EnhanceImage(const void *in, void *out, const void *data, const void *param, const wchar_t *outProfileFile) {
    (void) in; (void) out; (void) data; (void) param; (void) outProfileFile;
    return AIPII_ERR_LICENSE;
}

int AIPII_EnhanceImageExtend(const void *in, void *out, const void *data, const void *param, const wchar_t *outProfileFile) {
    (void) in; (void) out; (void) data; (void) param; (void) outProfileFile;
    return AIPII_ERR_LICENSE;
}
