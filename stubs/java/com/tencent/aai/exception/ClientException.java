// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
