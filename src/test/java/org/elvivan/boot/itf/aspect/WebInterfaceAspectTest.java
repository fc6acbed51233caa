/*
 * Tests that calls to the annotated DemoService methods each post one record as a JSON array. A
 * MockRestServiceServer bound to the shared RestTemplate receives the post. Each test declares the
 * expected request before making the call and verifies it afterwards. Import calls record the
 * tenant named in the header, export calls record the thread's existing tenant or null, failing
 * calls record status 0 and rethrow, and the method without @WebRequestParam posts nothing.
 */
package org.elvivan.boot.itf.aspect;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import org.elvivan.boot.itf.TestHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.ResponseActions;
import org.springframework.web.client.RestTemplate;

@SpringBootTest(classes = TestHost.class)
class WebInterfaceAspectTest {

    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private TestHost.DemoService demoService;
    private MockRestServiceServer server;

    /**
     * Rebound before each test so that expectations never carry over from one test to the next.
     */
    @BeforeEach
    void bindServer() {
        server = MockRestServiceServer.bindTo(restTemplate).build();
    }

    /**
     * Sign-in details live in a thread-local, so clearing them stops one test's tenant from
     * leaking into a later test on the same thread.
     */
    @AfterEach
    void clearDetails() {
        DetailsHelper.setCustomUserDetails(null);
    }

    /**
     * The shared expectations: one POST whose body is a one-element array with the given tenant,
     * code and status. The actions are returned so a test can add checks on other fields.
     */
    private ResponseActions expectRecord(Long tenantId, String code, int status) {
        ResponseActions actions = server.expect(requestTo("http://srm-interface/v1/web-interface-records"))
                .andExpect(method(HttpMethod.POST))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].tenantId").value(tenantId))
                .andExpect(jsonPath("$[0].interfaceCode").value(code))
                .andExpect(jsonPath("$[0].status").value(status));
        // Responds 200 with an empty body, so the post succeeds.
        actions.andRespond(withSuccess());
        return actions;
    }

    @Test
    void importCallOfKnownUserRecordsItsTenantAndResult() {
        String request = "{\"header\":{\"userName\":\"alice\",\"tenantNum\":\"T11\"},\"body\":[1,2]}";
        // The test expects header tenant T11 to resolve to tenant 11. The method returns that id,
        // and it is recorded in result as the string "11".
        expectRecord(11L, "IMP", 1)
                .andExpect(jsonPath("$[0].webMethod").value("importData"))
                .andExpect(jsonPath("$[0].requestData").value(request))
                .andExpect(jsonPath("$[0].result").value("11"));

        assertEquals(11L, demoService.importData(request));
        server.verify();
    }

    @Test
    void failingMethodIsRecordedWithStatusZeroAndMessageAndItsErrorPassedOn() {
        // Uses the same header as the import test, so the failure is recorded for tenant 11, and
        // the message must carry the exception's code.
        expectRecord(11L, "FAIL", 0).andExpect(jsonPath("$[0].message").value(containsString("demo.failed")));

        // The caller must still receive a CommonException even though the call was recorded.
        assertThrows(CommonException.class,
                () -> demoService.fail("{\"header\":{\"userName\":\"alice\",\"tenantNum\":\"T11\"}}"));
        server.verify();
    }

    @Test
    void exportCallReadsNoHeaderAndRecordsTheTenantAlreadySetOrNone() {
        // No sign-in details are set and the header is not read, so the recorded tenantId is null.
        expectRecord(null, "EXP", 1);
        assertEquals("exported", demoService.exportData("{}"));
        server.verify();

        // reset drops the expectations already verified, so the second call is checked against
        // only its own.
        server.reset();
        // The details already carry tenant 5, so the export call records 5 rather than null.
        DetailsHelper.setCustomUserDetails(detailsOfTenant(5L));
        expectRecord(5L, "EXP", 1).andExpect(jsonPath("$[0].result").value("exported"));

        assertEquals("exported", demoService.exportData("{}"));
        server.verify();
    }

    @Test
    void methodWithoutRequestParamRunsWithoutPosting() {
        // No request was declared, so verify fails if anything was posted.
        assertEquals("ran", demoService.unmarked("{}"));
        server.verify();
    }

    /**
     * Only the tenant id matters to these tests; the other details stay unset.
     */
    private static CustomUserDetails detailsOfTenant(Long tenantId) {
        CustomUserDetails details = new CustomUserDetails("bob", "secret");
        details.setTenantId(tenantId);
        return details;
    }
}
