---- ListRoles ----
select roleid, rolename, remarks
from syscat.roles
order by roleid

---- ListUsers ----
select distinct grantee
from syscat.dbauth
where granteetype = 'U'
order by grantee

---- ListSchemas ----
select schemaname, remarks
from syscat.schemata
order by schemaname

---- ListTables ----
select tabname, type, base_tabschema, base_tabname, partition_mode, tableorg, clustered, pctfree, remarks
from syscat.tables
where tabschema = ?
order by tabname

---- ListColumns ----
select c.tabname, c.colno, c.colname, c.typeschema, c.typename, c.length, c.scale, c.codepage,
       c.default, c.nulls, c.identity, c.remarks, c.generated, c.text, i.seqid, c.inline_length,
       c.partkeyseq
from syscat.columns c
left join syscat.colidentattributes i on i.tabschema = c.tabschema and i.tabname = c.tabname and i.colname = c.colname
where c.tabschema = ?
order by c.tabname, c.colno

---- ListIndices ----
select i.indname, i.indschema, i.tabname, i.tabschema, i.uniquerule, i.indextype,
       v.tabname as viewname, p.typemodel, p.hashed, p.datatype, p.length, p.scale, p.pattern, i.remarks
from syscat.indexes i
left join syscat.indexxmlpatterns p on p.indschema = i.indschema and p.indname = i.indname
left join syscat.tables v on v.type = 'V' and v.base_tabschema = i.tabschema and v.base_tabname = i.tabname
where i.tabschema = ?
order by i.tabname, i.indname

---- ListIndexExtensions ----
select iename, remarks
from syscat.indexextensions
where ieschema = ?
order by iename

---- ListIndexExtensionSources ----
select iename, text
from syscat.indexextensions
where ieschema = ?
order by iename

---- ListIndexExtensionParameters ----
select iename, ordinal, parmname, typeschema, typename, length, scale, codepage, parmtype
from syscat.indexextensionparms
where ieschema = ?
order by iename, parmtype, ordinal

---- ListIndexExtensionMethods ----
select iename, methodname, methodid, remarks
from syscat.indexextensionmethods
where ieschema = ?
order by iename, methodid

---- ListIndexColumns ----
select u.indname, i.tabname, u.indschema, u.colname, u.colorder
from syscat.indexcoluse u
join syscat.indexes i on i.indschema = u.indschema and i.indname = u.indname
where i.tabschema = ?
order by i.tabname, u.indschema, u.indname, u.colseq

---- ListTableConstraints ----
select tabname, constname, type, remarks
from syscat.tabconst
where tabschema = ?
order by tabname, constname

---- ListForeignKeys ----
select tabname, constname, reftabschema, reftabname, refkeyname, deleterule, updaterule
from syscat.references
where tabschema = ?
order by tabname, constname

---- ListKeyColumns ----
select tabschema || '.' || tabname || '.' || constname as fullkeyname, colname
from syscat.keycoluse
order by tabschema, tabname, constname, colseq

---- ListChecks ----
select constname, tabname, type, text
from syscat.checks
where tabschema = ?
order by tabname, constname

---- ListTriggers ----
select trigname, trigschema, tabname, granularity, trigtime, eventupdate, eventdelete, eventinsert, remarks
from syscat.triggers
where tabschema = ?
order by tabname, trigname

---- ListTriggerSources ----
select trigname, trigschema, tabname, text
from syscat.triggers
where tabschema = ?
order by tabname, trigname

---- ListViewSources ----
select viewname, text
from syscat.views
where viewschema = ?
order by viewname

---- ListModules ----
select moduleid, modulename, moduletype, base_moduleschema, base_modulename, remarks
from syscat.modules
where moduleschema = ?
order by moduleid

---- ListVariables ----
select varid, varname, varmoduleid, published, typeschema, typemodulename, typename, length, scale,
       codepage, default, readonly, remarks
from syscat.variables
where varschema = ?
order by varid

---- ListConditions ----
select condid, condname, condmoduleid, published, sqlstate
from syscat.conditions
where condschema = ?
order by condid

---- ListRoutines ----
select r.routineid, r.routinename, r.specificname, r.routinemoduleid, r.published, r.routinetype,
       r.return_typeschema, r.return_typemodule, r.return_typename,
       r.subject_typeschema, r.subject_typename, r.overridden_methodid,
       r.scratchpad_length, r.finalcall, r.parallel, r.origin, r.language, r.result_sets, r.deterministic,
       r.external_action, r.sql_data_access, r.nullcall, r.parameter_style, r.fenced, r.threadsafe, r.dbinfo,
       r.newsavepointlevel, r.implementation, r.commit_on_return, r.autonomous, r.programtype,
       r.jar_id, r.jarschema, r.class, r.secure, r.remarks
from syscat.routines r
where r.routineschema = ? and r.routinetype in ('F', 'P')
order by r.routineid

---- ListMethods ----
select r.routineid, r.routinename, r.specificname, r.routinemoduleid, r.published, r.routinetype,
       r.return_typeschema, r.return_typemodule, r.return_typename,
       r.subject_typeschema, r.subject_typename, r.overridden_methodid,
       r.scratchpad_length, r.finalcall, r.parallel, r.origin, r.language, r.result_sets, r.deterministic,
       r.external_action, r.sql_data_access, r.nullcall, r.parameter_style, r.fenced, r.threadsafe, r.dbinfo,
       r.newsavepointlevel, r.implementation, r.commit_on_return, r.autonomous, r.programtype,
       r.jar_id, r.jarschema, r.class, r.secure, r.remarks
from syscat.routines r
where r.routineschema = ? and r.routinetype = 'M'
order by r.routineid

---- ListRoutineParameters ----
select p.specificname, p.routinemoduleid, p.parmname, p.rowtype, p.ordinal, p.typeschema,
       p.typemodulename as typemodule, p.typename, p.length, p.scale, p.codepage, p.default, p.locator
from syscat.routineparms p
where p.routineschema = ?
order by p.specificname, p.rowtype, p.ordinal

---- ListRoutineSources ----
select routineid, routinemoduleid, text
from syscat.routines
where routineschema = ?
order by routineid

---- ListTypes ----
select typeid, typename, typemoduleid, published, metatype, instantiable, final, with_func_access,
       sourceschema, sourcemodulename, sourcename, length, scale, codepage, array_length,
       arrayindextypeschema, arrayindextypename, arrayindextypelength, remarks
from syscat.datatypes
where typeschema = ?
order by typeid

---- ListTypeAttributes ----
select typemodulename, typename, attr_name, ordinal, attr_typeschema, attr_typemodulename, attr_typename,
       target_typeschema, target_typemodulename, target_typename, length, scale, codepage
from syscat.attributes
where typeschema = ?
order by typename, ordinal

---- ListTypeDependencies ----
select d.typename, d.typemoduleid, d.bschema, d.bmodulename, d.bname
from syscat.datatypedep d
where d.typeschema = ? and d.btype = 'R'
order by d.typename

---- ListSequences ----
select s.seqid, s.seqname, s.seqtype, s.base_seqschema, s.base_seqname, s.increment, s.start,
       s.maxvalue, s.minvalue, s.cache, s.cycle, s.order, s.precision, t.typeschema,
       t.typemodulename, t.typename, b.typename as actual_typename, t.metatype, s.remarks
from syscat.sequences s
left join syscat.datatypes t on t.typeid = s.datatypeid
left join syscat.datatypes b on b.typeid = s.sourcetypeid
where s.seqschema = ?
order by s.seqid

---- ListHierarchies ----
select sub_name, super_schema, super_name
from syscat.hierarchies
where sub_schema = ? and metatype = 'R'
order by sub_name
