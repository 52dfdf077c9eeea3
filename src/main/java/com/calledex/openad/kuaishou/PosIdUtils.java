package com.calledex.openad.kuaishou;

/**
 * Kuaishou placement ids are numbers.
 */
class PosIdUtils {

    /**
     * @return the id, or 0 when the placement is not a number
     */
    static long parsePosId(String posId) {
        try {
            // Null, non-digits and values beyond long range all throw NumberFormatException and
            // map to 0.
            return Long.parseLong(posId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
