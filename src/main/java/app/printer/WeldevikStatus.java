/*
 * Outcome codes passed to TaskCallback.onComplete, each carrying a number. OK and CANCELLED are 0
 * and 1; failures use the 1000 range.
 */
package app.printer;

public enum WeldevikStatus {

    OK(0),
    CANCELLED(1),
    NOT_INITIALIZE(1000),
    CONCURRENT_REQUEST(1001),
    CONNECTION_LOSE(1003),
    INVALID_CHECKSUM(1004),
    INVALID_RESPONSE(1005),
    NOT_SUPPORTED(1006),
    APP_UPDATE_REQUIRED(1007),
    WELDEVIK_ERROR(1100),
    OPERATION_TIMEOUT(1009);

    public final int code;

    WeldevikStatus(int i){
        this.code=i;
    }
}
