/*
 * Holds the PL/SQL text an Oracle debugger session sends through sys.dbms_debug: attaching,
 * waiting and resuming, stepping, breakpoints, variable reads, expression evaluation, backtraces
 * and dbms_output retrieval. Plain string properties are templates, several with a lone @ line
 * that must be replaced before the text is valid PL/SQL. Each CallDefinition object pairs a block
 * with out parameters registered by the 1-based position of their ? placeholder, and input
 * placeholders always come first. The resume-style blocks report one shared runtime-info layout
 * through SyncLikeProc.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.BitBoolOutParam
import com.intellij.database.dataSource.connection.statements.ByteOutParam
import com.intellij.database.dataSource.connection.statements.IntOutParam
import com.intellij.database.dataSource.connection.statements.ShortOutParam
import com.intellij.database.dataSource.connection.statements.StringOutParam

@Suppress("PropertyName", "unused", "MemberVisibilityCanBePrivate")
internal abstract class OraDebuggingSessionQueries {
  /**
   * Must stay above retrieveDbmsOutputBlock, because Kotlin runs property initializers in order
   * and that block interpolates this value; declared later, it would still read 0 there.
   */
  internal val retrieveDbmsOutputPortionSize: Int = 256
  /**
   * get_lines lowers cnt to the number of lines actually returned, so pp is extended to exactly
   * that size before the copy into the collection bound to :1. With no buffered output cnt becomes
   * 0, the loop never runs and an empty collection comes back.
   */
  internal val retrieveDbmsOutputBlock =
    """
       |declare                                                      
       |    lines sys.dbmsoutput_linesarray;                          
       |    pp    sys.dbms_debug_vc2coll := sys.dbms_debug_vc2coll(); 
       |    cnt   integer := $retrieveDbmsOutputPortionSize;                                     
       |begin                                                         
       |    dbms_output.get_lines(lines, cnt);                        
       |    pp.extend(cnt);                                           
       |    for i in 1 .. cnt                                         
       |        loop                                                  
       |            pp(i) := lines(i);                                
       |        end loop;                                             
       |    :1 := pp;                                               
       |end;                                                          
    """.trimMargin()
  /**
   * Walking the breakpoint table with first/next handles gaps, such as a table holding only
   * indexes 2 and 5. Return codes land in ret and are ignored.
   */
  internal val deregisterAllBreakpointsStatement =
    """
declare
    bps sys.dbms_debug.breakpoint_table;
    ind binary_integer;
    ret binary_integer;
begin
    sys.dbms_debug.show_breakpoints(listing => bps);
    ind := bps.first;
    while ind is not null
        loop
            ret := sys.dbms_debug.delete_breakpoint(ind);
            ind := bps.next(ind);
        end loop;
end;""".trimIndent()
  /**
   * Both helpers return the value when get_value yields 0, chr(26) for codes 32 or 40, 'indexed
   * array' for 18, and chr(27) plus 'error #' and the code otherwise. A raised exception becomes
   * 'error ' plus sqlerrm. getFieldValue addresses a variable by owner and program with namespace
   * 1, and getVarValue addresses one by frame level.
   */
  internal val peekVariablesTemplate = buildString {
    append("declare\n")
    append("    function getFieldValue(prg_schema_ string, prg_name_ string, field_name_ string) return string is\n")
    append("            prg sys.dbms_debug.program_info;\n")
    append("            val varchar(32000);\n")
    append("            r binary_integer;\n")
    append("        begin\n")
    append("            prg.namespace := 1;\n")
    append("            prg.owner := prg_schema_;\n")
    append("            prg.name := prg_name_;\n")
    append("            r := sys.dbms_debug.get_value(field_name_, prg, val);\n")
    append("            if r = 0 then return val;\n")
    append("            elsif r = 32 or r = 40 then return chr(26);\n")
    append("            elsif r = 18 then return 'indexed array';\n")
    append("            else return chr(27)||'error #'||r;\n")
    append("            end if; \n")
    append("        exception when others then\n")
    append("            return 'error ' || sqlerrm;\n")
    append("        end;\n")
    append("    function getVarValue(frame_level_ binary_integer, var_name_ string) return string is\n")
    append("            val varchar(32000);\n")
    append("            r binary_integer;\n")
    append("        begin\n")
    append("            r := sys.dbms_debug.get_value(var_name_, frame_level_, val);\n")
    append("            if r = 0 then return val;\n")
    append("            elsif r = 32 or r = 40 then return chr(26);\n")
    append("            elsif r = 18 then return 'indexed array';\n")
    append("            else return chr(27)||'error #'||r;\n")
    append("            end if; \n")
    append("        exception when others then\n")
    append("            return 'error ' || sqlerrm;\n")
    append("        end;\n")
    append("begin\n@\n")
    append("end;")
  }
  /**
   * The expression is parenthesised and stored as the only element of the collection bound to :1.
   * EvaluateScalarExpression reads that element back as pp(1).
   */
  internal val evaluateScalarExpressionFragment =
    """
       |declare                                                      
       |    pp sys.dbms_debug_vc2coll := sys.dbms_debug_vc2coll(); 
       |begin                                                         
       |    pp.extend(1);   
       |    pp(1) := ( 
       |                 @ 
       |             );                                        
       |    :1 := pp;                                               
       |end;                                                          
    """.trimMargin()
  /**
   * The result passes through a boolean, and the case maps true, false and null to 'true', 'false'
   * and a null element of the string collection.
   */
  internal val evaluateScalarExpressionFragmentBoolean =
    """
       |declare                                                      
       |    b boolean := null; 
       |    pp sys.dbms_debug_vc2coll := sys.dbms_debug_vc2coll(); 
       |begin                                                         
       |    b := ( 
       |                 @ 
       |         );                                        
       |    pp.extend(1);   
       |    pp(1) := case when b = true then 'true' when b = false then 'false' else null end;
       |    :1 := pp;                                               
       |end;                                                          
    """.trimMargin()
  internal val executeFragmentTemplate =
    """begin          
    --                                           
    @                                           
    --                                           
end;                                                          
""".trimMargin()

  /**
   * The § is swapped for $ afterwards because $session inside a Kotlin raw string would be read as
   * a template reference. min() over no matching rows yields null instead of raising, so status is
   * null when no session has the audsid bound at position 1.
   */
  object CheckSessionActivityProc : CallDefinition("""declare 
    theStatus varchar(15) := null;
begin
    select min(status)
        into theStatus
        from sys.v_§session
        where audsid = ?;
    ? := theStatus;
end;""".replace('§', '$')) {
    val status: StringOutParam = registerString(2, 15)
  }

  /**
   * Attaches to the session id at position 1 and returns the probed version at positions 2 and 3.
   * set_timeout's result goes into dummy_value because a PL/SQL function call must be assigned.
   */
  object AttachProc : CallDefinition("""declare
    dummy_value binary_integer;
    ver_major   binary_integer;
    ver_minor   binary_integer;
begin
    sys.dbms_debug.attach_session(?);
    sys.dbms_debug.probe_version(ver_major, ver_minor);
    dummy_value := sys.dbms_debug.set_timeout(1);
    sys.dbms_debug.set_timeout_behaviour(sys.dbms_debug.continue_on_timeout);
    ? := ver_major;
    ? := ver_minor;
end;    """) {
    val versionMajor: IntOutParam = registerInt(2, 0)

    val versionMinor: IntOutParam = registerInt(3, 0)
  }

  /**
   * Has no inputs, hence skip 0, so result is position 1 and isProcedure position 11. proc becomes
   * 1 only while target_program_running is true.
   */
  object SynchronizeProc : SyncLikeProc("""declare
    ri sys.dbms_debug.runtime_info;
    proc binary_integer := 0;
begin
    ? := sys.dbms_debug.synchronize(ri, 14);
    ? := ri.Reason;
    ? := ri.Line#;
    ? := ri.Breakpoint;
    ? := ri.StackDepth;
    ? := ri.program.Namespace;
    ? := ri.program.Owner;
    ? := ri.program.Name;
    ? := ri.program.EntryPointName;
    ? := ri.Terminated;
    if (sys.dbms_debug.target_program_running) then proc := 1; end if;
    ? := proc;
end;""", 0)

  /**
   * The breaks value bound at position 1 makes skip 1, shifting each out index by one: result
   * lands at 2 and isProcedure at 12.
   */
  object ContinueProc : SyncLikeProc("""declare
    breaks binary_integer := ?;
    ri     sys.dbms_debug.runtime_info;
    proc   binary_integer := 0;
begin
    ? := sys.dbms_debug.continue(ri, breaks, 14);
    ? := ri.Reason;
    ? := ri.Line#;
    ? := ri.Breakpoint;
    ? := ri.StackDepth;
    ? := ri.program.Namespace;
    ? := ri.program.Owner;
    ? := ri.program.Name;
    ? := ri.program.EntryPointName;
    ? := ri.Terminated;
    if (sys.dbms_debug.target_program_running) then proc := 1; end if;
    ? := proc;
end;""", 1)

  /**
   * Binds depth, breaks and a flag at positions 1 to 3, hence skip 3; any flag value above 0 means
   * true. The block continues until a call fails, the stack gets shallower than depth, or a return
   * is reported at depth. If it stopped on that return with the flag off, one extra continue with
   * 62 runs. Example: with depth 3, a stop at d=4 loops again, and a return at d=3 ends the loop.
   */
  object StepOutProc : SyncLikeProc("""declare
    depth         binary_integer := ?;
    breaks        binary_integer := ?;
    stopOnReturn  boolean        := ? > 0;
    ri     sys.dbms_debug.runtime_info;
    proc   binary_integer := 0;
    rc     binary_integer;
    d      binary_integer;
    r      binary_integer;
begin
    --
    loop
        rc := sys.dbms_debug.continue(ri, breaks, 14);
        r := ri.Reason;
        d := ri.StackDepth;
        exit when rc != 0 or d < depth or d = depth and r = sys.dbms_debug.reason_return;
    end loop;
    if rc = 0 and d = depth and r = sys.dbms_debug.reason_return and not stopOnReturn then
        rc := sys.dbms_debug.continue(ri, 62, 14); 
        r := ri.Reason;
        d := ri.StackDepth;
    end if;
    --
    ? := rc;
    ? := r;
    ? := ri.Line#;
    ? := ri.Breakpoint;
    ? := d;
    ? := ri.program.Namespace;
    ? := ri.program.Owner;
    ? := ri.program.Name;
    ? := ri.program.EntryPointName;
    ? := ri.Terminated;
    if (sys.dbms_debug.target_program_running) then proc := 1; end if;
    ? := proc;
    --
end;""", 3)

  // skip is the number of input parameters preceding the output parameters
  internal abstract class SyncLikeProc(text: String, val skip: Int) : CallDefinition(text) {
    // skip + 1 is the first placeholder after the inputs: the synchronize or continue return code,
    // or rc in StepOutProc.
    val result: ByteOutParam = registerByte(skip + 1)

    val reason: ByteOutParam = registerByte(skip + 2)

    val lineNr: IntOutParam = registerInt(skip + 3)

    val breakpoint: IntOutParam = registerInt(skip + 4)

    val stackDepth: IntOutParam = registerInt(skip + 5)

    val namespaceCode: ShortOutParam = registerShort(skip + 6)

    val programSchema: StringOutParam = registerString(skip + 7, 60)

    val programName: StringOutParam = registerString(skip + 8, 60)

    val entryPointName: StringOutParam = registerString(skip + 9, 512)

    val terminated: BitBoolOutParam = registerBitBool(skip + 10)

    val isProcedure: BitBoolOutParam = registerBitBool(skip + 11)
  }

  /**
   * Binds command, step depth, step line, program namespace and program name at positions 1 to 5,
   * then continues with breaks 46 in a single round trip. The loop stops on a failed call, a
   * reason other than 6 or 9, a breakpoint, or a stopped or terminated target. It also stops on
   * the command's target: cmd 2 on a shallower frame or a new line at the same depth, cmd 3 on a
   * shallower frame or a return at that depth, cmd 4 on the given program line, and cmd 5 on that
   * line where namespace is null.
   */
  object GracefulResumeProc : CallDefinition("""declare
    --
    cmd         binary_integer := ?;  
    stepDepth   binary_integer := ?;
    stepLine    binary_integer := ?;
    stepPrgNsp  binary_integer := ?;
    stepPrgName varchar(128)   := ?;
    --
    v1          binary_double := extract(second from localtimestamp);
    v2          binary_double;
    delta       binary_double;
    breaks      binary_integer := 46;
    ri          sys.dbms_debug.runtime_info;
    isProcedure binary_integer := 0;
    rc          binary_integer;
    d           binary_integer;
    r           binary_integer;
    stepsDone   binary_integer := 0;
    coffeeBreak binary_integer := 0;
    isRunning   boolean;
    --
begin
    --
    loop
        rc := sys.dbms_debug.continue(ri, breaks, 14);
        stepsDone := stepsDone + 1;
        r := ri.Reason;
        d := ri.StackDepth;
        isRunning := sys.dbms_debug.target_program_running;
        exit when rc != 0 or r not in (6,9) or ri.Breakpoint > 0 or not isRunning or ri.Terminated > 0;
        exit when cmd = 2 and (d < stepDepth or d = stepDepth and ri.Line# != stepLine);
        exit when cmd = 3 and (d < stepDepth or d = stepDepth and r = sys.dbms_debug.reason_return);
        exit when cmd = 4 and ri.program.Namespace = stepPrgNsp and ri.program.Name = stepPrgName and ri.Line# = stepLine;
        exit when cmd = 5 and ri.program.Namespace is null and ri.Line# = stepLine;
        v2 := extract(second from localtimestamp);   
        delta := v2 - v1;
        if (delta < 0 or delta > 0.3) then coffeeBreak := 1; end if;
        exit when coffeeBreak > 0;
    end loop;
    --
    ? := rc;
    ? := r;
    ? := ri.Line#;
    ? := ri.Breakpoint;
    ? := d;
    ? := ri.program.Namespace;
    ? := ri.program.Owner;
    ? := ri.program.Name;
    ? := ri.program.EntryPointName;
    ? := ri.Terminated;
    if (isRunning) then isProcedure := 1; end if;
    ? := isProcedure;
    ? := stepsDone;
    ? := coffeeBreak;
    --
end;""") {
    // Outputs begin after these five inputs and run from position 6 to 18.
    private const val inputParameters = 5

    val result: ByteOutParam = registerByte(inputParameters + 1)

    val reason: ByteOutParam = registerByte(inputParameters + 2)

    val lineNr: IntOutParam = registerInt(inputParameters + 3)

    val breakpoint: IntOutParam = registerInt(inputParameters + 4)

    val stackDepth: IntOutParam = registerInt(inputParameters + 5)

    val namespaceCode: ShortOutParam = registerShort(inputParameters + 6)

    val programSchema: StringOutParam = registerString(inputParameters + 7, 60)

    val programName: StringOutParam = registerString(inputParameters + 8, 60)

    val entryPointName: StringOutParam = registerString(inputParameters + 9, 512)

    val terminated: BitBoolOutParam = registerBitBool(inputParameters + 10)

    val isProcedure: BitBoolOutParam = registerBitBool(inputParameters + 11)

    // Counts continue calls; it is at least 1 because the loop body always runs once.
    val stepsDone: IntOutParam = registerInt(inputParameters + 12)

    // Set when the seconds field of localtimestamp has moved more than 0.3 since the start or gone
    // backwards. A minute rollover also trips it: a start of 59.9 and a reading of 0.1 give a
    // delta of -59.8.
    val coffeeBreak: BitBoolOutParam = registerBitBool(inputParameters + 13)

  }

  object PrintBacktraceProc : CallDefinition("{call sys.dbms_debug.print_backtrace(listing => ?)}") {
    val listing: StringOutParam = registerString(1, 4000)
  }

  /**
   * Each frame becomes namespace, owner, name, line, unit type and entry point, each followed by
   * chr(1). Because rt is created before the count check, an empty backtrace returns an empty
   * collection rather than null.
   */
  object ObtainBacktraceProc : CallDefinition("""declare
    bt sys.dbms_debug.backtrace_table;
    pi sys.dbms_debug.program_info;
    rt sys.dbms_debug_vc2coll;
    s  string(1000);
    z  constant char(1) := chr(1);
begin
    sys.dbms_debug.print_backtrace(backtrace => bt);
    rt := sys.dbms_debug_vc2coll();
    if (bt.count >= 1) then
        rt.extend(bt.count);
        for i in 1 .. bt.count loop
            pi := bt(i);
            s := pi.namespace || z ||
                 pi.owner || z ||
                 pi.name || z ||
                 pi.line# || z ||
                 pi.libunittype || z ||
                 pi.entrypointname || z;
            rt(i) := s;
        end loop;
    end if;
    ? := rt;
end;""") {
    /**
     * The type name matches the collection type of rt in the block.
     */
    val listing: OraStringArrayOutParameter = registerStringArray(1, "SYS.DBMS_DEBUG_VC2COLL")
  }

  /**
   * Uses namespace_cursor with null owner and name and the line bound at position 1. Position 2
   * receives set_breakpoint's return code and position 3 the new id.
   */
  object RegisterScriptLineBreakpointBlock : CallDefinition(
    """declare
    pi sys.dbms_debug.program_info; 
    id binary_integer;
    r  binary_integer;
begin
    pi.namespace := sys.dbms_debug.namespace_cursor;
    pi.owner := null;
    pi.name := null;
    pi.line# := ?; 
    r := sys.dbms_debug.set_breakpoint(pi, pi.line#, id);
    ? := r;
    ? := id;
end;""") {
    val result: ByteOutParam = registerByte(2, -1)

    val id: IntOutParam = registerInt(3)
  }

  /**
   * Binds namespace, owner, name and line at positions 1 to 4, so the return code moves to 5 and
   * the id to 6.
   */
  object RegisterProgramLineBreakpointBlock : CallDefinition(
    """declare
    pi sys.dbms_debug.program_info; 
    id binary_integer;
    r  binary_integer;
begin
    pi.namespace := ?;
    pi.owner := ?;
    pi.name := ?;
    pi.line# := ?; 
    r := sys.dbms_debug.set_breakpoint(pi, pi.line#, id);
    ? := r;
    ? := id;
end;""") {
    val result: ByteOutParam = registerByte(5, -1)

    val id: IntOutParam = registerInt(6)
  }


  /**
   * Takes a breakpoint id at position 1, such as one returned by the register blocks, and returns
   * the code at position 2.
   */
  object DeregisterLineBreakpointBlock : CallDefinition(
    """declare
    r  binary_integer;
begin
    r := sys.dbms_debug.delete_breakpoint(?);
    ? := r;
end;"""
  ) {
    val result: IntOutParam = registerInt(2, -1)
  }

  /**
   * The name at position 1 is read from frame -1. The return code goes to position 2 and the value
   * to position 3.
   */
  object PeekVariable : CallDefinition(
    """declare
    variable string(92) := ?;
begin
    ? := sys.dbms_debug.get_value(variable, -1, ?);
end;"""
  ) {
    val result: ByteOutParam = registerByte(2, -1)

    val value: StringOutParam = registerString(3, 4000)
  }

  /**
   * Runs the block at position 1 with bind_results => 1, which fits the evaluate fragments that
   * bind their collection to :1. pp(1) is read only when errm stayed null.
   */
  object EvaluateScalarExpression : CallDefinition(
    """declare
    block  varchar(4000)          := ?; 
    pp     sys.dbms_debug_vc2coll := null;
    err    varchar(1000)          := null;
    value  varchar(1000)          := null;
begin
    sys.dbms_debug.execute(block, frame# => -1, bind_results => 1, results => pp, errm => err);
    if err is null then value := pp(1); end if;
    ? := err;
    ? := value;
end;"""
  ) {
    val error: StringOutParam = registerString(2, 1000)

    val value: StringOutParam = registerString(3, 1000)
  }

  /**
   * Runs the block at position 1 without binding results, and only the error text at position 2
   * comes back.
   */
  object ExecuteFragmentStatement : CallDefinition(
    """declare
    pp sys.dbms_debug_vc2coll := sys.dbms_debug_vc2coll();
begin
    sys.dbms_debug.execute(?, frame# => -1, bind_results => 0, results => pp, errm => ?);
end;"""
  ) {
    val error: StringOutParam = registerString(2, 1000)
  }
}
