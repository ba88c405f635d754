package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  static final class LightRoot extends LightBaseRoot implements CouchbaseRoot {
    private int myHashCode;
    /**
     * The root packs a boolean at position 2 with mask 4 and a nullable enum at position 0 with
     * mask 3. The enum takes the two low bits, so the boolean must stay at bit 2 or higher to
     * avoid overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements CouchbaseSchema {
      private int myHashCode;
      @NotNull
      private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements CouchbaseTable {
        private int myHashCode;
        @NotNull
        private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightIndex extends LightBaseRegularElement implements CouchbaseIndex {
          private int myHashCode;
          @Override
          @NotNull
          public ObjectKind getKind() {
            final ObjectKind kind = ObjectKind.INDEX;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          @Nullable
          public Table getParent() {
            // This light element keeps no link to a parent, family, database or schema, so all of
            // these return null.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<CouchbaseIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CouchbaseSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The element belongs to no families, so both family lists are fixed and empty.
            final List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            final List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Holds a hash computed elsewhere. Zero means nothing has been stored yet.
           */
          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return CouchbaseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CouchbaseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes surrogate parts of the identity.
            final String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicColumniation picks the helper overload for column-based elements.
            final Iterable predecessors = CouchbaseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Comparing against an element that is not an index gives 0, which means no ordering
            // preference. Only index-to-index comparisons reach the shared ordering helper.
            if (!(other instanceof CouchbaseIndex)) { return 0; }
            return CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseIndex)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            final String identity = CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            final String displayName = CouchbaseGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public boolean isClustering() {
            return CouchbaseGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            CouchbaseGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          @Nullable
          public String getComment() {
            return CouchbaseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CouchbaseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isFunctionBased() {
            return CouchbaseGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            CouchbaseGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return CouchbaseGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six boolean flags share this byte, one bit each, with masks 1, 2, 4, 8, 16 and 32
           * matching bit positions 0 to 5. Bit 0 is DeferBuild, 1 Unique, 2 Outdated, 3
           * NameQuoted, 4 NameScripted and 5 NameSurrogate. Every accessor must use the same
           * position and mask pair, or two flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private List<String> myColNames = CouchbaseImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            final List colNames = myColNames;
            if (colNames == null) {
              $$$reportNull$$$0(8);
            }

            return colNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every setter calls checkFrozen before it changes anything, so a frozen element is
            // left untouched when a write is refused.
            checkFrozen();
            // The list is stored through immutable, so getColNames returns that wrapped list and
            // never the caller's own.
            this.myColNames = CouchbaseImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience form. The array is wrapped by Arrays.asList and then passed
           * through immutable like any other list.
           */
          public void setColNames(String...colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private String myCondition = null;

          @Override
          @Nullable
          public String getCondition() {
            return this.myCondition;
          }

          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            // Condition, Definition, Nodes, Partition and Using strings are deduplicated, and null
            // is accepted and kept as null.
            this.myCondition = CouchbaseImplModel.deduplicateNullable(condition);
          }

          @Override
          public boolean isDeferBuild() {
            // Reads bit 0 through mask 1, the same position that setDeferBuild writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setDeferBuild(boolean deferBuild) {
            checkFrozen();
            // Rewrites only bit 0 (mask 1) and keeps the other five flags. The int result is cast
            // back to byte, which holds because every mask fits in the low six bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferBuild), 0, 1);
          }

          @Nullable
          private String myDefinition = null;

          @Override
          @Nullable
          public String getDefinition() {
            return this.myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            this.myDefinition = CouchbaseImplModel.deduplicateNullable(definition);
          }

          @NotNull
          private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            final String name = myName;
            if (name == null) {
              $$$reportNull$$$0(9);
            }

            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            // Unlike the nullable string setters, this path uses deduplicate, which matches the
            // @NotNull contract on the name.
            this.myName = CouchbaseImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 3, mask 8, shared with setNameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 4, mask 16, shared with setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 5, mask 32, shared with setNameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Nullable
          private String myNodes = null;

          @Override
          @Nullable
          public String getNodes() {
            return this.myNodes;
          }

          @Override
          public void setNodes(@Nullable String nodes) {
            checkFrozen();
            this.myNodes = CouchbaseImplModel.deduplicateNullable(nodes);
          }

          private int myNumPartition = 0;

          @Override
          public int getNumPartition() {
            return this.myNumPartition;
          }

          @Override
          public void setNumPartition(int numPartition) {
            checkFrozen();
            // No range check is done, so any int is stored. Zero is the default and is left out of
            // the export.
            this.myNumPartition = numPartition;
          }

          private int myNumReplica = 0;

          @Override
          public int getNumReplica() {
            return this.myNumReplica;
          }

          @Override
          public void setNumReplica(int numReplica) {
            checkFrozen();
            this.myNumReplica = numReplica;
          }

          @Override
          public boolean isOutdated() {
            // Bit 2, mask 4, shared with setOutdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Nullable
          private String myPartition = null;

          @Override
          @Nullable
          public String getPartition() {
            return this.myPartition;
          }

          @Override
          public void setPartition(@Nullable String partition) {
            checkFrozen();
            this.myPartition = CouchbaseImplModel.deduplicateNullable(partition);
          }

          @NotNull
          private Set<String> myReverseColNames = CouchbaseImplModel.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<String> getReverseColNames() {
            final Set reverseColNames = myReverseColNames;
            if (reverseColNames == null) {
              $$$reportNull$$$0(11);
            }

            return reverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            // Stored through immutable, like colNames. The empty default set means nothing is
            // exported.
            this.myReverseColNames = CouchbaseImplModel.immutable(reverseColNames);
          }

          @Override
          public boolean isUnique() {
            // Bit 1, mask 2, shared with setUnique.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 1, 2);
          }

          @Nullable
          private String myUsing = null;

          @Override
          @Nullable
          public String getUsing() {
            return this.myUsing;
          }

          @Override
          public void setUsing(@Nullable String using) {
            checkFrozen();
            this.myUsing = CouchbaseImplModel.deduplicateNullable(using);
          }

          /**
           * An index is a leaf in this model and never has child elements.
           */
          public boolean hasChildren() { return false; }

          /**
           * Writes each property only when it differs from its field default: non-empty
           * collections, non-null strings, true flags and non-zero counts. A value equal to its
           * default is left out and comes back as that default on import.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            final String condition = getCondition();
            if (condition != null) {
              consumer.accept("Condition", PropertyConverter.export(condition));
            }

            final boolean deferBuild = isDeferBuild();
            if (deferBuild) {
              consumer.accept("DeferBuild", PropertyConverter.export(deferBuild));
            }

            final String definition = getDefinition();
            if (definition != null) {
              consumer.accept("Definition", PropertyConverter.export(definition));
            }

            final String name = getName();
            // Name is exported only when it differs from the NO_NAME placeholder, so an unnamed
            // index writes no Name entry and gets the default back on import.
            if (name != null && !CouchbaseImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            final String nodes = getNodes();
            if (nodes != null) {
              consumer.accept("Nodes", PropertyConverter.export(nodes));
            }

            final int numPartition = getNumPartition();
            if (numPartition != 0) {
              consumer.accept("NumPartition", PropertyConverter.export(numPartition));
            }

            final int numReplica = getNumReplica();
            if (numReplica != 0) {
              consumer.accept("NumReplica", PropertyConverter.export(numReplica));
            }

            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            final String partition = getPartition();
            if (partition != null) {
              consumer.accept("Partition", PropertyConverter.export(partition));
            }

            final Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }

            final boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }

            final String using = getUsing();
            if (using != null) {
              consumer.accept("Using", PropertyConverter.export(using));
            }

          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            // Import goes through the model-wide helper, so properties that are absent keep the
            // field defaults listed above.
            CouchbaseImplModel.importProperties(this, _properties);
          }

        }

      }

    }

  }

}
