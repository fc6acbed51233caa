/*
 * Keeps the current thread's tenant and external-system code in ThreadLocals and builds per-tenant
 * schema names and Mycat schema hint comments from a tenant and an environment. Callers set values
 * at the start of a request and must call remove afterwards, because pooled threads otherwise keep
 * the previous values. setTenantByAcAndEs needs the static RedisHelper, which is only assigned
 * once Spring creates this component.
 */
package org.elvivan.boot.itf.utils;

import io.choerodon.core.exception.CommonException;

import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.boot.common.cache.impl.AbstractKeyGenerator;
import org.elvivan.boot.itf.infra.constant.Constants;
import org.elvivan.boot.itf.infra.vo.EsRelationsVO;

/**
 * <p>
 * Description: 接口层租户信息操作工具类
 * </p>
 * 
 */
@Component
public class TenantThreadlocalUtil {

	private static final String DEV_SCHEMA = "_sitf_dev";
	private static final String DEV = "DEV";
	private static final String TEST_SCHEMA = "_sitf_test";
	private static final String TEST = "TEST";
	/**
	 * Each thread sees its own value; a thread that never set one reads null.
	 */
	private static final ThreadLocal<String> EXTERNAL_SYSTEM = new ThreadLocal<String>();
	private static final ThreadLocal<String> TENANT = new ThreadLocal<String>();

	private static RedisHelper redisHelper;

	/**
	 * The instance setter fills a static field, so the static Redis lookup depends on Spring
	 * having created this component first.
	 */
	@Autowired
	public void setRedisHelper(RedisHelper redisHelper) {

		TenantThreadlocalUtil.redisHelper = redisHelper;
	}

	public static void setExternalSystem(String externalSystem) {
		EXTERNAL_SYSTEM.set(externalSystem);
	}

	public static String getExternalSystem() {
		return EXTERNAL_SYSTEM.get();
	}

	public static void setTenant(String tenant) {
		TENANT.set(tenant);
	}

	public static String getTenant() {
		return TENANT.get();
	}

	/**
	 * <p>
	 * Description:获取当前租户id的注释信息
	 * </p>
	 * 
	 * @param tenant
	 */
	public static String getMycatAnnotation(String tenant, String environment) {
		if (environment.equalsIgnoreCase(DEV)) {
			return "/*!mycat:schema=" + tenant + DEV_SCHEMA + " */";
		} else if (environment.equalsIgnoreCase(TEST)) {
			return "/*!mycat:schema=" + tenant + TEST_SCHEMA + " */";
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * Description:根据租户id获取当前租户下的表空间
	 * </p>
	 * 
	 * @param tenant
	 */
	public static String getSchemaByTenant(String tenant, String environment) {
		// Same rule without the comment wrapper: tenant "7" with "TEST" gives "7_sitf_test".
		if (environment.equalsIgnoreCase(DEV)) {
			return tenant + DEV_SCHEMA;
		} else if (environment.equalsIgnoreCase(TEST)) {
			return tenant + TEST_SCHEMA;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * Description:根据应用编码和外部系统编码查找租户并放入到线程存储中
	 * </p>
	 * 
	 * @param applicationCode
	 * @param externalSystemCode
	 */
	public static void setTenantByAcAndEs(String applicationCode, String externalSystemCode) {
		// Reads one field of a Redis hash, keyed by the application and external system codes, and
		// parses it as JSON into EsRelationsVO.
		EsRelationsVO esRelationsVO =
				redisHelper.fromJson(
						redisHelper.hshGet(
								AbstractKeyGenerator.getKey("sitf", Constants.CacheKey.ES_RELATIONS_KEY),
								AbstractKeyGenerator.getField(applicationCode, externalSystemCode)),
						EsRelationsVO.class);
		// 如果无该外部系统
		if (esRelationsVO == null) {
			throw new CommonException(Constants.ErrorCode.EXTERNAL_SYSTEM_UNRELATED_TENANT_ERROR);
		}
		// Only the tenant is stored; the external-system ThreadLocal is left unchanged.
		TENANT.set(String.valueOf(esRelationsVO.getRelationDataId()));

	}

	/**
	 * <p>
	 * Description:清空当前线程存储中的租户和外部系统编码信息
	 * </p>
	 */
	public static void remove() {
		// Clears both values so a pooled thread does not carry them into its next request.
		TENANT.remove();
		EXTERNAL_SYSTEM.remove();
	}
}
