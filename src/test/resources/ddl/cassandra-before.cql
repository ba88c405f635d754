CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, fax text) WITH comment = 'customers';
CREATE TABLE shop.orders (id uuid, placed timestamp, total int, PRIMARY KEY ((id), placed)) WITH CLUSTERING ORDER BY (placed DESC);
CREATE INDEX orders_total ON shop.orders (total);
CREATE MATERIALIZED VIEW shop.customers_by_name AS SELECT id, name FROM shop.customers WHERE name IS NOT NULL AND id IS NOT NULL PRIMARY KEY (name, id);
CREATE MATERIALIZED VIEW shop.customers_by_fax AS SELECT id, fax FROM shop.customers WHERE fax IS NOT NULL AND id IS NOT NULL PRIMARY KEY (fax, id);
