package com.ca.gateway.rest.api;

/**
 * A value of an entity that templating holds under a property key of its own, such as a secret: where it is
 * (an xpath) and the key.
 */
public class SpecialValue {

    private final String xpathString;
    private final String templatePropertyKey;

    public SpecialValue(String xpathString, String templatePropertyKey) {
        this.xpathString = xpathString;
        this.templatePropertyKey = templatePropertyKey;
    }

    public String getXpathString() {
        return xpathString;
    }

    public String getTemplatePropertyKey() {
        return templatePropertyKey;
    }
}
