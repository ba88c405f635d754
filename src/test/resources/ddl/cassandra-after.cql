CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 3} AND durable_writes = false;
CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, phone text) WITH comment = 'all shop customers';
CREATE TABLE shop.orders (id uuid, placed timestamp, total varint, note text static, PRIMARY KEY ((id), placed)) WITH CLUSTERING ORDER BY (placed DESC);
CREATE TABLE shop.payments (id uuid, paid_at timestamp, amount decimal, PRIMARY KEY (id, paid_at)) WITH speculative_retry = '99p' AND gc_grace_seconds = 3600;
CREATE INDEX payments_amount ON shop.payments (amount);
CREATE KEYSPACE audit WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE audit.events (id timeuuid PRIMARY KEY, what text);
CREATE MATERIALIZED VIEW shop.customers_by_name AS SELECT id, name FROM shop.customers WHERE name IS NOT NULL AND id IS NOT NULL PRIMARY KEY (name, id);
CREATE MATERIALIZED VIEW shop.orders_by_total AS SELECT id, placed, total FROM shop.orders WHERE total IS NOT NULL AND id IS NOT NULL AND placed IS NOT NULL PRIMARY KEY (total, id, placed);
