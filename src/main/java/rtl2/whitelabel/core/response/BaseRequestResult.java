/*
 * Carries the outcome of a request: either a mapped body of type T or an ErrorCode, with a success
 * flag telling which. The flag starts true, and only the error constructor or setErrorCode clears
 * it.
 */
package rtl2.whitelabel.core.response;

import androidx.annotation.Keep;

/**
 * Request result
 * @param <T> response body mapped to object
 */
@Keep
public class BaseRequestResult<T> {

    private T result;
    private boolean success = true;
    private ErrorCode errorCode;

    public BaseRequestResult(T result) {
        this.result = result;
    }

    public BaseRequestResult(ErrorCode errorCode) {
        success = false;
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
        // An error set on a result that was built with a body keeps the body but marks the whole
        // result failed, and nothing sets the flag back to true.
        success = false;
    }

    @Override
    public String toString() {
        return "BaseRequestResult{" +
                "result=" + result +
                ", success=" + success +
                ", errorCode=" + errorCode +
                '}';
    }
}
