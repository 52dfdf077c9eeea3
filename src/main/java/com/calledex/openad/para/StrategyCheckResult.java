package com.calledex.openad.para;

/**
 * Result of checking a scene's strategies: code 0 means they can be tried.
 */
public class StrategyCheckResult {

    private final int code;
    private final String message;

    public StrategyCheckResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 0 means the scene has strategies to try; StrategyParser returns 1 for none.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "StrategyCheckResult{code=" + code + ", message=" + message + "}";
    }
}
