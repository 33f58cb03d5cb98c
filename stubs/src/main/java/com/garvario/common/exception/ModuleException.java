/*
 * Stand-in for the framework's ModuleException, which no registry serves: the checked exception
 * that XC_AZZ001's lookups throw.
 */
package com.garvario.common.exception;

public class ModuleException extends Exception {

    public ModuleException(String message) {
        super(message);
    }
}
