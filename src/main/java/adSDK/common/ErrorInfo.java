/*
 * An outcome: an error code (0 for success), a message and the data it carries.
 */
package adSDK.common;

public class ErrorInfo<T> {
    private int errCode;
    private final String errMsg;
    private final T data;

    public ErrorInfo(int errCode, String errMsg, T data) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
