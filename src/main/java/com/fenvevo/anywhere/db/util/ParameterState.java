package com.fenvevo.anywhere.db.util;

/**
 * A parameter of a configuration file; its value is null when the file does not set it.
 */
public class ParameterState {

    private String value;

    public ParameterState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
