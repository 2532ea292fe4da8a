// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.model.type;

/** Recognition engines by audio sample rate. */
public enum EngineModelType {
    EngineModelType16K(1);

    public final int type;

    EngineModelType(int type) {
        this.type = type;
    }
}
