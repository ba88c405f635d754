package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2PartitionMode;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    private int myHashCode;
    /**
     * The root packs into a byte: a nullable enum in bits 0-1 (mask 3) and a boolean in bit 2
     * (mask 4). Bits 3-7 are unused.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightTable extends BaseModel.LightBaseRegularElement implements Db2Table {
        private int myHashCode;

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String s = Db2GeneratedModelUtil.getDisplayName(this);
          if (s == null) {
            $$$reportNull$$$0(13);
          }
          return s;
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // Boolean flags and nullable enum ordinals packed into one field, each at its own offset and mask.
        private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        /**
         * Layout of _compact0, which uses 11 of the short's 16 bits. Clustering sits in bits 0-1
         * (mask 3) and partition mode in bits 2-3 (mask 12). Then one bit each: columnOrganized
         * bit 4 (16), temporary 5 (32), system 6 (64), outdated 7 (128), nameQuoted 8 (256),
         * nameScripted 9 (512), nameSurrogate 10 (1024). Each mask is the field's width in ones,
         * shifted left by its offset, so a getter and its setter must pass the same pair. Each
         * nullable enum has only two bits, so its codes, null's included, must fit in four values.
         * Example: setting only nameQuoted and temporary adds 256 + 32 = 288 on top of the enum
         * bits.
         */
        @Override
        @Nullable
        public Db2TableClustering getClustering() {
          return (Db2TableClustering) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Db2TableClustering.class);}

        @Override
        public void setClustering(@Nullable Db2TableClustering clustering) {
// Each setter calls checkFrozen before writing. Whatever it does on a frozen element happens
// before any bit of _compact0 changes.
checkFrozen();
// The cast back to short keeps every used bit, since the highest one is bit 10.
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(clustering), 0, 3);
        }

        @NotNull
        private List<String> myClusteringIndexNames = Db2ImplModel.immutable(Collections.<String>emptyList());
        @Override
        @NotNull
        public List<String> getClusteringIndexNames() {
 List<String> v = myClusteringIndexNames;if (v == null) {
            $$$reportNull$$$0(14);
          }
          return v;
        }

        @Override
        public void setClusteringIndexNames(@Nullable List<String> clusteringIndexNames) {
checkFrozen();
// Stored through Db2ImplModel.immutable, like the initial empty list. getClusteringIndexNames
// returns this stored list as is.
myClusteringIndexNames = Db2ImplModel.immutable(clusteringIndexNames);
        }

        @Override
        public void setClusteringIndexNames(String... clusteringIndexNames) {
          // Varargs form. Arrays.asList wraps the array, and the list setter then runs, so the
          // freeze check and immutable() still apply.
          setClusteringIndexNames(Arrays.asList(clusteringIndexNames));
        }

        @Override
        public boolean isColumnOrganized() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setColumnOrganized(boolean columnOrganized) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(columnOrganized), 4, 16);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
checkFrozen();
// Comment and RCT check name go through deduplicateNullable, because both may be null. The name
// uses deduplicate, since it is never null.
myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
 String v = myName;if (v == null) {
            $$$reportNull$$$0(15);
          }
          return v;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
checkFrozen();
myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setOutdated(boolean outdated) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
        }

        /**
         * -1 means no value. exportProperties skips it, importProperties restores it when the key
         * is missing, and the _PROPERTIES entry uses the same default. A stored -1 cannot be told
         * apart from an unset one.
         */
        private int myPageFreePercentage = -1;
        @Override
        public int getPageFreePercentage() {
          return myPageFreePercentage;
        }

        @Override
        public void setPageFreePercentage(int pageFreePercentage) {
checkFrozen();
myPageFreePercentage = pageFreePercentage;
        }

        @Override
        @Nullable
        public Db2PartitionMode getPartitionMode() {
          return (Db2PartitionMode) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Db2PartitionMode.class);}

        @Override
        public void setPartitionMode(@Nullable Db2PartitionMode partitionMode) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(partitionMode), 2, 12);
        }

        @Nullable
        private String myRCTCheckName = null;

        @Override
        @Nullable
        public String getRCTCheckName() {
          return myRCTCheckName;
        }

        @Override
        public void setRCTCheckName(@Nullable String rCTCheckName) {
checkFrozen();
myRCTCheckName = Db2ImplModel.deduplicateNullable(rCTCheckName);
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setSystem(boolean system) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 6, 64);
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setTemporary(boolean temporary) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 5, 32);
        }

        public boolean hasChildren() {
          return false;
        }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(17);
        }
        Db2TableClustering clustering = getClustering();
        if (clustering != null) {
          consumer.accept("Clustering", PropertyConverter.export(clustering));
        }
        List<String> clusteringIndexNames = getClusteringIndexNames();
        // The empty list is the default, so it is not written. importProperties turns a missing
        // key back into an empty list.
        if (!clusteringIndexNames.isEmpty()) {
          consumer.accept("ClusteringIndexNames", PropertyConverter.exportListOfString(clusteringIndexNames));
        }
        boolean columnOrganized = isColumnOrganized();
        if (columnOrganized) {
          consumer.accept("ColumnOrganized", PropertyConverter.export(columnOrganized));
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        String name = getName();
        // NO_NAME is both the initial name and the import fallback, so it is left out of the
        // export like any other default. The null test never matches, because getName reports a
        // null instead of returning it.
        if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        int pageFreePercentage = getPageFreePercentage();
        if (pageFreePercentage != -1) {
          consumer.accept("PageFreePercentage", PropertyConverter.export(pageFreePercentage));
        }
        Db2PartitionMode partitionMode = getPartitionMode();
        if (partitionMode != null) {
          consumer.accept("PartitionMode", PropertyConverter.export(partitionMode));
        }
        String rCTCheckName = getRCTCheckName();
        if (rCTCheckName != null) {
          consumer.accept("RCTCheckName", PropertyConverter.export(rCTCheckName));
        }
        boolean system = isSystem();
        if (system) {
          consumer.accept("System", PropertyConverter.export(system));
        }
        boolean temporary = isTemporary();
        if (temporary) {
          consumer.accept("Temporary", PropertyConverter.export(temporary));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> $_properties) {
        if ($_properties == null) {
          $$$reportNull$$$0(18);
        }
        // Delegates to the static form, so the same import logic serves any Db2Table, not only
        // this class.
        importProperties(this, $_properties);
      }

      /**
       * Every property is assigned, not only those whose key is present. A missing key resets the
       * property to the same default that exportProperties leaves out: null, an empty list, false,
       * NO_NAME or -1. Importing onto a table that already holds values therefore clears anything
       * the getter does not mention. An export followed by an import brings every omitted property
       * back to its default.
       */
      static void importProperties(@NotNull Db2Table $_obj, @NotNull NameValueGetter<String> $_properties) {
        if ($_obj == null) {
          $$$reportNull$$$0(19);
        }
        if ($_properties == null) {
          $$$reportNull$$$0(20);
        }String clustering = $_properties.get("Clustering");
        String clusteringIndexNames = $_properties.get("ClusteringIndexNames");
        String columnOrganized = $_properties.get("ColumnOrganized");
        String comment = $_properties.get("Comment");
        String name = $_properties.get("Name");
        String nameQuoted = $_properties.get("NameQuoted");
        String nameScripted = $_properties.get("NameScripted");
        String nameSurrogate = $_properties.get("NameSurrogate");
        String outdated = $_properties.get("Outdated");
        String pageFreePercentage = $_properties.get("PageFreePercentage");
        String partitionMode = $_properties.get("PartitionMode");
        String rCTCheckName = $_properties.get("RCTCheckName");
        String system = $_properties.get("System");
        // All keys are read before the first setter runs.
        String temporary = $_properties.get("Temporary");$_obj.setClustering(clustering != null ? Db2PropertyConverter.importDb2TableClustering(clustering) : null);
        $_obj.setClusteringIndexNames(clusteringIndexNames != null ? PropertyConverter.importListOfString(clusteringIndexNames) : Collections.<String>emptyList());
        $_obj.setColumnOrganized(columnOrganized != null ? PropertyConverter.importBoolean(columnOrganized) : false);
        $_obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        $_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        $_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        $_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        $_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        $_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        $_obj.setPageFreePercentage(pageFreePercentage != null ? PropertyConverter.importInt(pageFreePercentage) : -1);
        $_obj.setPartitionMode(partitionMode != null ? Db2PropertyConverter.importDb2PartitionMode(partitionMode) : null);
        $_obj.setRCTCheckName(rCTCheckName != null ? PropertyConverter.importString(rCTCheckName) : null);
        $_obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        $_obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
      }

        /**
         * The second argument of each entry is the default. It must match the field initializer,
         * the skip test in exportProperties and the fallback in importProperties; changing one
         * without the others breaks the round trip. Entries follow the same alphabetical order as
         * export and import. Only OUTDATED and SYSTEM pass true as the last argument.
         */
        static final BasicMetaProperty<Db2Table, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTable.CLUSTERING, null, e -> ((Db2Table) e).getClustering(), (e, v) -> ((Db2Table) e).setClustering((Db2TableClustering) v), false), new BasicMetaProperty(LightTable.CLUSTERING_INDEX_NAMES, Collections.emptyList(), e -> ((Db2Table) e).getClusteringIndexNames(), (e, v) -> ((Db2Table) e).setClusteringIndexNames((List) v), false), new BasicMetaProperty(LightTable.COLUMN_ORGANIZED, false, e -> ((Db2Table) e).isColumnOrganized(), (e, v) -> ((Db2Table) e).setColumnOrganized((Boolean) v), false), new BasicMetaProperty(LightTable.COMMENT, null, e -> ((BasicNamedElement) e).getComment(), (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false), new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false), new BasicMetaProperty(LightTable.NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false), new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, e -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false), new BasicMetaProperty(LightTable.NAME_SURROGATE, false, e -> ((BasicNamedElement) e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false), new BasicMetaProperty(LightTable.OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true), new BasicMetaProperty(LightTable.PAGE_FREE_PERCENTAGE, -1, e -> ((Db2Table) e).getPageFreePercentage(), (e, v) -> ((Db2Table) e).setPageFreePercentage((Integer) v), false), new BasicMetaProperty(LightTable.PARTITION_MODE, null, e -> ((Db2Table) e).getPartitionMode(), (e, v) -> ((Db2Table) e).setPartitionMode((Db2PartitionMode) v), false), new BasicMetaProperty(LightTable.RCT_CHECK_NAME, null, e -> ((Db2Table) e).getRCTCheckName(), (e, v) -> ((Db2Table) e).setRCTCheckName((String) v), false), new BasicMetaProperty(LightTable.SYSTEM, false, e -> ((BasicTableOrView) e).isSystem(), (e, v) -> ((BasicModTableOrView) e).setSystem((Boolean) v), true), new BasicMetaProperty(LightTable.TEMPORARY, false, e -> ((BasicTableOrView) e).isTemporary(), (e, v) -> ((BasicModTableOrView) e).setTemporary((Boolean) v), false)};
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightCheck extends BaseModel.LightBaseRegularElement implements Db2Check {
          private int myHashCode;

      /**
       * ObjectKind.CHECK is a constant, so the null report below cannot fire.
       */
      @NotNull
      @Override
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.CHECK;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }
        return kind;
      }

            /**
             * This light check holds no links: parent, database and schema are null, and it
             * reports no families or family kinds.
             */
            @Nullable
            @Override
            public Table getParent() {
             return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<Db2Check> getParentFamily() {
             return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public Db2Schema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The hash code is stored rather than computed here. setStoredHashCode writes the
             * field that getStoredHashCode returns.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return Db2GeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return Db2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // Same result as identity(true).
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> iterable = Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
              if (iterable == null) {
                $$$reportNull$$$0(4);
              }
              return iterable;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return Db2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Any element that is not a Db2Check compares as 0, equal in display order. Only two
              // checks reach Db2GeneratedModelUtil.getDisplayOrder.
              if (!(other instanceof Db2Check)) {
                return 0;
              }
              return Db2GeneratedModelUtil.getDisplayOrder((BasicCheck) this, (BasicCheck) (Db2Check) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
             String s = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
             String s = Db2GeneratedModelUtil.getDisplayName(this);if (s == null) {
                $$$reportNull$$$0(7);
              }
              return s;
            }

            @Override
            public boolean isDeferrable() {
              return Db2GeneratedModelUtil.isDeferrable(this);
            }

            /**
             * Deferrable has no field in this class. Both the getter and the setter go to
             * Db2GeneratedModelUtil.
             */
            @Override
            public void setDeferrable(boolean deferrable) {
              Db2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return Db2GeneratedModelUtil.isDisabled(this);
            }
        }
      }
    }
  }
}
