-- Tables read by CommonMapper; a host loads this file through spring.sql.init.schema-locations.
CREATE TABLE itf_tenant (
    tenant_id BIGINT PRIMARY KEY,
    tenant_num VARCHAR(60) NOT NULL UNIQUE
);

CREATE TABLE itf_user (
    id BIGINT PRIMARY KEY,
    login_name VARCHAR(120) NOT NULL UNIQUE,
    organization_id BIGINT NOT NULL
);
