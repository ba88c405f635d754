CREATE TABLE sales (
  id int,
  region text,
  amount numeric(10,2)
) DISTRIBUTED BY (region);
