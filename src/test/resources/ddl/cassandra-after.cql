CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, phone text) WITH comment = 'all shop customers';
CREATE TABLE shop.orders (id uuid, placed timestamp, total varint, note text static, PRIMARY KEY ((id), placed)) WITH CLUSTERING ORDER BY (placed DESC);
CREATE TABLE shop.payments (id uuid, paid_at timestamp, amount decimal, PRIMARY KEY (id, paid_at)) WITH speculative_retry = '99p' AND gc_grace_seconds = 3600;
CREATE INDEX payments_amount ON shop.payments (amount);
