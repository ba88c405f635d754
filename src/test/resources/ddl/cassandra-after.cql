CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 3} AND durable_writes = false;
CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, phone text) WITH comment = 'all shop customers';
CREATE TABLE shop.orders (id uuid, placed timestamp, total varint, note text static, PRIMARY KEY ((id), placed)) WITH CLUSTERING ORDER BY (placed DESC);
CREATE TABLE shop.payments (id uuid, paid_at timestamp, amount decimal, PRIMARY KEY (id, paid_at)) WITH speculative_retry = '99p' AND gc_grace_seconds = 3600;
CREATE INDEX payments_amount ON shop.payments (amount);
CREATE KEYSPACE audit WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE audit.events (id timeuuid PRIMARY KEY, what text);
