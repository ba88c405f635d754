CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, fax text) WITH comment = 'customers';
CREATE TABLE shop.orders (id uuid, placed timestamp, total int, PRIMARY KEY ((id), placed)) WITH CLUSTERING ORDER BY (placed DESC);
CREATE INDEX orders_total ON shop.orders (total);
