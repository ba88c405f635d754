package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** parse DIALECT FILE for each dialect: its typical statements parse, a broken one is found where it is. */
class ParseCommandTest {
  @TempDir
  Path dir;

  private List<String> errors(String dialect, String text) throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"parse", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    return out.toString(StandardCharsets.UTF_8).lines().filter(s -> s.startsWith("error at")).toList();
  }

  @Test
  void postgres() throws IOException {
    assertEquals(List.of(), errors("postgres", """
      CREATE TABLE IF NOT EXISTS d (id SERIAL PRIMARY KEY, name TEXT NOT NULL DEFAULT 'x');
      CREATE TABLE e (id BIGINT, d_id INT REFERENCES d (id) ON DELETE CASCADE, CONSTRAINT e_pk PRIMARY KEY (id)) INHERITS (p);
      CREATE UNIQUE INDEX e_d ON e USING btree (d_id) WHERE id > 0;
      CREATE OR REPLACE VIEW v AS SELECT e.id, d.name FROM e LEFT JOIN d ON e.d_id = d.id;
      SELECT name, count(*) FROM d WHERE id IN (SELECT d_id FROM e) GROUP BY name HAVING count(*) > 1 ORDER BY 2 LIMIT 10 OFFSET 5;
      INSERT INTO d (id, name) VALUES (1, 'a') ON CONFLICT (id) DO UPDATE SET name = 'b' RETURNING id;
      UPDATE e SET d_id = 2 WHERE id = 1;
      DELETE FROM e WHERE id = 1 RETURNING *;
      CREATE OR REPLACE FUNCTION f(a INTEGER, OUT b TEXT) RETURNS SETOF INTEGER AS $$
      BEGIN RETURN NEXT a; END; $$ LANGUAGE plpgsql STRICT;
      DO $$ BEGIN NULL; END $$;
      """));
    assertEquals(List.of("error at 25: <parameter> expected, got ')'"), errors("postgres", "CREATE FUNCTION f(a INT, ) RETURNS INT AS 'x' LANGUAGE sql;"));
  }

  @Test
  void mysql() throws IOException {
    assertEquals(List.of(), errors("mysql", """
      DELIMITER //
      CREATE PROCEDURE p(IN a INT, OUT b INT)
      BEGIN
        DECLARE x INT DEFAULT 0;
        SELECT count(*) INTO x FROM e WHERE id > a;
        SET b = x;
      END //
      DELIMITER ;
      CREATE TABLE `d` (`id` INT NOT NULL AUTO_INCREMENT, name VARCHAR(40) COMMENT 'n', PRIMARY KEY (`id`), KEY k (name)) ENGINE=InnoDB;
      # comment
      CREATE TABLE e (id INT UNSIGNED PRIMARY KEY, d_id INT, FOREIGN KEY (d_id) REFERENCES d (id) ON DELETE CASCADE);
      CREATE INDEX e_d ON e (d_id);
      CREATE OR REPLACE VIEW v AS SELECT e.id, d.name FROM e JOIN d ON e.d_id = d.id;
      SELECT name, count(*) FROM d WHERE id IN (SELECT d_id FROM e) GROUP BY name HAVING count(*) > 1 LIMIT 5, 10;
      INSERT INTO d (name) VALUES ("a") ON DUPLICATE KEY UPDATE name = 'b';
      UPDATE e SET d_id = 2 WHERE id = 1;
      DELETE FROM e WHERE id = 1;
      SHOW FULL TABLES FROM db LIKE 'e%';
      ANALYZE TABLE d, e;
      """));
    assertEquals(List.of("error at 83: <table reference> expected, got ';'"),
                 errors("mysql", "DELIMITER $$\nCREATE PROCEDURE p() BEGIN SELECT 1; END $$\nDELIMITER ;\nANALYZE TABLE ;\nSHOW TABLES;"));
  }
}
