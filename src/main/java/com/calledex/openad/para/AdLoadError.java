package com.calledex.openad.para;

/**
 * Why a load failed: the partner's code (-1 when it gave none) and message.
 */
public class AdLoadError {

    private final int code;
    private final String message;

    public AdLoadError(String message) {
        // -1 marks that the partner gave no code.
        this(-1, message);
    }

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdLoadError{code=" + code + ", message=" + message + "}";
    }
}
