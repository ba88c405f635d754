declare
    n     integer := 5;
    total integer := 0;
    function square(x integer) return integer is
    begin
        return x * x;
    end;
begin
    for i in 1 .. n loop
        total := total + square(i);
    end loop;
    dbms_output.put_line('total = ' || total);
end;
