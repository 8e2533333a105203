package checkparam;

import com.sun.jna.Structure;

/**
 * Native arguments of AIPWII_SetEnhanceParam / AIPWII_SetEnhanceParamExtend, built but not sent.
 */
public final class SetParamCheckResult {
    public final int enhancePart;
    public final Structure param;

    public SetParamCheckResult(int enhancePart, Structure param) {
        this.enhancePart = enhancePart;
        this.param = param;
    }
}
