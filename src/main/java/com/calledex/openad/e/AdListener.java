package com.calledex.openad.e;

import com.calledex.openad.bean.AdStrategy;

/**
 * Receives every ad event the managers report.
 */
public interface AdListener {

    /**
     * event is one of the names EventReporter lists, such as show or click.
     */
    void onAdEvent(String scene, AdStrategy strategy, String event);
}
