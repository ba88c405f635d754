// Plain stand-in for the host IDE's part: it starts the project's jobs from the command line.
package launcher;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/** The command-line start of the database tools: one job per command. */
public final class DbToolsLauncher {
  private static final List<String[]> COMMANDS = Arrays.asList(
    new String[]{"parse", "DIALECT FILE", "parse FILE with the SQL dialect; print the tree and the syntax errors"},
    new String[]{"introspect", "DBMS JDBC-URL [USER [PASSWORD]]", "read a live database into a model; print the model tree"},
    new String[]{"script", "DBMS BEFORE.sql AFTER.sql", "print the script that turns BEFORE into AFTER"},
    new String[]{"plan", "DBMS JDBC-URL QUERY", "print the execution plan tree of QUERY"},
    new String[]{"datasource", "DBMS URL [USER]", "check data source settings; print findings, options, sign-in properties"},
    new String[]{"settings", "DBMS", "open the DBMS's URL parameter editors in a window"});

  private DbToolsLauncher() {
  }

  public static void main(String[] args) {
    System.exit(run(args, System.out, System.err));
  }

  static int run(String[] args, PrintStream out, PrintStream err) {
    try {
      if (args.length > 0 && args[0].equals("datasource")) return DataSourceJob.run(args, out, err);
      if (args.length > 0 && args[0].equals("settings")) return SettingsJob.run(args, out, err);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return 1;
    }
    if (args.length == 0 || args[0].equals("help") || args[0].equals("--help") || args[0].equals("-h")) {
      usage(out);
      return 0;
    }
    for (String[] command : COMMANDS) {
      if (command[0].equals(args[0])) {
        err.println(command[0] + ": not built yet");
        return 1;
      }
    }
    err.println("unknown command: " + args[0]);
    usage(err);
    return 2;
  }

  private static void usage(PrintStream out) {
    out.println("usage: java -jar target/dbtools.jar COMMAND ARGS...");
    out.println("commands:");
    for (String[] command : COMMANDS) {
      out.printf("  %-10s %-33s %s%n", command[0], command[1], command[2]);
    }
  }
}
