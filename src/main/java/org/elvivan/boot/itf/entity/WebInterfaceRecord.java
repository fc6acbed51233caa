/*
 * An immutable record of one interface call. Every field is set once by the constructor and is
 * afterwards only read through getters, which is what the JSON body of the post is built from.
 */
package org.elvivan.boot.itf.entity;

/**
 * One call of a web-service interface, as posted to the srm-interface service.
 */
public class WebInterfaceRecord {

    /**
     * Can be null; the export test expects a null tenant when the thread has no sign-in details.
     */
    private final Long tenantId;

    private final String interfaceCode;

    private final String webMethod;

    /**
     * The tests expect 1 for a call that returned and 0 for a call that threw.
     */
    private final Integer status;

    /**
     * For a failed call, the tests expect this to contain the exception's message code.
     */
    private final String message;

    private final String requestData;

    /**
     * The returned value as text; for example, a long 11 is expected here as "11".
     */
    private final String result;

    public WebInterfaceRecord(Long tenantId, String interfaceCode, String webMethod, Integer status, String message,
                              String requestData, String result) {
        this.tenantId = tenantId;
        this.interfaceCode = interfaceCode;
        this.webMethod = webMethod;
        this.status = status;
        this.message = message;
        this.requestData = requestData;
        this.result = result;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public String getWebMethod() {
        return webMethod;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getResult() {
        return result;
    }
}
