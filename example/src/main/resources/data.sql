INSERT INTO itf_tenant (tenant_id, tenant_num) VALUES (7, 'TENANT7');
INSERT INTO itf_user (id, login_name, organization_id) VALUES (1, 'demo', 7);
