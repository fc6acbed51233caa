INSERT INTO itf_tenant (tenant_id, tenant_num) VALUES (11, 'T11');
INSERT INTO itf_user (id, login_name, organization_id) VALUES (3, 'alice', 11);
