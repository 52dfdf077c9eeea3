package com.calledex.openad.bean;

import java.util.List;

/**
 * A scene and its partners in the order they are tried.
 */
public class SceneConfig {

    private final String scene;
    /**
     * Stored as given; a scene whose list is null counts as having no strategy in StrategyParser.
     */
    private final List<AdStrategy> config;

    public SceneConfig(String scene, List<AdStrategy> config) {
        this.scene = scene;
        this.config = config;
    }

    public String getScene() {
        return scene;
    }

    public List<AdStrategy> getConfig() {
        return config;
    }
}
