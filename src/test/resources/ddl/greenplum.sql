CREATE TABLE sales (
  id int,
  region text,
  amount numeric(10,2)
) DISTRIBUTED BY (region);
CREATE RULE sales_keep AS ON DELETE TO sales DO INSTEAD NOTHING;
CREATE FUNCTION sales_total(r text) RETURNS numeric LANGUAGE plpgsql AS $$ BEGIN RETURN (SELECT sum(amount) FROM sales WHERE region = r); END $$;
