/*
 * Counts the entries in the request's body array and reports that count together with the tenant
 * id from the current thread's sign-in details.
 */
package org.elvivan.example;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.oauth.DetailsHelper;

import org.elvivan.boot.itf.annotation.WebRequestParam;
import org.elvivan.boot.itf.annotation.WebserviceInterface;
import org.springframework.stereotype.Service;

@Service
public class DemoImportService {

    @WebserviceInterface(code = "DEMO_IMPORT", method = "importData")
    public String importData(@WebRequestParam String data) {
        // Fails unless data parses as a JSON object holding a body array; for example, a body of
        // [1,2] gives a count of 2.
        int count = JSON.parseObject(data).getJSONArray("body").size();
        return "imported " + count + " entries for tenant " + DetailsHelper.getUserDetails().getTenantId();
    }
}
