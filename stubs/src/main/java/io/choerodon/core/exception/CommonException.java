/*
 * Stand-in for the platform library's CommonException, written from its callers in this project:
 * a RuntimeException whose message is the code it is given.
 */
package io.choerodon.core.exception;

public class CommonException extends RuntimeException {

    public CommonException(String code) {
        super(code);
    }
}
