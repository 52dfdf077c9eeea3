/*
 * Generic response wrapper that Gson fills in; result holds the typed payload and the codes report
 * status.
 */
package com.calvofen.tomatotime.http.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel<T> {
    @SerializedName("error_code")
    public int errorCode;
    public String reason;
    public T result;
    /**
     * Reads JSON key "id", or "resultcode" as an alternate; stays -1 when neither key is present.
     */
    @SerializedName(alternate = "resultcode",value = "id")
    public int resultCode = -1;
    public int getErrorCode() {
        return this.errorCode;
    }

    public String getReason() {
        return this.reason;
    }

    public T getResult() {
        return this.result;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(T t) {
        this.result = t;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
