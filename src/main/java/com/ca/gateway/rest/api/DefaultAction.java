package com.ca.gateway.rest.api;

/**
 * The mapping action a bundle gives its items when no mapping says otherwise.
 */
public enum DefaultAction {
    NEW_OR_EXISTING("NewOrExisting"),
    NEW_OR_UPDATE("NewOrUpdate"),
    ALWAYS_CREATE_NEW("AlwaysCreateNew"),
    IGNORE("Ignore"),
    DELETE("Delete");

    private final String value;

    DefaultAction(String value) {
        this.value = value;
    }

    /**
     * @return the action as the management API writes it
     */
    public String value() {
        return value;
    }
}
