/*
 * Checks TenantThreadlocalUtil against the Redis that the test host connects to. It covers the
 * tenant lookup in the sitf:esRelations hash under applicationCode:externalSystemCode, the error
 * for an unrelated pair, and the schema name and mycat hint built from a tenant and an
 * environment.
 */
package org.elvivan.boot.itf.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.choerodon.core.exception.CommonException;

import org.elvivan.boot.itf.TestHost;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(classes = TestHost.class)
class TenantThreadlocalUtilTest {

	@Autowired
	private StringRedisTemplate redisTemplate;

	@Test
	void cachedPairSetsTenantAndRemoveClearsIt() {
		// Field TAPP:TES holding relationDataId 7 is what makes the tenant below equal "7".
		redisTemplate.opsForHash().put("sitf:esRelations", "TAPP:TES", "{\"relationDataId\":7}");
		TenantThreadlocalUtil.setExternalSystem("TES");

		TenantThreadlocalUtil.setTenantByAcAndEs("TAPP", "TES");
		assertEquals("7", TenantThreadlocalUtil.getTenant());

		// remove clears both the tenant and the external system set above.
		TenantThreadlocalUtil.remove();
		assertNull(TenantThreadlocalUtil.getTenant());
		assertNull(TenantThreadlocalUtil.getExternalSystem());
	}

	@Test
	void pairWithoutEntryThrowsUnrelatedTenantCode() {
		// Deleted first so the lookup finds no entry, whatever an earlier run left behind.
		redisTemplate.opsForHash().delete("sitf:esRelations", "TAPP:UNKNOWN");

		CommonException e = assertThrows(CommonException.class,
				() -> TenantThreadlocalUtil.setTenantByAcAndEs("TAPP", "UNKNOWN"));
		assertEquals("external.system.unrelated.tenants.error", e.getMessage());
	}

	@Test
	void schemaAndMycatHintFollowTheEnvironment() {
		// The environment is matched ignoring case and lowercased in the schema, so tenant 7 with
		// TEST gives 7_sitf_test.
		assertEquals("7_sitf_dev", TenantThreadlocalUtil.getSchemaByTenant("7", "dev"));
		assertEquals("7_sitf_test", TenantThreadlocalUtil.getSchemaByTenant("7", "TEST"));
		// PROD gives neither a schema nor a mycat hint.
		assertNull(TenantThreadlocalUtil.getSchemaByTenant("7", "PROD"));
		assertEquals("/*!mycat:schema=7_sitf_dev */", TenantThreadlocalUtil.getMycatAnnotation("7", "DEV"));
		assertEquals("/*!mycat:schema=7_sitf_test */", TenantThreadlocalUtil.getMycatAnnotation("7", "test"));
		assertNull(TenantThreadlocalUtil.getMycatAnnotation("7", "PROD"));
	}
}
