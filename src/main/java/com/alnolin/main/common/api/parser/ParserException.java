/*
 * Signals that a JSON response could not be turned into a result.
 */
package com.alnolin.main.common.api.parser;

public class ParserException extends Exception {

    public ParserException() {
    }

    public ParserException(String detailMessage) {
        super(detailMessage);
    }
}
