/*
 * Wraps each method annotated with @WebserviceInterface and takes the String value of its first
 * @WebRequestParam parameter as the request JSON. For IMPORT interfaces it reads the user name and
 * tenant number from that JSON's header and sets them as the current user details. The target
 * method then runs, and a WebInterfaceRecord with status, message, request and result is posted
 * through RestTemplate. After that the result is returned or the caught error rethrown; methods
 * without a marked String parameter proceed unrecorded.
 */
package org.elvivan.boot.itf.aspect;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.hzero.core.helper.LanguageHelper;
import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.elvivan.boot.itf.annotation.WebRequestParam;
import org.elvivan.boot.itf.annotation.WebserviceInterface;
import org.elvivan.boot.itf.entity.InterfaceType;
import org.elvivan.boot.itf.entity.Tenant;
import org.elvivan.boot.itf.entity.User;
import org.elvivan.boot.itf.entity.WebHeader;
import org.elvivan.boot.itf.entity.WebInterfaceRecord;
import org.elvivan.boot.itf.infra.constant.Constants;
import org.elvivan.boot.itf.infra.mapper.CommonMapper;

/**
 * @Description: Web 接口的 AOP 方式解析请求参数并记录调用
 */

@Aspect
@Component
public class WebInterfaceAspect {
    
    /**
     * 记录，接口编码、方法名称、入参、结果状态、结果消息、返回值
     * 传递租户信息，进行处理
     */
    
    
    /****************************************************************************************************
     *
     * 初始化定义
     *
     ****************************************************************************************************/
    private static final Logger logger = LoggerFactory.getLogger(WebInterfaceAspect.class);
    
    /**
     * Looks up users by name and tenants by number to rebuild the caller identity for IMPORT
     * calls.
     */
    @Autowired
    private CommonMapper commonMapper;
    @Autowired
    private RestTemplate restTemplate;
    private static final String SRM_INTERFACE_URL = "http://srm-interface/v1/web-interface-records";
    
    
    /****************************************************************************************************
     *
     * 切面接口
     *
     ****************************************************************************************************/
    
    @Pointcut("@annotation(org.elvivan.boot.itf.annotation.WebserviceInterface)")
    private void WebserviceAspect() {
    }
    
    /**
     * The target runs once on every path: unrecorded at the early returns, or inside the try block
     * below.
     */
    @Around("WebserviceAspect()")
    private Object recordInvoke(ProceedingJoinPoint pjp) throws Throwable {
        //得到目标方法
        MethodSignature methodSignature = (MethodSignature) pjp.getSignature();
        Method targetMethod = methodSignature.getMethod();
        
        //判断方法是否接受入口参数， 1、首先方法的参数要存在，2、参数的注解为 @WebRequestParam
        Annotation[][] parameterAnnotations = targetMethod.getParameterAnnotations();
        // i ends as the index of the first parameter carrying @WebRequestParam; for (Long id,
        // @WebRequestParam String body) the loops stop with i = 1 and haveFlag true.
        int i = -1;
        Boolean haveFlag = false;
        for (Annotation[] parameterAnnotation : parameterAnnotations) {
            i++;
            //判断形参上是否有注解
            for (Annotation annotation : parameterAnnotation) {
                if (annotation instanceof WebRequestParam) {
                    haveFlag = true;
                    break;
                }
            }
            if (haveFlag) {
                break;
            }
        }
        
        // Without a marked parameter there is no request text to record, so the call proceeds and
        // no record is posted.
        if (!haveFlag) {
            logger.debug("Error<<<<<<<<<<< The Method is not Web Interface,Because Method Param no Annotation of WebRequestParam, Please don't use the Annotation of WebserviceInterface");
            return pjp.proceed();
        }
        //得到入口参数的值，如果不为 String 给出提示
        Object[] args = pjp.getArgs();
        // A marked parameter holding null or a non-String value also skips recording.
        if (!(args[i] instanceof String)) {
            logger.debug("Error<<<<<<<<< The Method Param must be type of String");
            return pjp.proceed();
        }
        String requestData = args[i].toString();
        WebserviceInterface webserviceInterface = AnnotationUtils.getAnnotation(targetMethod, WebserviceInterface.class);
        InterfaceType type = webserviceInterface.type();
        // Other interface types keep the user details that are already current.
        if (InterfaceType.IMPORT.getValue().equals(type.getValue())) {
            /*
             * 解析Header 拿到用户名和租户编码 设置 CustomUserDetailis
             * */
            WebHeader webHeader = JSON.parseObject(JSON.parseObject(requestData).get("header").toString(), WebHeader.class);
            User user = commonMapper.selectUserByName(webHeader.getUserName());
            // A missing user or tenant is only logged; the call still proceeds and is recorded,
            // just without new user details.
            if (user == null) {
                logger.debug("Error <<<<<<<<< Can't get User Ifo Error");
            }
            Tenant tenant = commonMapper.selectTenantByNum(webHeader.getTenantNum());
            if (tenant == null) {
                logger.debug("Error <<<<<<<<< Can't get Tenant info Error");
            }
            if (tenant != null && user != null) {
                // Details are set only when the user belongs to that tenant, meaning its
                // organization id equals the tenant id.
                if (user.getOrganizationId().equals(tenant.getTenantId())) {
                    setCustomUserDetails(user, tenant);
                }
            }
        }
        Object result = null;
        String message = null;
        Integer status = Constants.Status.successFlag;
        Throwable error = null;
        // Any Throwable is held rather than thrown at once so the failed call is recorded first;
        // the message is resolved through MessageAccessor in the current locale.
        try {
            result = pjp.proceed();
            status = Constants.Status.successFlag;
        } catch (Throwable e) {
            error = e;
            message = MessageAccessor.getMessage(e.getMessage(), ExceptionUtils.getStackTrace(e), LanguageHelper.locale()).desc();
            status = Constants.Status.errorFlag;
        }
        String interfaceCode = webserviceInterface.code();
        String webMethod = webserviceInterface.method();
        // For IMPORT calls these may be the details just set; with no details the recorded tenant
        // id is null.
        CustomUserDetails userDetails = DetailsHelper.getUserDetails();
        WebInterfaceRecord webInterfaceRecord = new WebInterfaceRecord(userDetails != null ? userDetails.getTenantId() : null, interfaceCode, webMethod, status, message, requestData, result != null ? result.toString() : null);
        //远程调用 SRM 中的 WebServiceInterface 进行数据记录存储
        invokeSrmInterface(webInterfaceRecord);
        // Rethrowing the original Throwable after posting lets the caller see the same failure as
        // without the aspect.
        if (error != null) {
            throw error;
        }
        return result;
    }
    
    
    /****************************************************************************************************
     *
     * 私有方法
     *
     ****************************************************************************************************/
    //调用接口，写入日志
    private void invokeSrmInterface(WebInterfaceRecord webInterfaceRecord) {
        // The endpoint takes a list, so the single record is wrapped; the URL has no placeholders,
        // so the variable map is empty and the String response goes unread.
        List<WebInterfaceRecord> webInterfaceRecordList = new ArrayList<WebInterfaceRecord>(1);
        webInterfaceRecordList.add(webInterfaceRecord);
        HashMap<String, String> uriVariables = new HashMap<String, String>();
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(webInterfaceRecordList);
        restTemplate.exchange(SRM_INTERFACE_URL, HttpMethod.POST, requestEntity, String.class, uriVariables);
    }
    
    /**
     * The password is a fixed literal; organization id and tenant id both take the tenant's id.
     */
    private void setCustomUserDetails(User user, Tenant tenant) {
        CustomUserDetails customUserDetails = new CustomUserDetails(user.getLoginName(), "unknown password");
        customUserDetails.setUserId(user.getId());
        customUserDetails.setTenantNum(tenant.getTenantNum());
        customUserDetails.setOrganizationId(tenant.getTenantId());
        customUserDetails.setTenantId(tenant.getTenantId());
        DetailsHelper.setCustomUserDetails(customUserDetails);
    }
}
