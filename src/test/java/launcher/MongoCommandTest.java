/*
 * Tests for the mongo command, which turns a SQL query into a MongoDB aggregate call. The helper
 * writes the query to a file and runs the launcher on it. The output echoes the query as a //
 * line, then prints either a db.getCollection(...).aggregate([...]) pipeline or an "error at"
 * line. Each test compares that text exactly, so stage order, key order and spacing all count.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MongoCommandTest {
  @TempDir
  Path dir;

  /**
   * Each call overwrites the same q.sql in the test's temp directory. Only standard output is
   * captured; errors go to System.err. The exit code is asserted before the text is returned, so a
   * wrong code fails the test even when the output matches.
   */
  private String mongo(String sql, int expectedRc) throws IOException {
    Path file = Files.writeString(dir.resolve("q.sql"), sql);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"mongo", file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    assertEquals(expectedRc, rc);
    // Line separators are turned into \n so the expected strings hold on every platform.
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void groupedCountSortedByPosition() throws IOException {
    // "order by 2" names the second select target, count(*), so $sort uses the group's count
    // field. WHERE comes before grouping, so its $match precedes $group. $project drops _id and
    // lifts each group key out of $_id.
    assertEquals("// select name, count(*) from users where age > 3 group by name order by 2\n" +
                 "db.getCollection(\"users\").aggregate([\n" +
                 "  {\"$match\": {\"$expr\": {\"$gt\": [\"$age\", 3]}}},\n" +
                 "  {\"$group\": {\"_id\": {\"name\": \"$name\"}, \"count\": {\"$sum\": 1}}},\n" +
                 "  {\"$sort\": {\"count\": 1}},\n" +
                 "  {\"$project\": {\"_id\": 0, \"name\": \"$_id.name\", \"count(*)\": \"$count\"}}\n" +
                 "])\n",
                 mongo("select name, count(*) from users where age > 3 group by name order by 2", 0));
    // an alias in ORDER BY stands for its select target's expression
    assertEquals("// select name as n, count(*) from users group by name order by n\n" +
                 "db.getCollection(\"users\").aggregate([\n" +
                 "  {\"$group\": {\"_id\": {\"name\": \"$name\"}, \"count\": {\"$sum\": 1}}},\n" +
                 "  {\"$sort\": {\"_id.name\": 1}},\n" +
                 "  {\"$project\": {\"_id\": 0, \"n\": \"$_id.name\", \"count(*)\": \"$count\"}}\n" +
                 "])\n",
                 mongo("select name as n, count(*) from users group by name order by n", 0));
  }

  /**
   * A LEFT JOIN must keep the users that have no orders.
   */
  @Test
  void leftJoinKeepsUnmatchedRows() throws IOException {
    // Each users document is wrapped under its alias u. The lookup binds v0 to $u and compares
    // o.uid with $$v0.id inside its sub-pipeline. $unwind with preserveNullAndEmptyArrays true
    // keeps the users whose lookup array is empty.
    assertEquals("// select u.name from users u left join orders o on o.uid = u.id\n" +
                 "db.getCollection(\"users\").aggregate([\n" +
                 "  {\"$replaceRoot\": {\"newRoot\": {\"u\": \"$$ROOT\"}}},\n" +
                 "  {\"$lookup\": {\"from\": \"orders\", \"let\": {\"v0\": \"$u\"}, \"pipeline\": [" +
                 "{\"$replaceRoot\": {\"newRoot\": {\"o\": \"$$ROOT\"}}}, " +
                 "{\"$match\": {\"$expr\": {\"$eq\": [\"$o.uid\", \"$$v0.id\"]}}}], \"as\": \"o\"}},\n" +
                 "  {\"$unwind\": {\"path\": \"$o\", \"preserveNullAndEmptyArrays\": true}},\n" +
                 "  {\"$project\": {\"_id\": 0, \"name\": \"$u.name\"}}\n" +
                 "])\n",
                 mongo("select u.name from users u left join orders o on o.uid = u.id", 0));
  }

  @Test
  void mapAndArrayLiterals() throws IOException {
    // The map and array literal reach $eq as a JSON object holding an array. With select * there
    // is no $project stage at all.
    assertEquals("// select * from orders where item = {name: 'pen', tags: ['A', 'B']}\n" +
                 "db.getCollection(\"orders\").aggregate([\n" +
                 "  {\"$match\": {\"$expr\": {\"$eq\": [\"$item\", {\"name\": \"pen\", \"tags\": [\"A\", \"B\"]}]}}}\n" +
                 "])\n",
                 mongo("select * from orders where item = {name: 'pen', tags: ['A', 'B']}", 0));
    // SQL-92's reserved words beyond the shared list are names here
    assertEquals("// select trim, begin from orders where exists = 1\n" +
                 "db.getCollection(\"orders\").aggregate([\n" +
                 "  {\"$match\": {\"$expr\": {\"$eq\": [\"$exists\", 1]}}},\n" +
                 "  {\"$project\": {\"_id\": 0, \"trim\": \"$trim\", \"begin\": \"$begin\"}}\n" +
                 "])\n",
                 mongo("select trim, begin from orders where exists = 1", 0));
  }

  @Test
  void columnOutsideGroupIsRefused() throws IOException {
    // Grouping by name leaves age undetermined, so the command exits with 1. The query is still
    // echoed before the error, which is reported at offset 0.
    assertEquals("// select age from users group by name\nerror at 0: Column age must appear in GROUP BY or in an aggregate\n",
                 mongo("select age from users group by name", 1));
  }
}
