declare
    n     integer := 5;
    total integer := 0; e_none exception;
    function square(x integer) return integer is
    begin
        return x * x;
    end square;
begin
    for i in 1 .. n loop
        total := total + square(i);
    end loop; select n into n from dual for update; while total < 0 loop
    dbms_output.put_line('total = ' || total);
end loop; end;
