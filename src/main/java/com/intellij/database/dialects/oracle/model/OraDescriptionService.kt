/*
 * Builds Oracle-specific descriptions of model elements in two forms: a one-line text through
 * options and content, and tree-node decoration through updatePresentation, which sets icons, text
 * colors and extra info text. content and updatePresentation pick a private helper by the
 * element's runtime type and fall back to the base DescriptionService for any other type. Each
 * text helper first adds to context.described the property ids whose values its text covers. The
 * text and presentation helpers share builders such as presentInfo, presentTarget, presentRemote
 * and describeTablespaceDetails, so both forms show the same details.
 */
package com.intellij.database.dialects.oracle.model

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dialects.oracle.generator.producers.getRefreshSpecification
import com.intellij.database.dialects.oracle.model.properties.OraDataFileAvailabilityStatus
import com.intellij.database.dialects.oracle.model.properties.OraDataFileOnlineStatus
import com.intellij.database.dialects.oracle.model.properties.OraTableType
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceStatus
import com.intellij.database.dialects.oracle.model.properties.TableOrganization
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.ClusterType
import com.intellij.database.model.DasObject
import com.intellij.database.model.DescriptionOptions
import com.intellij.database.model.DescriptionService
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.Level
import com.intellij.database.psi.DbPresentationCore
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.psi.DbSynonym
import com.intellij.database.util.StringFun
import com.intellij.ide.projectView.PresentationData
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.SimpleTextAttributes

import icons.DatabaseIcons

import java.awt.Color

import org.apache.commons.lang.text.StrBuilder
import org.jetbrains.annotations.NonNls

class OraDescriptionService : DescriptionService() {

    /**
     * The three flag properties are added to context.described before super.options runs. A
     * bracketed marker is then appended for each flag that is set, in a fixed order: the source
     * flag, then prebuilt, then invalid. For example, a prebuilt materialized view yields the base
     * options followed by " [prebuilt]".
     */
    override fun options(e: BasicElement, context: Context): String {
        context.described.add(OraSourceAware.OBFUSCATED)
        context.described.add(OraMatView.PREBUILT)
        context.described.add(OraSynonym.INVALID)
        return super.options(e, context) +
               (if (e is OraSourceAware && e.isObfuscated) " [obfuscated]" else "") +
               (if (e is OraMatView && e.isPrebuilt) " [prebuilt]" else "") +
               (if (e is OraSynonym && e.isInvalid) " [invalid]" else "")
    }

    override fun content(e: BasicElement, context: Context): String {
        // The first matching branch wins, so an element that also matches an earlier branch never
        // reaches a later one.
        return when (e) {
            is OraCluster         -> describeOraCluster(e, context)
            is OraClusterColumn   -> describeOraClusterColumn(e, context)
            is OraTable           -> describeOraTable(e, context)
            is OraMatLog          -> describeOraMatLog(e, context)
            is OraMatView         -> describeOraMatView(e, context)
            is OraIndex           -> describeOraIndex(e, context)
            is OraClusterIndex    -> describeOraClusterIndex(e, context)
            is OraSequence        -> describeOraSequence(e, context)
            is OraInnerRoutine    -> describeOraInnerRoutine(e, context)
            is OraSynonym         -> describeOraSynonym(e, context)
            is OraDbLink          -> describeDbLink(e, context)
            is OraTablespace      -> describeTablespace(e, context)
            is OraDataFile        -> describeDataFile(e, context)
            else                  -> super.content(e, context)
        }
    }

    override fun updatePresentation(project: Project, o: DasObject, presentation: PresentationData) {
        // OraInnerRoutine must stay above OraRoutine. The inner-routine helper passes an
        // OraInnerRoutine to describeOraRoutine, so it is a subtype and would otherwise lose its
        // overload prefix.
        when (o) {
            is OraTable           -> describeOraTable(presentation, o)
            is OraSequence        -> describeOraSequence(presentation, o)
            is OraInnerRoutine    -> describeOraInnerRoutine(presentation, o)
            is OraRoutine         -> describeOraRoutine(presentation, o)
            is OraSynonym         -> describeOraSynonym(project, presentation, o)
            is OraDbLink          -> describeDbLink(presentation, o)
            is OraTablespace      -> describeTablespace(presentation, o)
            is OraDataFile        -> describeDataFile(presentation, o)
            else                  -> super.updatePresentation(project, o, presentation)
        }
    }

    override fun formatAdditionalPropertyValue(e: BasicElement, property: BasicMetaPropertyId<*>, value: Any?, options: DescriptionOptions): String {
        // For the two password properties, the raw value.toString() is used instead of the base
        // formatting, so a null value becomes the text "null".
        var s = if (property == OraDbLink.CONNECT_USER_PASSWORD || property == OraDbLink.AUTH_USER_PASSWORD) value.toString() else super.formatAdditionalPropertyValue(e, property, value, options)
        // Example: with withSurrogates false, "0A1F" becomes the placeholder while "pass1" is
        // kept, since "p" is not a hex digit. With withSurrogates true, the value is always
        // returned as is.
        if (property == OraDbLink.CONNECT_USER_PASSWORD || property == OraDbLink.AUTH_USER_PASSWORD) {
            // a value made of hex digits only is shown as a hash, not as the password itself
            if (!options.withSurrogates && s.matches(HEX_PATTERN)) { s = "hashed password" }
        }
        return s
    }

    /**
     * Maps the dependsOnIds of a source-aware element to display names and sorts them in natural
     * String order. Any other element, or one with no ids, gets an empty set. Ids that find no
     * element are kept as their id text only with surrogates; otherwise they are dropped.
     * Duplicate names are kept. Example: an element in schema A that depends on A.T and B.V yields
     * ["B.V", "T"].
     */
    fun getDependsOnNames(e: BasicElement, withSurrogates: Boolean): Collection<String> {
        if (e is OraSourceAware) {
            val ids = e.dependsOnIds
            if (ids.isEmpty()) return emptySet()
            // Both !! operators run only after the empty check. An element with ids but no
            // database or schema throws here.
            val database = e.database!!
            val schema = e.schema!!

            val names = ArrayList<String>()
            for (id in ids) {
                val o = database.findIdentifiedElement(id)
                var name: String? = null
                if (o == null) {
                    if (withSurrogates) name = id.toString()
                }
                else {
                    if (o.schema == schema) {
                        name = o.name
                    }
                    else {
                        // If the other element has no schema, the placeholder keeps the qualified
                        // form, e.g. "<unknown-schema>.T".
                        name = (o.schema?.name ?: "<unknown-schema>") + '.' + o.name
                    }
                }

                if (name != null) names.add(name)
            }

            names.sort()
            return names
        }

        return emptySet()
    }

    /**
     * columnList uses joinToString's default ", " separator. Only INDEX and HASH clusters get
     * detailed text; other types fall through to the plain "cluster (A, B)". Example: an index
     * cluster on A and B with block size 2048 gives "index cluster (A, B) block size 2048".
     */
    private fun describeOraCluster(cluster: OraCluster, context: Context): String {
        context.described.add(OraCluster.CLUSTER_TYPE)
        context.described.add(OraCluster.HASH_CARDINALITY)
        context.described.add(OraCluster.HASH_EXPRESSION)
        context.described.add(OraCluster.SINGLE_TABLE)
        context.described.add(OraCluster.BLOCK_SIZE)
        context.described.add(OraCluster.TABLESPACE_NAME)
        val columnList = cluster.columns.names.joinToString()
        when (cluster.getClusterType()) {
            ClusterType.INDEX      -> return "index cluster ($columnList) block size ${cluster.getBlockSize()}"
            ClusterType.HASH       -> {
                val exp = cluster.hashExpression
                // A null hash expression means rows are hashed by the cluster columns themselves.
                // Otherwise the expression is shown in parentheses. The single-table suffix is
                // added only for hash clusters.
                var s =
                       if (exp == null) "hash cluster ($columnList) hash by column cardinality ${cluster.getHashCardinality()}"
                   else                 "hash cluster ($columnList) hash by (${exp}) cardinality ${cluster.getHashCardinality()}"
                if (cluster.isSingleTable) {
                    s += " (single table)"
                }

                return s
            }
            else -> {}
        }

        return "cluster ($columnList)"
    }

    /**
     * Appends " sort" to the column's type text, e.g. "NUMBER sort" for a sorted column.
     */
    private fun describeOraClusterColumn(column: OraClusterColumn, context: Context): String {
        context.described.add(OraClusterColumn.DATA_TYPE)
        context.described.add(OraClusterColumn.SORTED)
        var s = typeSpec(column, context)
        if (column.isSorted) s += " sort"
        return s
    }

    @NonNls
    private fun describeOraTable(table: OraTable, context: Context): String {
        context.described.add(OraTable.ORGANIZATION)
        context.described.add(OraTable.TEMPORARY)
        context.described.add(OraTable.TEMPORARY_PRESERVE)
        context.described.add(OraTable.TABLE_TYPE)
        context.described.add(OraTable.SECONDARY)
        context.described.add(OraTable.TABLESPACE_NAME)

        // Clustering takes precedence over temporariness. A clustered temporary table is shown as
        // "cluster table". Only tables that are neither clustered nor temporary reach the base
        // describeTable.
        var d = if (table.getOrganization() == TableOrganization.ORA_CLUSTERED_BY_INDEX) "cluster table"
                else if (table.getOrganization() == TableOrganization.ORA_CLUSTERED_BY_HASH) "cluster table"
                else if (table.isTemporary && table.isTemporaryPreserve) "temporary table (preserve rows)"
                else if (table.isTemporary && !table.isTemporaryPreserve) "temporary table"
                else describeTable(table, context)

        // tableType!! throws if the type is unset. The suffix is appended after the kind text and
        // before " secondary". Example: a secondary temporary table of type MAT_VIEW gives
        // "temporary table (mat.view) secondary".
        when (table.tableType!!) {
            OraTableType.MAT_LOG -> d += " (mat.log)"
            OraTableType.MAT_LOG_TEMP -> d += " (mat.log.temp)"
            OraTableType.MAT_VIEW -> d += " (mat.view)"
            else -> {}
        }
        if (table.isSecondary) d += " secondary"
        return d
    }

    /**
     * Both materialized-log types share one icon. For a MAT_VIEW table, the materialized view with
     * the same name is looked up in the table's schema. The "(pre-built)" text appears only when
     * that view exists and is prebuilt; a missing schema or view adds no text.
     */
    private fun describeOraTable(presentation: PresentationData, table: OraTable) {
        when (table.tableType!!) {
            OraTableType.MAT_VIEW -> presentation.setIcon(DatabaseIcons.MaterializedView)
            OraTableType.MAT_LOG -> presentation.setIcon(DatabaseIcons.MaterializedLog)
            OraTableType.MAT_LOG_TEMP -> presentation.setIcon(DatabaseIcons.MaterializedLog)
            else -> {}
        }
        if (table.tableType === OraTableType.MAT_VIEW) {
            val view: OraMatView? = table.schema?.getMatViews()?.get(table.name) as OraMatView?
            val pb = view != null && view.isPrebuilt
            if (pb) {
                presentation.addText("(pre-built)", DbPresentationCore.INFO_ATTRS)
            }
        }
    }

    private fun describeOraMatLog(ml: OraMatLog, context: Context): String {
        context.described.add(OraMatLog.WITH_NEW_VALUES)
        context.described.add(OraMatLog.WITH_OBJECT_ID)
        context.described.add(OraMatLog.WITH_PRIMARY_KEY)
        context.described.add(OraMatLog.WITH_ROW_ID)
        context.described.add(OraMatLog.WITH_SEQUENCE)
        // The with-options text comes from the model. The new-values clause is the only one added
        // here.
        var s = ml.withOptions()
        if (ml.isWithNewValues) s += " including new values"
        return s
    }

    private fun describeOraMatView(view: OraMatView, context: Context): String {
        context.described.add(OraMatView.REFRESH_METHOD)
        context.described.add(OraMatView.REFRESH_MODE)
        // The refresh part comes from the generator's refresh specification, joined to the view
        // text by one space.
        return describeView(view, context) + " " + getRefreshSpecification(view)
    }

    private fun describeOraIndex(index: OraIndex, context: Context): String {
        context.described.add(OraIndex.INDEXTYPE_REF)
        context.described.add(OraIndex.TABLESPACE_NAME)
        context.described.add(OraIndex.FUNCTION_BASED)
        var desc = describeIndex(index, context)
        // The indextype is qualified with its parent name when there is one. Example: a reference
        // to T under parent P appends " indextype: P.T".
        index.indextypeRef?.let {
            desc += " indextype: "
            if (it.parentName != null) desc += it.parentName + "."
            desc += it.name
        }
        return desc
    }

    /**
     * Registers the OraIndex tablespace id and uses the basic element text, not describeIndex, so
     * no index column details appear.
     */
    private fun describeOraClusterIndex(index: OraClusterIndex, context: Context): String {
        context.described.add(OraIndex.TABLESPACE_NAME)
        return describeBasicElement(index)
    }

    private fun describeOraSequence(sequence: OraSequence, context: Context): String {
        context.described.add(OraSequence.SEQUENCE_IDENTITY)
        val sequenceInfo = presentInfo(sequence)
        // Falls back to the bare word when presentInfo returns null at details level L1.
        return if (sequenceInfo !== null) "sequence: $sequenceInfo" else "sequence"
    }

    private fun describeOraSequence(presentation: PresentationData, sequence: OraSequence) {
        val sequenceInfo = presentInfo(sequence)
        if (sequenceInfo !== null) presentation.addText(sequenceInfo, DbPresentationCore.INFO_ATTRS)
    }

    @NlsSafe
    private fun presentInfo(sequence: OraSequence): String? {
        if (sequence.detailsLevel === Level.L1) return null
        var s = sequence.getSequenceIdentity().getSpecification() ?: "???"
        val hostColumn = sequence.getHostTableColumn()
        if (hostColumn !== null) s += " (for ${hostColumn.tableName}.${hostColumn.name})"
        return s
    }

    @NlsSafe
    private fun describeOraInnerRoutine(routine: OraInnerRoutine, context: Context): String {
        context.described.add(OraInnerRoutine.OVERLOAD_NR)
        return describeRoutine(routine, context)
    }

    private fun describeOraInnerRoutine(presentation: PresentationData, r: OraInnerRoutine) {
        val ovr = r.overloadNr
        // Only positive overload numbers are shown, e.g. "[2] ", before the argument list from
        // describeOraRoutine.
        if (ovr > 0) presentation.addText("[$ovr] ", SimpleTextAttributes.REGULAR_ATTRIBUTES)

        describeOraRoutine(presentation, r)
    }

    /**
     * Builds a signature such as "(x, y out): NUMBER". RESULT and RETURN arguments are left out of
     * the list and remembered as the result; the last such argument wins. SELF arguments are only
     * skipped. IN arguments get no suffix. Parentheses appear whenever there are any arguments, so
     * a routine with only a RETURN argument shows "()" plus its type. The capacity guesses 16
     * characters per argument.
     */
    private fun describeOraRoutine(presentation: PresentationData, r: OraRoutine) {
        val arguments = r.arguments
        val b = StringBuilder(arguments.size() * 16)
        var result: OraArgument? = null
        var was = false
        if (arguments.isNotEmpty()) {
            b.append('(')
            for (a in arguments) {
                val d = a.argumentDirection
                if (d === ArgumentDirection.RESULT || d === ArgumentDirection.RETURN) result = a
                if (d === ArgumentDirection.RESULT || d === ArgumentDirection.RETURN || d === ArgumentDirection.SELF) continue
                // The flag puts ", " before every listed argument but the first, even when skipped
                // arguments come in between.
                if (was) b.append(',').append(' ') else was = true
                b.append(a.name)
                if (d === ArgumentDirection.INOUT) b.append(" in out")
                else if (d === ArgumentDirection.OUT) b.append(" out")
            }

            b.append(')')
        }

        if (result != null) {
            val t = result.dataType.typeName
            // The ": type" suffix is requested only when the type name is not "unknown".
            StringFun.appendIf(b, t != "unknown", ": ", t)
        }

        presentation.addText(b.toString(), DbPresentationCore.INFO_ATTRS)
    }

    @NlsSafe
    private fun describeOraSynonym(synonym: OraSynonym, context: Context): String {
        context.described.add(OraSynonym.TARGET_OBJECT_REF)
        return "synonym -> ${presentTarget(synonym, null, true)}"
    }

    private fun describeOraSynonym(project: Project, presentation: PresentationData, synonym: OraSynonym) {
        // Passes the project so the target can be resolved through the PSI data source. forceKind
        // is false, so an unknown kind adds no prefix here.
        presentation.addText("${DbPresentationCore.arrow()} ${presentTarget(synonym, project, false)}", DbPresentationCore.INFO_ATTRS)
    }

    @NlsSafe
    private fun presentTarget(synonym: OraSynonym, project: Project?, forceKind: Boolean): String {
        val targetObject = resolveWithCache(synonym, project)
        if (targetObject !== null) return "${targetObject.kind.code()} ${targetObject.name}"
        val dbLinkName = synonym.getTargetDbLinkName()
        val targetSchemaName = synonym.getTargetSchemaName()
        val schemaName = if (targetSchemaName != null && targetSchemaName != synonym.schemaName) targetSchemaName else null
        val objectName = synonym.getTargetObjectName() ?: "<unnamed-object>"
        var x = if (schemaName !== null) "$schemaName.$objectName" else objectName
        if (dbLinkName !== null) x += "@$dbLinkName"
        val kind = synonym.getTargetObjectKind()
        if (kind != ObjectKind.NONE) x = "${kind.code()} $x"
        else if (forceKind) x = "<unknown> $x"
        return x
    }

    /**
     * With a project, the data source whose local delegate model is the synonym's model is found.
     * The synonym is then resolved through its PSI DbSynonym. Once such a source is found, any
     * failure along that path returns null and skips the model's targetObject. Without a project
     * or a matching source, the model's targetObject is returned. The cast to BasicModModel throws
     * for any other model type.
     */
    private fun resolveWithCache(synonym: OraSynonym, project: Project?): DasObject? {
        if (project !== null) {
            val m = synonym.getModel() as BasicModModel
            val source = DbPsiFacade.getInstance(project).dataSources
                .find {
                    val localSource = it.delegate as? LocalDataSource
                    localSource?.getModel() == m
                }

            if (source !== null) {
                val element = source.findElement(synonym)
                val dbSynonym = element as? DbSynonym
                if (dbSynonym !== null) {
                    val element = dbSynonym.resolveTarget()
                    if (element !== null) {
                        val delegate = element.delegate
                        if (delegate !== null) return delegate as? DasObject
                    }
                }

                return null
            }
        }

        return synonym.targetObject as DasObject?
    }

    private fun describeDbLink(dbLink: OraDbLink, context: Context): String {
        context.described.add(OraDbLink.CONNECT_USER_NAME)
        context.described.add(OraDbLink.REMOTE_DATABASE_STRING)
        // The user and remote text comes from presentRemote, so the tooltip and the tree node show
        // the same value.
        return "DB link -> ${presentRemote(dbLink)}"
    }

    private fun describeDbLink(presentation: PresentationData, dbLink: OraDbLink) {
        presentation.addText("${DbPresentationCore.arrow()} ${presentRemote(dbLink)}", DbPresentationCore.INFO_ATTRS)
    }

    @NlsSafe
    private fun presentRemote(dbLink: OraDbLink): String {
        return "${if (dbLink.connectUserName !== null) "${dbLink.connectUserName}@" else ""}${presentRemoteDB(dbLink) ?: "???"}"
    }

    @NlsSafe
    private fun presentRemoteDB(dbLink: OraDbLink) = dbLink.remoteDatabaseString?.let {
        if (it.startsWith('(')) {
            val host = StringFun.extract(it, REMOTE_DESC_HOST_PATTERN, 1)
            val port = StringFun.extract(it, REMOTE_DESC_PORT_PATTERN, 1)
            val serv = StringFun.extract(it, REMOTE_DESC_SERV_PATTERN, 2)
            // When none of the three values is found, the descriptor is shown with each run of
            // whitespace, including line breaks, collapsed to one space.
            if (host === null && port === null && serv === null) SPACES_PATTERN.replace(it, " ")
            else StrBuilder().apply {
                if (host !== null) append(host)
                // The colons follow which parts exist. Only port 1521 gives ":1521", and only
                // service orcl gives "::orcl", because the port slot stays empty between the
                // colons.
                if (port !== null || serv !== null) append(':')
                if (port !== null) append(port)
                if (serv !== null) append(':').append(serv)
            }.toString()
        }
        else it
    }

    private fun describeTablespace(tablespace: OraTablespace, context: Context): String {
        context.described.add(OraTablespace.CONTENT_CATEGORY)
        context.described.add(OraTablespace.STATUS)
        context.described.add(OraTablespace.BLOCK_SIZE)
        context.described.add(OraTablespace.BIG_FILE)
        context.described.add(OraTablespace.LOGGING)
        // Reuses the same details text as the tree node, so both show the five registered
        // properties in one order.
        return describeTablespaceDetails(tablespace)
    }

    private fun describeTablespace(presentation: PresentationData, tablespace: OraTablespace) {
        // The status picks a forced text color: gray for offline, blue for read-only and orange
        // for undefined. Other statuses keep the default color.
        when (tablespace.status) {
            OraTablespaceStatus.TS_OFFLINE   -> presentation.setForcedTextForeground(Color.GRAY)
            OraTablespaceStatus.TS_READ_ONLY -> presentation.setForcedTextForeground(Color.BLUE)
            OraTablespaceStatus.TS_UNDEFINED -> presentation.setForcedTextForeground(Color.ORANGE)
            else                             -> {}
        }

        val text = describeTablespaceDetails(tablespace)
        if (text.isNotEmpty()) presentation.addText(text, DbPresentationCore.INFO_ATTRS)
    }

    @NonNls
    private fun describeTablespaceDetails(tablespace: OraTablespace): String {
        val b = StringBuilder()
        tablespace.getContentCategory()?.run { b.append(displayName) }
        tablespace.getStatus()?.run { StringFun.appendIfNotEmpty(b, ", ").append(displayName) }
        if (tablespace.getBlockSize() > 0) StringFun.appendIfNotEmpty(b, ", ").append("block size ").append(tablespace.getBlockSize())
        if (tablespace.isBigFile) StringFun.appendIfNotEmpty(b, ", ").append("big file")
        tablespace.getLogging()?.run { StringFun.appendIfNotEmpty(b, ", ").append(displayName) }

        return b.toString()
    }

    private fun describeDataFile(presentation: PresentationData, dataFile: OraDataFile) {
        // The color is chosen in priority order: an invalid availability status gives red, then
        // undefined gives orange, then offline gives gray, then recover gives magenta. The
        // availability status wins over the online status.
        val color =
            if (dataFile.availabilityStatus == OraDataFileAvailabilityStatus.DF_INVALID) Color.RED
            else if (dataFile.availabilityStatus == OraDataFileAvailabilityStatus.DF_UNDEFINED) Color.ORANGE
            else if (dataFile.onlineStatus == OraDataFileOnlineStatus.DF_OFFLINE) Color.GRAY
            else if (dataFile.onlineStatus == OraDataFileOnlineStatus.DF_RECOVER) Color.MAGENTA
            else null
        if (color !== null) presentation.setForcedTextForeground(color)

        // The sizes are block counts multiplied by the tablespace block size, then formatted as
        // byte sizes. Example: 1000 blocks with a block size of 8192 give 8,192,000 bytes. Without
        // a tablespace no text is added, but the color is still applied.
        val tablespace = dataFile.getTablespace()
        if (tablespace !== null) {
            val bs = tablespace.getBlockSize()
            val size = StringUtil.formatFileSize((dataFile.getFileSize() * bs).toLong())
            val b = StringBuilder()
            b.append(size)
            if (dataFile.isAutoExtensible) {
                val incSize = StringUtil.formatFileSize((dataFile.getIncrementBy() * bs).toLong())
                val maxSize = StringUtil.formatFileSize((dataFile.getMaxSize() * bs).toLong())
                // The extension text follows the size directly, with no space before "+".
                b.append("+ (inc by ").append(incSize).append(" max ").append(maxSize).append(')')
            }
            val availabilityStatus = dataFile.getAvailabilityStatus()
            if (availabilityStatus != null) b.append(' ').append(availabilityStatus.displayName)
            val onlineStatus = dataFile.getOnlineStatus()
            if (onlineStatus != null) b.append(' ').append(onlineStatus.displayName)
            presentation.addText(b.toString(), DbPresentationCore.INFO_ATTRS)
        }
    }

    @NonNls
    private fun describeDataFile(dataFile: OraDataFile, context: Context): String {
        context.described.add(OraDataFile.FILE_ID)
        context.described.add(OraDataFile.FILE_SIZE)
        context.described.add(OraDataFile.USER_SIZE)
        context.described.add(OraDataFile.AUTO_EXTENSIBLE)
        context.described.add(OraDataFile.INCREMENT_BY)
        context.described.add(OraDataFile.MAX_SIZE)
        context.described.add(OraDataFile.AVAILABILITY_STATUS)
        context.described.add(OraDataFile.ONLINE_STATUS)
        // Surrogates decide whether the internal file id appears in the text.
        return describeDataFileDetails(dataFile, context.options.withSurrogates)
    }

    /**
     * All sizes are in raw blocks, not bytes. Example: size 1000, user size 992, auto-extensible
     * by 128 up to 4000, without surrogates gives "size:1000 (user 992) +128 max 4000 blocks".
     * With surrogates and id 5, the text starts "id:5, ", since appendIfNotEmpty adds the
     * separator only after the id.
     */
    private fun describeDataFileDetails(df: OraDataFile, withSurrogates: Boolean): String {
        val b = StringBuilder()
        if (withSurrogates) b.append("id:").append(df.getFileId())
        StringFun.appendIfNotEmpty(b, ", ").append("size:").append(df.getFileSize())
        if (df.getUserSize() > 0) b.append(" (user ").append(df.getUserSize()).append(')')
        if (df.isAutoExtensible) b.append(" +").append(df.getIncrementBy()).append(" max ").append(df.getMaxSize())
        b.append(" blocks")
        val availabilityStatus = df.getAvailabilityStatus()
        if (availabilityStatus != null) b.append(", ").append(availabilityStatus.displayName)
        val onlineStatus = df.getOnlineStatus()
        if (onlineStatus != null) b.append(", ").append(onlineStatus.displayName)

        return b.toString()
    }

    /**
     * The descriptor patterns ignore case and let "." match line breaks, so values may span lines.
     * The lazy group stops at the first ")" after optional spaces, which trims trailing blanks
     * from each value.
     */
    private companion object {
        val REGEX_OPTIONS = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        val REMOTE_DESC_HOST_PATTERN = Regex("\\(\\s*HOST\\s*=\\s*(.+?)\\s*\\)", REGEX_OPTIONS)
        val REMOTE_DESC_PORT_PATTERN = Regex("\\(\\s*PORT\\s*=\\s*(.+?)\\s*\\)", REGEX_OPTIONS)
        val REMOTE_DESC_SERV_PATTERN = Regex("\\(\\s*S(ID|ERVICE_NAME)\\s*=\\s*(.+?)\\s*\\)", REGEX_OPTIONS)
        val SPACES_PATTERN = Regex("\\s+", RegexOption.DOT_MATCHES_ALL)
        /**
         * Used with matches(), so the whole value must be hex digits, and an empty string does not
         * match.
         */
        val HEX_PATTERN = Regex("[0-9A-Fa-f]+")
    }
}
